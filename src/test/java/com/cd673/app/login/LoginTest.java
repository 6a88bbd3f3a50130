/*
 * Tests the login screen. Password login must enable only for valid input, and it either shows the
 * server's refusal or logs in. SMS login covers the code countdown, a wrong code and the right
 * code, and a phone retyped mid-countdown must still count. A refused code request stops the
 * countdown. Mode switching must swap pager pages and show or hide the third-party box. Each test
 * opens a LoginActivity with TestEnv.start and works on the fragments found through
 * LoginScreens.page; every success is checked the same way by assertLoggedIn.
 */
package com.cd673.app.login;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.login.activity.LoginActivity;
import com.cd673.app.login.bean.LoginBean;
import com.cd673.app.login.fragment.CommonLoginFragment;
import com.cd673.app.login.fragment.FastLoginFragment;
import com.cd673.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.cd673.app.login.LoginScreens.click;
import static com.cd673.app.login.LoginScreens.page;
import static com.cd673.app.login.LoginScreens.type;
import static com.cd673.app.login.LoginScreens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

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

    /**
     * Success needs all of these at once: the screen finishes with RESULT_OK, the latest toast is
     * the success text, and the cached login has this phone and a non-empty token; checking the
     * token alone would miss a login cached under another phone.
     */
    private static void assertLoggedIn(Activity activity, String tel) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        LoginBean bean = LoginCache.getInstance(activity).getLoginBean();
        assertEquals(tel, bean.getTel());
        assertFalse(bean.getToken().isEmpty());
    }

    /** Password login: enabled only for 11 digits and 6+ characters; a wrong password shows the server's msg; a right one logs in. */
    @Test
    public void passwordLogin() {
        LoginActivity activity = TestEnv.start(LoginActivity.class);
        click(page(activity, FastLoginFragment.class), R.id.tv_right);
        CommonLoginFragment common = page(activity, CommonLoginFragment.class);
        TextView login = view(common, R.id.tv_login);

        // Ten digits with a valid password keep login disabled, so the phone must have 11 digits.
        type(common, R.id.et_phone, "1380000000");
        type(common, R.id.et_pwd, "123456");
        assertFalse(login.isEnabled());
        type(common, R.id.et_phone, "13800000001");
        assertTrue(login.isEnabled());
        // Five characters with a valid phone disable it again, so the password needs at least 6.
        type(common, R.id.et_pwd, "12345");
        assertFalse(login.isEnabled());

        // A six-character wrong password passes the local checks, so the refusal below comes from
        // the server's message.
        type(common, R.id.et_pwd, "654321");
        click(common, R.id.tv_login);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A refused login must cache nothing.
        assertNull(LoginCache.getInstance(activity).getLoginBean());

        type(common, R.id.et_pwd, "123456");
        click(common, R.id.tv_login);
        assertLoggedIn(activity, "13800000001");
        // The typed phone is also remembered as the username.
        assertEquals("13800000001", LoginCache.getInstance(activity).getUsername());
    }

    /** SMS login: the code request starts the countdown and the server makes a code; a wrong code shows the msg; the right one logs in. */
    @Test
    public void smsLogin() {
        LoginActivity activity = TestEnv.start(LoginActivity.class);
        FastLoginFragment fast = page(activity, FastLoginFragment.class);
        TextView getCode = view(fast, R.id.tv_get_vcode);
        // The code button stays disabled until a valid phone is typed.
        assertFalse(getCode.isEnabled());
        type(fast, R.id.et_phone, "13800000002");
        assertTrue(getCode.isEnabled());

        click(fast, R.id.tv_get_vcode);
        // During the countdown, the button is disabled and its text ends in the countdown suffix.
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("秒后重发"));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // Read after the request so that the server has made the code.
        String code = ApiServer.smsCode("13800000002");

        // Same trick as in ForgetPwdTest: any code other than the real one.
        type(fast, R.id.et_code, code.equals("1234") ? "4321" : "1234");
        click(fast, R.id.tv_login);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        type(fast, R.id.et_code, code);
        click(fast, R.id.tv_login);
        assertLoggedIn(activity, "13800000002");
    }

    /** A phone number retyped while the countdown runs still counts: the code then enables login. */
    @Test
    public void phoneRetypedDuringCountdownEnablesLogin() {
        LoginActivity activity = TestEnv.start(LoginActivity.class);
        FastLoginFragment fast = page(activity, FastLoginFragment.class);
        type(fast, R.id.et_phone, "13800000002");
        click(fast, R.id.tv_get_vcode);
        // Ten digits, then the full number again, while the countdown runs.
        type(fast, R.id.et_phone, "1380000000");
        type(fast, R.id.et_phone, "13800000002");
        type(fast, R.id.et_code, ApiServer.smsCode("13800000002"));
        assertTrue(view(fast, R.id.tv_login).isEnabled());
    }

    /** A refused code request resets the button for good: the countdown stops. */
    @Test
    public void refusedCodeRequestStopsCountdown() throws InterruptedException {
        LoginActivity activity = TestEnv.start(LoginActivity.class);
        FastLoginFragment fast = page(activity, FastLoginFragment.class);
        TextView getCode = view(fast, R.id.tv_get_vcode);
        // This phone is not registered, so the server refuses the code request.
        type(fast, R.id.et_phone, "13911112222");
        click(fast, R.id.tv_get_vcode);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        // The refusal re-enables the button at once.
        assertTrue(getCode.isEnabled());

        // Waits 1.5 s of real time and then idles, giving a countdown that was still running time
        // to change the text; the button must still show its idle text and be enabled.
        Thread.sleep(1500);
        TestEnv.idle();
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
    }

    /** Opens on fast login; each title's right text switches to the other mode; the third-party box shows and hides. */
    @Test
    public void switchLoginModeAndThirdPartyBox() {
        LoginActivity activity = TestEnv.start(LoginActivity.class);
        View pager = activity.findViewById(R.id.viewPager);
        FastLoginFragment fast = page(activity, FastLoginFragment.class);
        // The fast page's view sits directly in the pager, and the password page does not exist
        // until the first switch.
        assertSame(pager, fast.getView().getParent());
        assertNull(page(activity, CommonLoginFragment.class));

        click(fast, R.id.ll_show_third);
        assertEquals(View.VISIBLE, view(fast, R.id.ll_third_container).getVisibility());
        // Open shows the up arrow, identified by the resource the drawable was created from.
        assertEquals(R.drawable.ic_arrow_up, shadowOf(((ImageView) view(fast, R.id.img_show_third)).getDrawable()).getCreatedFromResId());
        click(fast, R.id.ll_show_third);
        assertEquals(View.GONE, view(fast, R.id.ll_third_container).getVisibility());

        // Switching creates the password page, puts its view in the pager and takes the fast
        // page's view out.
        click(fast, R.id.tv_right);
        CommonLoginFragment common = page(activity, CommonLoginFragment.class);
        assertNotNull(common);
        assertSame(pager, common.getView().getParent());
        assertNull(fast.getView().getParent());
        // On the password page, the right title text names the fast mode to switch back to.
        assertEquals("快捷登录", ((TextView) view(common, R.id.tv_right)).getText().toString());

        click(common, R.id.tv_right);
        // Switching back re-attaches the same fast fragment instance rather than a new one.
        assertSame(pager, fast.getView().getParent());
        assertNull(common.getView().getParent());
    }
}
