/*
 * Robolectric test of commenting on a finished order, from the order list's comment button through
 * OrderCommentActivity and back to the list. Each test resets TestEnv and logs in the same buyer
 * before it runs, and closes all screens after. The list's start-for-result intent is replayed by
 * hand into the comment screen, whose result is then fed back to the main activity so that the
 * list reloads.
 */
package com.cd673.app.order;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.maintab.MainTabActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.cd673.app.order.OrderScreens.buttons;
import static com.cd673.app.order.OrderScreens.page;
import static com.cd673.app.order.OrderScreens.rowOf;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderCommentTest {

    @Before
    public void setUp() {
        // Reset comes before login, so the login is not wiped by the reset.
        TestEnv.reset();
        TestEnv.login("13800000001");
    }

    @After
    public void tearDown() {
        TestEnv.closeAll();
    }

    /** stars and text stored, RESULT_OK, the row's comment button gone; empty text asks for feedback. */
    @Test
    public void commentFromListIsStored() {
        MainTabActivity main = OrderScreens.orderTab();
        // Page 3 lists finished orders; this row's comment button starts the comment screen for a
        // result.
        OrderScreens.click(rowOf(page(main, 3), "DD202612011005"), R.id.ll_btn_container, "立即评价");
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // Robolectric only records the start, so the comment screen is launched here with the
        // recorded intent.
        OrderCommentActivity comment = TestEnv.start(OrderCommentActivity.class, request.intent);
        assertEquals("交易顾问小雅", OrderScreens.text(comment.getWindow().getDecorView(), R.id.name));
        View submit = comment.findViewById(R.id.title).findViewById(R.id.tv_right);

        // With no text entered, submit only shows the feedback prompt and the screen stays open.
        submit.performClick();
        assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast());
        assertFalse(comment.isFinishing());

        // Picks a star rating before the text so that both are sent on submit.
        comment.findViewById(R.id.img_4).performClick();
        ((EditText) comment.findViewById(R.id.et)).setText("交接顺利，服务很好");
        submit.performClick();
        TestEnv.idle();
        assertTrue(comment.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());

        // Passing the result back to the main activity reloads the list; the commented row now
        // offers only delete.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        TestEnv.idle();
        assertEquals(asList("删除"), buttons(rowOf(page(main, 3), "DD202612011005"), R.id.ll_btn_container));
    }
}
