/*
 * Tests registration and the screens after it. The register page of LoginActivity refuses a
 * registered phone; registering logs in and opens FillInterestActivity. The interest screen sends
 * the chosen platform, categories and city to the server and opens the main tab. Without a login,
 * the reply opens the login screen instead. The province, city and district pickers hand all three
 * back up the chain. chooseInterest builds the shared interest choice, and pick and label find
 * items by their visible text, so the tests do not depend on item order. Results between screens
 * are fed back by hand with receiveResult.
 */
package com.cd673.app.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.area.activity.SelectCityActivity;
import com.cd673.app.area.activity.SelectDistrictActivity;
import com.cd673.app.area.activity.SelectProvinceActivity;
import com.cd673.app.area.bean.City;
import com.cd673.app.area.bean.District;
import com.cd673.app.area.bean.Province;
import com.cd673.app.login.activity.FillInterestActivity;
import com.cd673.app.login.activity.LoginActivity;
import com.cd673.app.login.fragment.RegisterFragment;
import com.cd673.app.maintab.MainTabActivity;
import com.cd673.app.personalcenter.setting.activity.ProtocolActivity;
import com.cd673.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.cd673.app.login.LoginScreens.click;
import static com.cd673.app.login.LoginScreens.page;
import static com.cd673.app.login.LoginScreens.type;
import static com.cd673.app.login.LoginScreens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before any test of the class, so the server exists before LoginScreens.reset
        // runs in setUp.
        TestEnv.server();
    }

    @Before
    public void setUp() {
        LoginScreens.reset();
    }

    @After
    public void tearDown() {
        TestEnv.closeAll();
    }

    /** Register: a used phone is refused with the server's msg; success logs in and opens FillInterestActivity; agreement opens ProtocolActivity. */
    @Test
    public void registerLogsInAndOpensFillInterest() {
        LoginActivity used = TestEnv.start(LoginActivity.class);
        RegisterFragment usedPage = page(used, RegisterFragment.class);
        type(usedPage, R.id.et_phone, "13800000001");
        click(usedPage, R.id.tv_get_vcode);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());

        // The rest of the test uses a new LoginActivity rather than the one that saw the refusal.
        LoginActivity activity = TestEnv.start(LoginActivity.class);
        RegisterFragment register = page(activity, RegisterFragment.class);
        click(register, R.id.tv_agreement);
        Intent protocol = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), protocol.getComponent().getClassName());
        // The agreement link opens ProtocolActivity with "1" in "key_protocol".
        assertEquals("1", protocol.getStringExtra("key_protocol"));

        type(register, R.id.et_phone, "13900000001");
        click(register, R.id.tv_get_vcode);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_code, ApiServer.smsCode("13900000001"));
        type(register, R.id.et_pwd, "abc123");
        // Register enables only once the phone, code and six-character password are all filled.
        assertTrue(view(register, R.id.tv_register).isEnabled());
        click(register, R.id.tv_register);

        // Success starts FillInterestActivity, finishes the login screen and caches the new login.
        assertEquals(FillInterestActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("13900000001", LoginCache.getInstance(activity).getLoginBean().getTel());
    }

    /** A phone number retyped while the countdown runs still counts: code and password then enable register. */
    @Test
    public void phoneRetypedDuringCountdownEnablesRegister() {
        LoginActivity activity = TestEnv.start(LoginActivity.class);
        RegisterFragment register = page(activity, RegisterFragment.class);
        type(register, R.id.et_phone, "13900000001");
        click(register, R.id.tv_get_vcode);
        type(register, R.id.et_phone, "1390000000");
        type(register, R.id.et_phone, "13900000001");
        type(register, R.id.et_code, ApiServer.smsCode("13900000001"));
        type(register, R.id.et_pwd, "abc123");
        assertTrue(view(register, R.id.tv_register).isEnabled());
    }

    /**
     * Opens FillInterestActivity and makes a full valid choice: a city from the picker, one
     * platform and two categories. The asserts between steps show that confirm stays disabled
     * until all three parts are set. Returns the screen ready to confirm.
     */
    private static FillInterestActivity chooseInterest() {
        FillInterestActivity activity = TestEnv.start(FillInterestActivity.class);
        TextView confirm = activity.findViewById(R.id.tv_confirm);
        // Both counts must match the platform and category labels the server returns.
        assertEquals(4, ((GridView) activity.findViewById(R.id.grid_platform)).getAdapter().getCount());
        assertEquals(5, ((GridView) activity.findViewById(R.id.grid_category)).getAdapter().getCount());

        activity.findViewById(R.id.tv_city).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectProvinceActivity.class.getName(), picker.intent.getComponent().getClassName());
        // Builds by hand the result the picker chain returns, using the same extra keys that
        // areaPickerReturnsProvinceCityDistrict reads. Only the city has a name because the screen
        // shows only the city's name.
        Intent area = new Intent();
        Province province = new Province();
        province.setCode("440000");
        City city = new City();
        city.setCode("440100");
        city.setName("广州市");
        District district = new District();
        district.setCode("440106");
        area.putExtra("key_province", province);
        area.putExtra("key_city", city);
        area.putExtra("key_district", district);
        // Delivered as if SelectProvinceActivity had returned it; a city alone still leaves
        // confirm disabled.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, area);
        assertEquals("广州市", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());
        assertFalse(confirm.isEnabled());

        label(activity, R.id.grid_platform, "淘宝");
        // A platform without a category is still not enough.
        assertFalse(confirm.isEnabled());
        label(activity, R.id.grid_category, "数码家电");
        label(activity, R.id.grid_category, "家居日用");
        assertTrue(confirm.isEnabled());
        return activity;
    }

    /** Fill interest: labels from the server, city from the picker; confirm sends the chosen keys and opens the main tab. */
    @Test
    public void fillInterestSendsChosenKeys() {
        // Logs in so that the confirm request is accepted rather than answered as not logged in.
        TestEnv.login("13800000003");
        FillInterestActivity activity = chooseInterest();
        click(activity, R.id.tv_confirm);

        assertEquals("抵用券已存入我的资产", ShadowToast.getTextOfLatestToast());
        assertEquals(MainTabActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        JSONObject interest = TestEnv.server().users.byTel("13800000003").getJSONObject("interest");
        // shop_type_id must be the id the server gives the chosen platform label.
        assertEquals("2", interest.getString("shop_type_id"));
        // The keys are sorted because their order may vary: "shuma,jiaju" and "jiaju,shuma" both
        // give "[jiaju, shuma]".
        assertEquals("[jiaju, shuma]", sorted(interest.getString("category_key")));
        // City and district ids come from the picker result; the province code is not checked
        // here.
        assertEquals("440100", interest.getString("city_id"));
        assertEquals("440106", interest.getString("area_id"));

        // Cancel skips the choice and still goes to the main tab.
        FillInterestActivity skipped = TestEnv.start(FillInterestActivity.class);
        click(skipped, R.id.tv_cancel);
        assertEquals(MainTabActivity.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
        assertTrue(skipped.isFinishing());
    }

    /** A reply with code 100001 opens the login screen (here: saving interest without a login). */
    @Test
    public void notLoggedInReplyOpensLogin() {
        // No login in this test, so confirm's request gets the not-logged-in reply.
        FillInterestActivity activity = chooseInterest();
        click(activity, R.id.tv_confirm);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The interest screen stays open under the login screen instead of finishing.
        assertFalse(activity.isFinishing());
    }

    /** Area picker: province → city → district from the downloaded area data; the caller gets all three back. */
    @Test
    public void areaPickerReturnsProvinceCityDistrict() {
        SelectProvinceActivity provinces = TestEnv.start(SelectProvinceActivity.class);
        // pick returns the intent the tapped row started, here the city list carrying the chosen
        // province.
        Intent cityIntent = pick(provinces, "广东省");
        assertEquals(SelectCityActivity.class.getName(), cityIntent.getComponent().getClassName());
        SelectCityActivity cities = TestEnv.start(SelectCityActivity.class, cityIntent);
        Intent districtIntent = pick(cities, "广州市");
        SelectDistrictActivity districts = TestEnv.start(SelectDistrictActivity.class, districtIntent);
        // The district row starts nothing; it finishes its screen with the result instead.
        pick(districts, "天河区");
        assertTrue(districts.isFinishing());

        // Results travel back up by hand: the city screen gets the district result and finishes,
        // then the province screen gets the city result and finishes too.
        shadowOf(cities).receiveResult(districtIntent, Activity.RESULT_OK, shadowOf(districts).getResultIntent());
        assertTrue(cities.isFinishing());
        shadowOf(provinces).receiveResult(cityIntent, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        assertTrue(provinces.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(provinces).getResultCode());
        Intent result = shadowOf(provinces).getResultIntent();
        assertEquals("440000", ((Province) result.getSerializableExtra("key_province")).getCode());
        assertEquals("广州市", ((City) result.getSerializableExtra("key_city")).getName());
        assertEquals("440106", ((District) result.getSerializableExtra("key_district")).getCode());
    }

    /** Taps the row with that text; returns the screen the tap started, if any. */
    private static Intent pick(Activity activity, String name) {
        // Builds each row from the adapter rather than reading laid-out children, so rows outside
        // the visible part of the list are found too.
        ListView list = activity.findViewById(R.id.lv);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.text)).getText().toString())) {
                // Position and id are both i; the intent started by the tap is returned, or null
                // when the tap started none.
                list.performItemClick(row, i, i);
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        // Fails with the missing name so the cause is clear in the test report.
        throw new AssertionError(name + " not listed");
    }

    /**
     * Searches only the grid's laid-out children and clicks the label view itself rather than the
     * grid item; a label that is not laid out counts as not shown.
     */
    private static void label(Activity activity, int gridId, String text) {
        GridView grid = activity.findViewById(gridId);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView label = grid.getChildAt(i).findViewById(R.id.tv_label);
            if (text.equals(label.getText().toString())) {
                label.performClick();
                return;
            }
        }
        throw new AssertionError(text + " not shown");
    }

    /**
     * Splits on commas, sorts and prints in List form, so "b,a" gives "[a, b]".
     */
    private static String sorted(String joined) {
        List<String> keys = new ArrayList<>(Arrays.asList(joined.split(",")));
        Collections.sort(keys);
        return keys.toString();
    }
}
