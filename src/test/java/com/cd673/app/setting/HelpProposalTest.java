/*
 * Robolectric tests of the feedback form and the help and notice screens, run against the stub
 * server with the same user logged in before every test. The feedback test reaches into one
 * fragment of ProposalActivity and clicks its views directly. It then checks toasts, the thumbnail
 * count and the record stored in the server seed. The help test walks from the help index to a
 * question list and detail, and to the notice list and a notice, launching each recorded intent
 * with TestEnv.start.
 */
package com.cd673.app.setting;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.personalcenter.setting.activity.HelpActivity;
import com.cd673.app.personalcenter.setting.activity.HelpDetailActivity;
import com.cd673.app.personalcenter.setting.activity.HelpListActivity;
import com.cd673.app.personalcenter.setting.activity.NoticeDetailActivity;
import com.cd673.app.personalcenter.setting.activity.NoticeListActivity;
import com.cd673.app.personalcenter.setting.activity.ProposalActivity;
import com.cd673.app.personalcenter.setting.fragment.ProposalFragment;
import com.cd673.app.view.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpProposalTest {

    @Before
    public void setUp() {
        TestEnv.reset();
        TestEnv.login("13800000001");
    }

    @After
    public void tearDown() {
        TestEnv.closeAll();
    }

    /** up to three images uploaded, a fourth refused, blank text refused, text and images stored. */
    @Test
    public void feedback() {
        ProposalActivity activity = TestEnv.start(ProposalActivity.class);
        ProposalFragment fragment = null;
        // ProposalActivity holds several ProposalFragments; the test uses the one whose KEY_TYPE
        // argument is 2. If none matches, fragment stays null and the next line fails. If several
        // match, the last one wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt(ProposalFragment.KEY_TYPE) == 2) {
                fragment = (ProposalFragment) f;
            }
        }
        View view = fragment.getView();
        // Submitting before any text is typed must be refused with "请输入内容".
        view.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        // Each round taps the image slot, lets pickPhoto answer the photo menu and the album, and
        // expects the upload toast. After three rounds, three thumbnails sit in the container.
        for (int i = 0; i < 3; i++) {
            view.findViewById(R.id.img_pic).performClick();
            Screens.pickPhoto(activity);
            assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(3, ((LinearLayout) view.findViewById(R.id.container)).getChildCount());
        // A fourth tap is refused by toast alone, and no menu or picker is started for a result.
        view.findViewById(R.id.img_pic).performClick();
        assertEquals("最多允许上传三张图片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());

        ((TextView) view.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        view.findViewById(R.id.tv_submit).performClick();
        // Idles after the submit so the server answer and the success toast arrive before the
        // asserts.
        TestEnv.idle();
        assertEquals("你的反馈意见发表成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The new proposal is expected at index 0 of the seed's "proposals", so that list must be
        // empty after reset. img_url holds the three uploads joined by commas.
        JSONObject stored = TestEnv.server().seed.getJSONArray("proposals").getJSONObject(0);
        assertEquals("希望增加夜间模式", stored.getString("info"));
        assertEquals("2", stored.getString("type"));
        assertEquals(3, stored.getString("img_url").split(",").length);
    }

    /** help index (notice, categories, videos), a category's questions and a detail, the notices and a notice. */
    @Test
    public void helpAndNotices() {
        HelpActivity help = TestEnv.start(HelpActivity.class);
        assertEquals("元旦假期客服安排", Screens.text(help, R.id.tv_notice));
        LinearLayout categories = help.findViewById(R.id.ll_category);
        // The category row has six children, and the child at index 1 reads "买家帮助".
        assertEquals(6, categories.getChildCount());
        assertEquals("买家帮助", ((TextView) categories.getChildAt(1)).getText().toString());
        LinearLayout videos = help.findViewById(R.id.ll_video);
        assertEquals(2, videos.getChildCount());
        videos.getChildAt(0).performClick();
        // Reading the video's WebViewActivity intent also removes it from the recorded queue.
        // Without this, the next Screens.started on help would get this intent and not the help
        // list.
        Screens.started(help, WebViewActivity.class);

        categories.getChildAt(1).performClick();
        HelpListActivity list = TestEnv.start(HelpListActivity.class, Screens.started(help, HelpListActivity.class));
        ListView questions = list.findViewById(R.id.lv);
        assertEquals(2, questions.getAdapter().getCount());
        assertEquals("如何购买店铺？", questions.getAdapter().getItem(0));
        // Position 1 is the second question, whose title and content the detail screen must show.
        questions.performItemClick(questions, 1, 1);
        HelpDetailActivity detail = TestEnv.start(HelpDetailActivity.class, Screens.started(list, HelpDetailActivity.class));
        assertEquals("付款后多久交接？", Screens.text(detail, R.id.tv_title));
        assertEquals("卖家确认后一般在24小时内完成交接。", Screens.text(detail, R.id.tv_content).trim());

        Screens.click(help, R.id.tv_notice);
        NoticeListActivity notices = TestEnv.start(NoticeListActivity.class, Screens.started(help, NoticeListActivity.class));
        ListView noticeList = notices.findViewById(R.id.lv);
        assertEquals(2, noticeList.getAdapter().getCount());
        // The row is built straight from the adapter instead of through list layout. Its time text
        // must have the yyyy-MM-dd form.
        View row = noticeList.getAdapter().getView(1, null, noticeList);
        assertEquals("平台服务费调整通知", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_time)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
        row.findViewById(R.id.container).performClick();
        NoticeDetailActivity notice = TestEnv.start(NoticeDetailActivity.class, Screens.started(notices, NoticeDetailActivity.class));
        assertEquals("平台服务费调整通知", Screens.text(notice, R.id.tv_title));
    }
}
