/*
 * Exercises the HTTP layer through CustomerService.uploadImage from an AboutActivity. Without a
 * login, the reply opens the login screen and never reaches onSuccess. With a login, an empty file
 * is refused with the server's message, and a non-empty one reaches onSuccess with the request
 * code and the stored path. The data field is the only channel from the handler to the assertions,
 * and JUnit's fresh instance per test starts it at null. The last test checks the customer service
 * chat link and the toast shown when nothing can open it.
 */
package com.cd673.app.framework;

import android.content.Intent;
import android.net.Uri;

import com.cd673.app.TestEnv;
import com.cd673.app.base.CustomerService;
import com.cd673.app.http.ResponseHandler;
import com.cd673.app.login.LoginCache;
import com.cd673.app.login.activity.LoginActivity;
import com.cd673.app.personalcenter.setting.activity.AboutActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** HttpClient against the replacement server (cd673.api), the login token it sends, and ResponseHandler's replies (issue 3 item 4e). */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private AboutActivity activity;
    private String data;

    @Before
    public void setUp() {
        TestEnv.reset();
        // Clearing the cached login makes every test start logged out, whatever an earlier test
        // left behind.
        LoginCache.getInstance(RuntimeEnvironment.getApplication()).clearOriginalJson();
        activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    private void upload(File file) {
        CustomerService.uploadImage(activity, file.getPath(), 101, new ResponseHandler(activity) {
            @Override
            public void onSuccess(int requestCode, String result) {
                // Records "requestCode:result", so code 101 and result "upload/1.jpg" give
                // "101:upload/1.jpg"; data stays null if onSuccess never runs.
                data = requestCode + ":" + result;
            }
        });
        TestEnv.idle();
    }

    @Test
    public void notLoggedInReplyOpensLogin() throws Exception {
        upload(tmp.newFile("a.jpg"));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A null data proves the not-logged-in reply never reached onSuccess.
        assertNull(data);
    }

    @Test
    public void tokenIsSentAndOtherErrorsToastTheirMsg() throws Exception {
        TestEnv.login("13800000001");
        // newFile creates a zero-byte file, so this upload carries no image data and is refused.
        upload(tmp.newFile("empty.jpg"));
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        File image = tmp.newFile("b.jpg");
        // Three bytes are enough for the upload to count as non-empty.
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        upload(image);
        assertEquals("101:upload/1.jpg", data);
    }

    @Test
    public void customerServiceOpensQqChat() {
        CustomerService.openCustomerServiceQq(activity, "3");
        TestEnv.idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=800000002"), intent.getData());

        // 没有能打开该链接的应用时提示, 不崩溃
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        CustomerService.openCustomerServiceQq(activity, "3");
        TestEnv.idle();
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
    }
}
