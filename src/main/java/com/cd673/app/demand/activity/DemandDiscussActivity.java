/*
 * Lists all comments on one demand and lets the user add one. initView runs the base recycler
 * setup, binds the count views and the input box, then creates the presenter and calls
 * loadDiscuss. showDiscuss writes the count into two views and hands the comments to setList. A
 * successful post shows a toast and reloads the whole discussion, so the new comment appears
 * through the server's list.
 */
package com.cd673.app.demand.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.BaseRecyclerActivity;
import com.cd673.app.demand.DemandKeys;
import com.cd673.app.demand.adapter.DemandCommentAdapter;
import com.cd673.app.demand.bean.DemandDetailDiscuss;
import com.cd673.app.demand.bean.DemandDiscussResult;
import com.cd673.app.demand.contract.DemandDiscussContract;
import com.cd673.app.demand.presenter.DemandDiscussPresenter;

import java.util.List;

import zuo.biao.library.util.EditTextUtil;
import zuo.biao.library.util.ToastUtil;

/**
 * 评论区界面
 */
public class DemandDiscussActivity extends BaseRecyclerActivity<DemandDetailDiscuss, RecyclerView,
        DemandCommentAdapter.CommentViewHolder, DemandCommentAdapter> implements
        DemandDiscussContract.View {

    private String demandNum;
    private TextView countView;
    private EditText commentEdit;
    private TextView commentNumView;

    private DemandDiscussPresenter presenter;

    /**
     * Uses the same "demand_num" extra key that initData reads.
     */
    public static Intent newIntent(Context context, String demandNum) {
        Intent intent = new Intent(context, DemandDiscussActivity.class);
        intent.putExtra(DemandKeys.KEY_DEMAND_NUM, demandNum);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_demand_comment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            demandNum = getIntent().getStringExtra(DemandKeys.KEY_DEMAND_NUM);
        }
    }

    @Override
    public void initView() {
        // Runs the base setup before this class uses the inherited recyclerView field below.
        super.initView();

        countView = findView(R.id.tv_num);
        recyclerView.setNestedScrollingEnabled(false);

        commentEdit = findView(R.id.et_comment);
        commentNumView = findView(R.id.tv_comment_num);

        commentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A send or search action, or an Enter key event, triggers a post; empty trimmed
                // text returns false and posts nothing.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId
                        == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() ==
                        KeyEvent.KEYCODE_ENTER)) {
                    String content = commentEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        EditTextUtil.hideKeyboard(DemandDiscussActivity.this, commentEdit);
                        presenter.postDiscuss(demandNum, content, "", "");
                        return true;
                    }
                }
                return false;
            }
        });

        presenter = new DemandDiscussPresenter(this, this);
        presenter.loadDiscuss(demandNum);
    }

    @Override
    public void setList(final List<DemandDetailDiscuss> comments) {
        // Each call installs a fresh provider that holds this comment list; getAdapter builds a
        // new DemandCommentAdapter for this demand, and bindData puts the held list into the
        // inherited adapter field.
        setAdapterProvider(new BaseRecyclerActivity.AdapterProvider() {

            @Override
            public RecyclerView.Adapter getAdapter() {
                return newAdapter();
            }

            public DemandCommentAdapter newAdapter() {
                return new DemandCommentAdapter(DemandDiscussActivity.this, demandNum);
            }

            @Override
            public void bindData() {
                DemandDiscussActivity.this.adapter.setData(comments);
            }
        });
    }

    /**
     * Comment rows do nothing when tapped.
     */
    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void showDiscuss(DemandDiscussResult result) {
        // A null result leaves the count and the list as they were.
        if (result != null) {
            countView.setText(result.count);
            commentNumView.setText(result.count + "条评论");
            setList(result.info);
        }
    }

    @Override
    public void onDiscussSuccess() {
        ToastUtil.showShortToast(this, "评论成功");
        // The new comment is not inserted locally; the list and count are fetched again so both
        // come from the server.
        presenter.loadDiscuss(demandNum);
    }

    /**
     * The presenter is created in initView, so this setter is left empty.
     */
    @Override
    public void setPresenter(DemandDiscussContract.Presenter presenter) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected String getPageName() {
        return DemandDiscussActivity.class.getSimpleName();
    }
}
