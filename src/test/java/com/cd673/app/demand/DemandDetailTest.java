/*
 * Drives the demand detail screen end to end under Robolectric, reading its views and the stub
 * server's state after each action. A shared helper opens the screen for a demand number, and
 * another tells which icon a text view carries on top. Each test starts from TestEnv.reset and
 * ends with TestEnv.closeAll, so the collect and comment changes made by one test are checked only
 * within it. Server work triggered by a click is read only after TestEnv.idle.
 */
package com.cd673.app.demand;

import android.graphics.drawable.Drawable;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.common.bean.CommonLabelBean;
import com.cd673.app.demand.activity.DemandDetailActivity;
import com.cd673.app.demand.activity.DemandOfferListActivity;
import com.cd673.app.login.activity.LoginActivity;
import com.cd673.stub.DemandRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DemandDetailTest {

    @Before
    public void setUp() {
        TestEnv.reset();
    }

    @After
    public void tearDown() {
        TestEnv.closeAll();
    }

    /**
     * Starts the detail screen through TestEnv with the intent built by the activity's own
     * newIntent, so the demand number travels the same way the app passes it.
     */
    private static DemandDetailActivity open(String num) {
        return TestEnv.start(DemandDetailActivity.class,
                DemandDetailActivity.newIntent(RuntimeEnvironment.getApplication(), num));
    }

    /**
     * Compares the top compound drawable with the resource's drawable by ConstantState, because
     * drawables loaded from one resource share a ConstantState while the Drawable objects differ;
     * it throws if the view has no top drawable.
     */
    private static boolean shows(TextView view, int drawableId) {
        // getCompoundDrawables returns left, top, right, bottom, so index 1 is the icon above the
        // text.
        Drawable top = view.getCompoundDrawables()[1];
        return top.getConstantState().equals(view.getResources().getDrawable(drawableId).getConstantState());
    }

    /** Description, requirements, counts; collect and uncollect change the server and the icon; a comment; share; offers. */
    @Test
    public void detailCollectAndShare() {
        // Collecting needs a signed-in user, and the server's collect set is keyed by "1", the id
        // this phone number maps to in the stub data.
        TestEnv.login("13800000001");
        DemandDetailActivity activity = open("D1001");

        assertEquals("求购天猫服饰旗舰店", DemandScreens.text(activity, R.id.tv_title));
        assertEquals("¥50000 - ¥120000", DemandScreens.text(activity, R.id.tv_price));
        assertEquals("要求无扣分，类目女装，年销售额百万以上", DemandScreens.text(activity, R.id.tv_buyer_des));
        assertEquals("可议价，诚心求购", DemandScreens.text(activity, R.id.tv_supplement));
        assertEquals("共1份报价", DemandScreens.text(activity, R.id.tv_offer_sum));
        assertEquals("3条评论", DemandScreens.text(activity, R.id.tv_comment_num));
        // The comment list shows 2 rows while the count reads 3, so the count is not simply the
        // number of rows in the list.
        assertEquals(2, DemandScreens.items(activity.findViewById(R.id.rv_comment)).size());
        assertEquals(1, DemandScreens.items(activity.findViewById(R.id.rv_offer)).size());
        GridView grid = activity.findViewById(R.id.grid);
        // Nine requirement labels are expected, in server order: index 0 and index 7 are
        // spot-checked.
        assertEquals(9, grid.getAdapter().getCount());
        assertEquals("天猫店铺", ((CommonLabelBean) grid.getAdapter().getItem(0)).labelValue);
        assertEquals("4.8分以上", ((CommonLabelBean) grid.getAdapter().getItem(7)).labelValue);

        TextView collect = activity.findViewById(R.id.tv_collect);
        assertTrue(shows(collect, R.drawable.ic_uncollected));
        collect.performClick();
        // The collect request is asynchronous, so the toast, icon and server set are read only
        // after idling.
        TestEnv.idle();
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(collect, R.drawable.ic_collected));
        assertTrue(TestEnv.server().part(DemandRoutes.class).collects.get("1").contains("D1001"));
        // A second, freshly opened screen also shows the collected icon, which proves the state
        // comes from the server and not only from the first screen's view.
        assertTrue(shows(open("D1001").<TextView>findViewById(R.id.tv_collect), R.drawable.ic_collected));

        // A second tap on the same view toggles back: the icon reverts and the server drops D1001
        // from user 1's set.
        collect.performClick();
        TestEnv.idle();
        assertTrue(shows(collect, R.drawable.ic_uncollected));
        assertFalse(TestEnv.server().part(DemandRoutes.class).collects.get("1").contains("D1001"));

        EditText comment = activity.findViewById(R.id.et_comment);
        comment.setText("价格可以再谈吗");
        // The send action of the keyboard is what posts the comment, so no button is pressed here.
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        TestEnv.idle();
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // On success the box is emptied and the count goes from 3 to 4.
        assertEquals("", comment.getText().toString());
        assertEquals("4条评论", DemandScreens.text(activity, R.id.tv_comment_num));

        activity.findViewById(R.id.tv_share).performClick();
        // Sharing cannot complete in the test runtime, so only the toast's prefix is checked.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("分享失败"));

        // Clears starts queued earlier so the next check reads the intent launched by the
        // offer-count tap alone.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.tv_offer_sum).performClick();
        assertEquals(DemandOfferListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The service link with no app to open it: a hint, the screen stays. */
    @Test
    public void serviceWithoutChatAppShowsHint() {
        DemandDetailActivity activity = open("D1001");
        // With checkActivities on, Robolectric throws when no installed activity resolves an
        // intent, which stands for a device without the chat app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.tv_service).performClick();
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
        // The screen must catch the failed start and show a hint instead of closing.
        assertFalse(activity.isFinishing());
    }

    /** Without a login the collect call is refused: the server's message, the login screen, icon unchanged. */
    @Test
    public void collectNeedsLogin() {
        // No login here, so the collect request is sent without a user.
        DemandDetailActivity activity = open("D1001");
        TextView collect = activity.findViewById(R.id.tv_collect);
        collect.performClick();
        TestEnv.idle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The refusal both shows the server's message and opens the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The icon keeps its uncollected state because the request failed.
        assertTrue(shows(collect, R.drawable.ic_uncollected));
    }
}
