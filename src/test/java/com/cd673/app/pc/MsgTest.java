/*
 * Checks the message screens for one user: unread badges on the index, marking one or all messages
 * read, and deleting through a confirm dialog. Each change goes to the server, and the test
 * reopens the index or the list to check it was saved. The list's adapter has one position ahead
 * of the messages, so item reads row r at position r + 1, and the long clicks and counts use the
 * same offset.
 */
package com.cd673.app.pc;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.personalcenter.msg.activity.MsgIndexActivity;
import com.cd673.app.personalcenter.msg.activity.MsgListActivity;
import com.cd673.app.personalcenter.msg.bean.MsgInfo;
import com.cd673.app.personalcenter.msg.bean.MsgType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MsgTest {

    private static MsgInfo item(ListView list, int row) {
        // Row r of the messages is adapter position r + 1, because position 0 is not a message.
        return (MsgInfo) list.getAdapter().getItem(row + 1);
    }

    /** Badges from the counts; a tap marks read, read-all and delete (after the confirm dialog) change server and list. */
    @After
    public void tearDown() {
        TestEnv.closeAll();
    }

    @Test
    public void badgesReadReadAllAndDelete() {
        TestEnv.reset();
        TestEnv.login("13800000001");
        MsgIndexActivity index = TestEnv.start(MsgIndexActivity.class);
        assertEquals("2", PcScreens.text(index, R.id.tv_need));
        assertEquals("1", PcScreens.text(index, R.id.tv_order));
        // With no unread system messages the system badge is hidden.
        assertEquals(View.GONE, index.findViewById(R.id.tv_sys).getVisibility());
        assertEquals(MsgListActivity.class.getName(), PcScreens.tap(index, R.id.rl_need));

        MsgListActivity page = TestEnv.start(MsgListActivity.class,
                MsgListActivity.newIntent(RuntimeEnvironment.getApplication(), MsgType.NEED));
        ListView list = page.findViewById(R.id.lvBaseList);
        assertEquals("收到新报价", item(list, 0).title);
        // Position 1 is the first message; clicking it marks it read on the server and in the
        // list.
        shadowOf(list).performItemClick(1);
        TestEnv.idle();
        assertEquals("1", item(list, 0).is_read);
        assertEquals("0", item(list, 1).is_read);
        // A fresh index screen shows the need badge falling from 2 to 1.
        assertEquals("1", PcScreens.text(TestEnv.start(MsgIndexActivity.class), R.id.tv_need));

        // The right-hand action marks all messages of the type read.
        page.findViewById(R.id.tv_right).performClick();
        TestEnv.idle();
        assertEquals("1", item(list, 1).is_read);
        assertEquals(View.GONE, TestEnv.start(MsgIndexActivity.class).findViewById(R.id.tv_need).getVisibility());

        // Calls the listener directly; position 1 is the first message and no row view is needed.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否要删除此条消息", PcScreens.text(confirm.getWindow().getDecorView(), R.id.tvAlertDialogMessage));
        confirm.findViewById(R.id.btnAlertDialogPositive).performClick();
        TestEnv.idle();
        // One message left after the delete, counted without the leading position.
        assertEquals(1, list.getAdapter().getCount() - 1);
        assertEquals("需求审核通过", item(list, 0).title);

        MsgListActivity again = TestEnv.start(MsgListActivity.class,
                MsgListActivity.newIntent(RuntimeEnvironment.getApplication(), MsgType.NEED));
        // Reopening the list reloads from the server; 2 positions mean one message stayed, so the
        // delete was saved.
        assertEquals(2, ((ListView) again.findViewById(R.id.lvBaseList)).getAdapter().getCount());
    }

    /** Deleting the last message of a type shows the empty view and drops the read-all action. */
    @Test
    public void lastMessageDeletedShowsEmpty() {
        TestEnv.reset();
        TestEnv.login("13800000001");
        MsgListActivity page = TestEnv.start(MsgListActivity.class,
                MsgListActivity.newIntent(RuntimeEnvironment.getApplication(), MsgType.SYS));
        assertEquals("系统消息", PcScreens.text(page, R.id.title_tv));
        assertEquals("全部已读", PcScreens.text(page, R.id.tv_right));
        ListView list = page.findViewById(R.id.lvBaseList);
        // Deletes the only system message; the dialog is confirmed without checking its text.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAlertDialogPositive).performClick();
        TestEnv.idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // With no messages left the read-all action's text is cleared.
        assertEquals("", PcScreens.text(page, R.id.tv_right));
    }
}
