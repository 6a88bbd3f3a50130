/*
 * Tests the discussion screen for one demand: the listed comments with their nested replies,
 * posting a top-level comment, and replying from a row. Every test starts signed in as the same
 * user on demand D1001, and the server's discussion array is read directly to check what was sent.
 * Rows are created and bound through the adapter by hand to test rebinding, which a real
 * RecyclerView would do while scrolling.
 */
package com.cd673.app.demand;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.demand.activity.DemandDiscussActivity;
import com.cd673.app.demand.bean.DemandDetailDiscuss;
import com.cd673.stub.DemandRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class DemandDiscussTest {

    private DemandDiscussActivity activity;

    @Before
    public void setUp() {
        TestEnv.reset();
        TestEnv.login("13800000001");
        // The activity is created per test after reset and login, so each test sees the seeded
        // three discussions.
        activity = TestEnv.start(DemandDiscussActivity.class,
                DemandDiscussActivity.newIntent(RuntimeEnvironment.getApplication(), "D1001"));
    }

    @After
    public void tearDown() {
        TestEnv.closeAll();
    }

    /** The screen's own comment box (each row has a reply box with the same id). */
    private EditText commentBox() {
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // findViewById would return the first matching id in tree order, which can be a row's
        // reply box, so the screen's own box is taken as the last child of the content root.
        return (EditText) root.getChildAt(root.getChildCount() - 1);
    }

    /** Comments with their replies, each reply once even when a row is bound again; a new comment is stored and shown. */
    @Test
    public void listsCommentsAndPostsOne() {
        // tv_num reads 3 while only 2 comments are listed: the count includes the one reply nested
        // under a comment.
        assertEquals("3", DemandScreens.text(activity, R.id.tv_num));
        assertEquals("3条评论", DemandScreens.text(activity, R.id.tv_comment_num));
        RecyclerView list = activity.findViewById(R.id.rvBaseRecycler);
        List<DemandDetailDiscuss> comments = DemandScreens.items(list);
        assertEquals(2, comments.size());

        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        // Binding position 1 twice on one holder must still leave one reply view, so binding
        // clears the container before adding replies.
        adapter.onBindViewHolder(holder, 1);
        adapter.onBindViewHolder(holder, 1);
        ViewGroup replies = holder.itemView.findViewById(R.id.comment_container);
        assertEquals(1, replies.getChildCount());
        assertEquals("新用户 回复 店主老王: 一百万以上即可", ((TextView) replies.getChildAt(0)).getText().toString());
        // Rebinding the same holder to a comment without replies empties the container, so a
        // recycled row shows no stale replies.
        adapter.onBindViewHolder(holder, 0);
        assertEquals(0, replies.getChildCount());

        EditText edit = commentBox();
        edit.setText("还在求购吗？");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        TestEnv.idle();
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // After posting, the count rises from 3 to 4 and the list from 2 to 3 items, with the new
        // comment first under the signed-in user's name.
        assertEquals("4", DemandScreens.text(activity, R.id.tv_num));
        comments = DemandScreens.items(list);
        assertEquals(3, comments.size());
        assertEquals("还在求购吗？", comments.get(0).message);
        assertEquals("小明", comments.get(0).username);
    }

    /** A blank comment sends nothing; a reply from a row goes to that comment. */
    @Test
    public void blankCommentSendsNothingAndReplyGoesToItsComment() {
        EditText edit = commentBox();
        // Whitespace only: the server keeps its 3 entries and the shown count stays 3, so the text
        // is trimmed before the empty check.
        edit.setText("   ");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        TestEnv.idle();
        assertEquals(3, TestEnv.server().part(DemandRoutes.class).discusses.size());
        assertEquals("3", DemandScreens.text(activity, R.id.tv_num));

        View row = DemandScreens.row(activity.findViewById(R.id.rvBaseRecycler), 0);
        // The reply icon reveals the row's own et_comment box, which shares its id with the
        // screen's box.
        row.findViewById(R.id.img_reply).performClick();
        EditText reply = row.findViewById(R.id.et_comment);
        assertEquals(View.VISIBLE, reply.getVisibility());
        reply.setText("什么类目？");
        reply.onEditorAction(EditorInfo.IME_ACTION_SEND);
        TestEnv.idle();
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // After a successful reply the row's box is hidden again.
        assertFalse(reply.getVisibility() == View.VISIBLE);
        // Index 3 is the newly appended fourth entry; its parent_id ties it to the comment shown
        // in row 0.
        assertEquals("3", TestEnv.server().part(DemandRoutes.class).discusses.getJSONObject(3).getString("parent_id"));
        assertEquals("什么类目？", TestEnv.server().part(DemandRoutes.class).discusses.getJSONObject(3).getString("message"));
    }
}
