/*
 * Robolectric checks of shared widgets as app screens use them: the layout sizes of a title bar
 * and a list row, the BottomMenuWindow result contract, the PayPasswordPopup keyboard and its
 * forgotten-password link, and the TimeRefresher countdown registry. Results are passed between
 * activities by hand through Robolectric shadows, and time moves only when the main looper is
 * idled for a given span. TimeRefresher is a singleton, so its test removes the tag it added
 * before ending.
 */
package com.cd673.app.widgets;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.demand.activity.DemandDetailActivity;
import com.cd673.app.login.activity.LoginActivity;
import com.cd673.app.login.fragment.CommonLoginFragment;
import com.cd673.app.personalcenter.accountsecure.activity.ModifyPayPwdCheckTelActivity;
import com.cd673.app.personalcenter.asset.activity.AssetListActivity;
import com.cd673.app.view.BottomMenuWindow;
import com.cd673.app.view.keyboard.PayPasswordPopup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import zuo.biao.library.b.TimeRefresher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Before
    public void setUp() {
        TestEnv.reset();
    }

    @After
    public void tearDown() {
        TestEnv.closeAll();
    }

    /**
     * Looks only at direct children and needs exact text. A miss throws AssertionError naming the
     * item, so the test fails right there.
     */
    private static View child(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                return v;
            }
        }
        throw new AssertionError("no item " + text);
    }

    /** Title bar and list rows show whole: the password-login title bar is 48dp with the form below it; a demand offer row spans its list. */
    @Test
    public void titleBarKeepsItsHeightAndListRowsSpanTheList() {
        LoginActivity login = TestEnv.start(LoginActivity.class);
        login.findViewById(R.id.tv_right).performClick();
        View common = login.getSupportFragmentManager().findFragmentByTag(CommonLoginFragment.class.getSimpleName()).getView();
        // Heights and window positions stay zero until the screen is laid out.
        TestEnv.layout(login);
        View title = common.findViewById(R.id.title);
        // 48 dp is converted with the screen density and allowed half a pixel either way. At
        // density 1.5 that is 72 px, so anything from 71.5 to 72.5 passes.
        assertEquals(48 * title.getResources().getDisplayMetrics().density, title.getHeight(), 0.5f);
        int[] button = new int[2];
        common.findViewById(R.id.tv_login).getLocationInWindow(button);
        // The login button's top, in window pixels, must lie below the title bar's height and
        // above 800 px, so the form starts under the bar.
        assertTrue(button[1] > title.getHeight() && button[1] < 800);

        DemandDetailActivity demand = TestEnv.start(DemandDetailActivity.class,
                DemandDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "D1001"));
        TestEnv.layout(demand);
        RecyclerView offers = demand.findViewById(R.id.rv_offer);
        // The first offer row must be exactly as wide as the RecyclerView; a row that wrapped its
        // content would be narrower.
        assertEquals(offers.getWidth(), offers.getChildAt(0).getWidth());
    }

    /** Asset list filter: the bottom menu returns the tapped index as RESULT_ITEM_ID and the list keeps that type only. */
    @Test
    public void bottomMenuFiltersTheAssetList() {
        TestEnv.login("13800000001");
        AssetListActivity list = Robolectric.buildActivity(AssetListActivity.class).setup().visible().get();
        TestEnv.idle();
        ListView listView = list.findViewById(R.id.lvBaseList);
        assertEquals(3, listView.getAdapter().getCount());

        list.findViewById(R.id.tv_right).performClick();
        // Robolectric records the intent and request code of the start for a result instead of
        // opening the menu.
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(BottomMenuWindow.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1901, started.requestCode);

        BottomMenuWindow menu = Robolectric.buildActivity(BottomMenuWindow.class, started.intent).setup().get();
        // 支出 sits at index 1 among the menu items, which is what RESULT_ITEM_ID must carry.
        child((ViewGroup) menu.findViewById(R.id.llBottomMenuWindowContainer), "支出").performClick();
        assertTrue(menu.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(menu).getResultCode());
        Intent result = shadowOf(menu).getResultIntent();
        // -1 is only the fallback here; getting it would mean the extra is missing.
        assertEquals(1, result.getIntExtra(BottomMenuWindow.RESULT_ITEM_ID, -1));

        // receiveResult hands the result to the list's onActivityResult with the request code
        // recorded for that intent, 1901.
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals(1, listView.getAdapter().getCount());

        // Tapping outside the items cancels: nothing comes back.
        BottomMenuWindow cancelled = Robolectric.buildActivity(BottomMenuWindow.class, started.intent).setup().get();
        cancelled.findViewById(R.id.vBottomMenuWindowBg).performClick();
        assertTrue(cancelled.isFinishing());
        // An activity that never calls setResult also reports RESULT_CANCELED, so this holds
        // whether or not the menu sets it.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }

    /** Pay password keyboard: digits fill the six boxes, delete takes the last back, the sixth digit closes it and hands the password on once. */
    @Test
    public void payPasswordPopupDeliversSixDigits() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().visible().get();
        final List<String> passwords = new ArrayList<>();
        // Each delivery adds one entry to the list, so its size counts how often the password was
        // handed on.
        PayPasswordPopup popup = new PayPasswordPopup(host);
        popup.setOnPayFinishedListener(new PayPasswordPopup.PayFinishedListener() {
            @Override
            public void onFinished(String password) {
                passwords.add(password);
            }
        });
        popup.showAtLocation(host.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View keys = popup.getContentView();
        // Types 1 3 5 8, deletes the 8, then types 7 9. That leaves five digits, 13579, in boxes 0
        // to 4.
        int[] typed = {R.id.btnPayKey1, R.id.btnPayKey3, R.id.btnPayKey5, R.id.btnPayKey8, R.id.btnPayKeyDelete,
                R.id.btnPayKey7, R.id.btnPayKey9};
        for (int id : typed) {
            keys.findViewById(id).performClick();
        }
        // Box 4 shows the fifth digit as a dot and box 5 is still empty. With five digits nothing
        // is delivered and the popup stays shown.
        assertEquals("●", ((TextView) keys.findViewById(R.id.tvPayPassword4)).getText().toString());
        assertEquals("", ((TextView) keys.findViewById(R.id.tvPayPassword5)).getText().toString());
        assertTrue(popup.isShowing());
        assertTrue(passwords.isEmpty());

        keys.findViewById(R.id.btnPayKey0).performClick();
        assertEquals(1, passwords.size());
        // The sixth digit, 0, completes 135790. It must be delivered exactly once, and then the
        // popup is dismissed.
        assertEquals("135790", passwords.get(0));
        assertFalse(popup.isShowing());

        // Shown again it starts empty.
        popup.showAtLocation(host.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // keys is the same content view, so an empty box 0 shows the digits were cleared by the
        // time the popup is shown again.
        assertEquals("", ((TextView) keys.findViewById(R.id.tvPayPassword0)).getText().toString());
    }

    /** Forgotten password: the link opens the pay password reset for 1603; a successful reset clears the typed digits. */
    @Test
    public void payPasswordPopupForgetOpensTheReset() {
        TestEnv.login("13800000001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().visible().get();
        PayPasswordPopup popup = new PayPasswordPopup(host);
        popup.showAtLocation(host.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View keys = popup.getContentView();
        keys.findViewById(R.id.btnPayKey2).performClick();
        keys.findViewById(R.id.tvPayPasswordForget).performClick();
        // The popup starts the reset through its host activity, so the host's shadow records that
        // start.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ModifyPayPwdCheckTelActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(PayPasswordPopup.REQUEST_FORGET, started.requestCode);

        // Called directly, as a host would pass its result on. RESULT_OK with null data must clear
        // the one typed digit.
        popup.onActivityResult(started.requestCode, Activity.RESULT_OK, null);
        assertEquals("", ((TextView) keys.findViewById(R.id.tvPayPassword0)).getText().toString());

        popup.setForgetVisible(false);
        assertEquals(View.GONE, keys.findViewById(R.id.tvPayPasswordForget).getVisibility());
    }

    /** Countdowns: a tag ticks once per period, registering the tag again replaces the old listener, removing it stops the ticks. */
    @Test
    public void timeRefresherTicksPerTagUntilRemoved() {
        final List<String> calls = new ArrayList<>();
        // Adding a tag calls onTimerStart at once, before any time passes.
        TimeRefresher.getInstance().addTimeRefreshListener("order", 60000L, recorder("first", calls));
        assertEquals("[first start]", calls.toString());
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertEquals(1, calls.size());
        // 59 + 121 = 180 s in all, giving ticks at 60, 120 and 180 s and none before 60.
        ShadowLooper.idleMainLooper(121, TimeUnit.SECONDS);
        assertEquals("[first start, first tick, first tick, first tick]", calls.toString());

        calls.clear();
        // Registering the same tag again stops the first listener before the second starts.
        TimeRefresher.getInstance().addTimeRefreshListener("order", 60000L, recorder("second", calls));
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        // At 240 s the first listener would have ticked a fourth time. Seeing only the second's
        // single tick shows the first was replaced.
        assertEquals("[first stop, second start, second tick]", calls.toString());

        calls.clear();
        TimeRefresher.getInstance().removeTimeRefreshListener("order");
        // 300 s pass with no tick; only the stop callback from the removal is recorded.
        ShadowLooper.idleMainLooper(300, TimeUnit.SECONDS);
        assertEquals("[second stop]", calls.toString());
    }

    /**
     * Each callback appends "name event", so the order of calls can be compared as one string.
     */
    private static TimeRefresher.OnTimeRefreshListener recorder(final String name, final List<String> calls) {
        return new TimeRefresher.OnTimeRefreshListener() {
            @Override
            public void onTimerStart() {
                calls.add(name + " start");
            }

            @Override
            public void onTimerRefresh() {
                calls.add(name + " tick");
            }

            @Override
            public void onTimerStop() {
                calls.add(name + " stop");
            }
        };
    }
}
