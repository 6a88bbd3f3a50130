/*
 * Walks the forgot-password flow from the login screen's password page to ForgetPwdActivity
 * (request code 1002) and then to ResetPwdActivity. The test starts each screen itself, so every
 * result is fed back by hand with receiveResult. The reset screen refuses mismatched passwords and
 * returns the new one, the forget screen relays it, and the login screen logs in with it. The
 * other tests check that a phone retyped during the countdown still counts, and that a wrong code
 * is refused. The server is started once per class, and LoginScreens.reset gives each test a fresh
 * logged-out state.
 */
package com.cd673.app.login;

import android.app.Activity;
import android.content.Intent;

import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.login.activity.ForgetPwdActivity;
import com.cd673.app.login.activity.LoginActivity;
import com.cd673.app.login.activity.ResetPwdActivity;
import com.cd673.app.login.fragment.CommonLoginFragment;
import com.cd673.app.login.fragment.FastLoginFragment;
import com.cd673.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.cd673.app.login.LoginScreens.click;
import static com.cd673.app.login.LoginScreens.page;
import static com.cd673.app.login.LoginScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before any test of the class, so the server exists before LoginScreens.reset
        // and the first screen use it.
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

    /** Forgot password: code, check, new password twice (a mismatch is refused), then the login screen logs in with it (1002). */
    @Test
    public void resetPasswordThenLoginByItself() {
        LoginActivity login = TestEnv.start(LoginActivity.class);
        // The pager opens on fast login; its right title text switches to the password page, which
        // holds the forgot link.
        click(page(login, FastLoginFragment.class), R.id.tv_right);
        click(page(login, CommonLoginFragment.class), R.id.tv_forget);
        ShadowActivity.IntentForResult forgetStart = shadowOf(login).getNextStartedActivityForResult();
        // 1002 is the code the login screen's result handling matches when the forgot flow's
        // result comes back below.
        assertEquals(1002, forgetStart.requestCode);

        ForgetPwdActivity forget = TestEnv.start(ForgetPwdActivity.class, forgetStart.intent);
        type(forget, R.id.et_phone, "13800000003");
        click(forget, R.id.tv_get_vcode);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // smsCode returns the code the server made for this phone, so the test types exactly what
        // the SMS would carry.
        type(forget, R.id.et_code, ApiServer.smsCode("13800000003"));
        click(forget, R.id.tv_next);
        ShadowActivity.IntentForResult resetStart = shadowOf(forget).getNextStartedActivityForResult();
        assertEquals(ResetPwdActivity.class.getName(), resetStart.intent.getComponent().getClassName());
        // The verified phone travels to the reset screen in the "key_user_name" extra.
        assertEquals("13800000003", resetStart.intent.getStringExtra("key_user_name"));

        ResetPwdActivity reset = TestEnv.start(ResetPwdActivity.class, resetStart.intent);
        type(reset, R.id.et_pwd, "newpass1");
        type(reset, R.id.et_pwd_ag, "newpass2");
        click(reset, R.id.tv_confirm);
        assertEquals("两次密码不相同", ShadowToast.getTextOfLatestToast());
        // A mismatch leaves the screen open so the user can retype.
        assertFalse(reset.isFinishing());
        type(reset, R.id.et_pwd_ag, "newpass1");
        click(reset, R.id.tv_confirm);
        // With matching passwords, the reset screen finishes; its result intent is read next.
        assertTrue(reset.isFinishing());

        // Hands the reset screen's result to the forget screen, which must finish at once and
        // relay the new password in "key_password".
        shadowOf(forget).receiveResult(resetStart.intent, Activity.RESULT_OK, shadowOf(reset).getResultIntent());
        assertTrue(forget.isFinishing());
        Intent relayed = shadowOf(forget).getResultIntent();
        assertEquals("newpass1", relayed.getStringExtra("key_password"));

        // The login screen gets the relayed password and logs in with it. The idle waits for that
        // login reply, and the cached phone proves the new password was accepted.
        shadowOf(login).receiveResult(forgetStart.intent, Activity.RESULT_OK, relayed);
        TestEnv.idle();
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("13800000003", LoginCache.getInstance(login).getLoginBean().getTel());
    }

    /** A phone number retyped while the countdown runs still counts: the code then enables Next. */
    @Test
    public void phoneRetypedDuringCountdownEnablesNext() {
        ForgetPwdActivity forget = TestEnv.start(ForgetPwdActivity.class);
        type(forget, R.id.et_phone, "13800000003");
        click(forget, R.id.tv_get_vcode);
        // Ten digits make the number invalid, then the full number is typed back. Next must still
        // enable once the code is typed, so the countdown must not keep the field tied to the old
        // entry.
        type(forget, R.id.et_phone, "1380000000");
        type(forget, R.id.et_phone, "13800000003");
        type(forget, R.id.et_code, ApiServer.smsCode("13800000003"));
        assertTrue(forget.findViewById(R.id.tv_next).isEnabled());
    }

    /** A wrong code is refused with the server's msg and the reset screen does not open. */
    @Test
    public void wrongCodeIsRefused() {
        ForgetPwdActivity forget = TestEnv.start(ForgetPwdActivity.class);
        type(forget, R.id.et_phone, "13800000003");
        click(forget, R.id.tv_get_vcode);
        String code = ApiServer.smsCode("13800000003");
        // Picks a code sure to differ from the real one: 4321 if the real code is 1234, otherwise
        // 1234.
        type(forget, R.id.et_code, code.equals("1234") ? "4321" : "1234");
        click(forget, R.id.tv_next);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // Null means the reset screen was never started.
        assertNull(shadowOf(forget).getNextStartedActivityForResult());
    }
}
