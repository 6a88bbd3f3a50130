/*
 * Robolectric tests of the personal-info screen, real-name authentication and the ID-photo upload
 * screen. Edits are made through the screens, through answers faked for the screens they start,
 * and through the gender list dialog. Each change is then checked both on screen and in the stub
 * server's user record or seed. One test rebuilds the upload screen with an ActivityController
 * while a camera result is pending. This checks that the tapped slot and the named photo file
 * survive the recreation.
 */
package com.cd673.app.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSONObject;
import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.area.AreaDataLoader;
import com.cd673.app.area.AreaDataManager;
import com.cd673.app.area.activity.SelectProvinceActivity;
import com.cd673.app.personalcenter.setting.activity.AuthenticationActivity;
import com.cd673.app.personalcenter.setting.activity.CropHeadActivity;
import com.cd673.app.personalcenter.setting.activity.ModifyUserNameActivity;
import com.cd673.app.personalcenter.setting.activity.PersonalInfoActivity;
import com.cd673.app.personalcenter.setting.activity.SettingActivity;
import com.cd673.app.personalcenter.setting.activity.UploadIdCardActivity;
import com.cd673.app.view.BottomMenuWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    @Before
    public void setUp() {
        TestEnv.reset();
    }

    @After
    public void tearDown() {
        TestEnv.closeAll();
    }

    /** name, gender, area and head image are each saved on the server and shown after the reload; the phone is masked. */
    @Test
    public void editPersonalInfo() {
        TestEnv.login("13800000001");
        // Area data is loaded and idled before the screen starts, so the area line and the
        // getXxxByCode lookups below have data to work from.
        AreaDataLoader.downloadAreaData(RuntimeEnvironment.getApplication());
        TestEnv.idle();
        PersonalInfoActivity activity = TestEnv.start(PersonalInfoActivity.class);
        // The phone is shown masked, with the first three and last three digits kept:
        // "13800000001" becomes "138****001".
        assertEquals("138****001", Screens.text(activity, R.id.tv_tel));
        assertEquals("小明", Screens.text(activity, R.id.tv_name));
        assertEquals("广东省 广州市 天河区", Screens.text(activity, R.id.tv_area));

        Screens.click(activity, R.id.tv_name);
        ModifyUserNameActivity modify = Screens.open(activity, ModifyUserNameActivity.class);
        assertEquals("小明", Screens.text(modify, R.id.et_name));
        Screens.type(modify, R.id.et_name, "大明");
        // The name screen saves through the title bar's right text, not a confirm button.
        Screens.clickTitleRight(modify);
        Screens.reply(activity, modify);
        assertEquals("大明", Screens.text(activity, R.id.tv_name));

        Screens.click(activity, R.id.tv_gender);
        // Picking "女" from the list dialog is stored on the server as sex "2", as checked below.
        Screens.pick("女");
        assertEquals("女", Screens.text(activity, R.id.tv_gender));

        Screens.click(activity, R.id.tv_area);
        // The province picker is not driven. Its result is answered with the province, city and
        // district objects looked up by code, and the stored area_id is the district code
        // "330203".
        Intent area = new Intent().putExtra("key_province", AreaDataManager.getInstance().getProvinceByCode("330000"))
                .putExtra("key_city", AreaDataManager.getInstance().getCityByCode("330200"))
                .putExtra("key_district", AreaDataManager.getInstance().getDistrictByCode("330203"));
        Screens.answer(activity, SelectProvinceActivity.class, area);
        assertEquals("浙江省 宁波市 海曙区", Screens.text(activity, R.id.tv_area));

        // pickPhoto answers the menu and album. The crop screen is then opened and confirmed, and
        // its reply triggers the upload whose toast is checked.
        Screens.click(activity, R.id.img_head);
        Screens.pickPhoto(activity);
        CropHeadActivity crop = Screens.open(activity, CropHeadActivity.class);
        Screens.click(crop, R.id.tv_confirm);
        Screens.reply(activity, crop);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        JSONObject user = TestEnv.server().users.byTel("13800000001");
        assertEquals("大明", user.getString("nickname"));
        assertEquals("2", user.getString("sex"));
        assertEquals("330203", user.getString("area_id"));
        // The head_img value is passed as the failure message, so a failing run shows what was
        // stored.
        assertTrue(user.getString("head_img"), user.getString("head_img").startsWith("upload/"));
        // shown after a reload
        PersonalInfoActivity reopened = TestEnv.start(PersonalInfoActivity.class);
        assertEquals("大明", Screens.text(reopened, R.id.tv_name));
        assertEquals("女", Screens.text(reopened, R.id.tv_gender));
    }

    /** Gender before the info has loaded offers the picker without a preselection instead of failing. */
    @Test
    public void genderPickerWithoutInfo() {
        // Without a login the info never loads, so tapping gender must still show the picker
        // dialog instead of failing.
        PersonalInfoActivity activity = TestEnv.start(PersonalInfoActivity.class);
        Screens.click(activity, R.id.tv_gender);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** name and an 18-digit ID, three ID photos uploaded, the submitted request reads "审核中". */
    @Test
    public void authentication() {
        TestEnv.login("13800000003");
        AuthenticationActivity activity = TestEnv.start(AuthenticationActivity.class);
        Screens.type(activity, R.id.et_name, "张三");
        // A 17-digit ID is refused with a toast, and the upload screen is not started.
        Screens.type(activity, R.id.et_id, "11010119900101123");
        Screens.click(activity, R.id.tv_upload);
        assertEquals("请输入姓名和身份证号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).peekNextStartedActivity());

        Screens.type(activity, R.id.et_id, "110101199001011234");
        Screens.click(activity, R.id.tv_upload);
        UploadIdCardActivity upload = Screens.open(activity, UploadIdCardActivity.class);
        for (int id : new int[]{R.id.img_front, R.id.img_behind, R.id.img_hand}) {
            Screens.click(upload, id);
            Screens.pickPhoto(upload);
            assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        }
        Screens.click(upload, R.id.tv_submit);
        assertTrue(upload.isFinishing());
        Screens.reply(activity, upload);
        assertTrue(activity.isFinishing());

        // The settings screen shows the status of the submitted request.
        assertEquals("审核中", Screens.text(TestEnv.start(SettingActivity.class), R.id.tv_authentication));
        // The new request is expected at index 2 of the seed's "attestations", so two requests
        // must already be there after reset.
        JSONObject request = (JSONObject) TestEnv.server().seed.getJSONArray("attestations").get(2);
        assertEquals("110101199001011234", request.getString("id_card"));
        assertTrue(request.getString("identity_hand").startsWith("upload/"));
    }

    /** A photo taken while the screen was recreated behind the camera fills the slot that was tapped. */
    @Test
    public void idPhotoTakenWhileRecreated() throws Exception {
        TestEnv.login("13800000003");
        ActivityController<UploadIdCardActivity> upload = Robolectric.buildActivity(UploadIdCardActivity.class,
                UploadIdCardActivity.newIntent(RuntimeEnvironment.getApplication(), "张三", "110101199001011234")).setup();
        Screens.click(upload.get(), R.id.img_behind);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // Item 0 of the photo menu leads to the camera, while pickPhoto uses item 1 for the album.
        // The permission is granted first so the camera start is not held back.
        Screens.answer(upload.get(), BottomMenuWindow.class, new Intent().putExtra("RESULT_ITEM_ID", 0));
        // EXTRA_OUTPUT names the file the camera must write. Its last path segment is the file
        // name reused below.
        Uri shot = shadowOf(upload.get()).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera writes the photo into the file the app named (in its external cache's image/)
        Files.copy(Screens.picture().toPath(), new File(new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "image"),
                shot.getLastPathSegment()).toPath());
        // Recreating the screen mimics the screen being rebuilt while the camera runs. The result
        // then goes to the new instance with null data, so it must find the photo by the named
        // file and put it in the back slot tapped earlier.
        upload.recreate();
        shadowOf(upload.get()).callOnActivityResult(1402, Activity.RESULT_OK, null);
        TestEnv.idle();
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The other two slots are filled by album. Submitting then finishes the screen only if the
        // camera photo filled the back slot, since a missing photo is refused.
        for (int id : new int[]{R.id.img_front, R.id.img_hand}) {
            Screens.click(upload.get(), id);
            Screens.pickPhoto(upload.get());
        }
        Screens.click(upload.get(), R.id.tv_submit);
        assertTrue(upload.get().isFinishing());
    }

    /** A submission missing a photo is refused and the screen stays. */
    @Test
    public void authenticationNeedsThreePhotos() {
        TestEnv.login("13800000003");
        UploadIdCardActivity upload = TestEnv.start(UploadIdCardActivity.class,
                UploadIdCardActivity.newIntent(RuntimeEnvironment.getApplication(), "张三", "110101199001011234"));
        Screens.click(upload, R.id.img_front);
        Screens.pickPhoto(upload);
        // With only the front photo, submitting shows "请上传三张身份证照片" and the screen stays open.
        Screens.click(upload, R.id.tv_submit);
        assertEquals("请上传三张身份证照片", ShadowToast.getTextOfLatestToast());
        assertTrue(!upload.isFinishing());
    }
}
