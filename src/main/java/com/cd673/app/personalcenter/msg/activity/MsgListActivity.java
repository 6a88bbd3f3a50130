/*
 * Lists the messages of one MsgType. Tapping a message marks it read, long-pressing deletes it
 * after a confirm dialog, and the title's right button marks all read. The type arrives as a
 * Serializable intent extra built by newIntent; initData reads it and initView uses it for the
 * title. The list presenter is created in initView and asked for the list on every onResume and
 * pull refresh. Its callbacks update the shown list, the empty view and the adapter.
 */
package com.cd673.app.personalcenter.msg.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.cd673.app.R;
import com.cd673.app.base.BaseListActivity;
import com.cd673.app.personalcenter.msg.adapter.MsgAdapter;
import com.cd673.app.personalcenter.msg.bean.MsgInfo;
import com.cd673.app.personalcenter.msg.bean.MsgType;
import com.cd673.app.personalcenter.msg.contract.MsgContract;
import com.cd673.app.personalcenter.msg.presenter.MsgPresenterImpl;
import com.cd673.app.view.ConfirmDialog;
import com.cd673.app.view.TitleWithBackView;

import java.util.List;

import zuo.biao.library.ui.xlistview.XListView;

public class MsgListActivity extends BaseListActivity<MsgInfo, XListView, MsgAdapter> implements MsgContract.MsgListView {
    public static final String KEY_MSG_TYPE = "key_msg_type";

    private MsgContract.MsgPresenter presenter;
    /**
     * Last list received from the presenter; onMsgDeleted removes items from it and redraws.
     */
    private List<MsgInfo> msgList;
    /**
     * Default used until initData replaces it with the intent's extra.
     */
    private MsgType msgType = MsgType.ORDER;
    private TitleWithBackView titleView;
    private View emptyView;

    public static Intent newIntent(Context context, MsgType msgType) {
        Intent intent = new Intent(context, MsgListActivity.class);
        intent.putExtra(KEY_MSG_TYPE, msgType);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            msgType = (MsgType) getIntent().getSerializableExtra(KEY_MSG_TYPE);
        }
    }

    @Override
    public void initView() {
        super.initView();
        titleView = findView(R.id.title);
        titleView.setTitle(msgType.description);

        emptyView = findView(R.id.empty);

        setPullEnabled(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position - 1 maps the list row to the adapter item because row 0 of this list is
                // not a message, so tapping row 3 acts on item 2. Only unread messages trigger a
                // mark-read request.
                if (TextUtils.equals(adapter.getItem(position - 1).is_read, MsgInfo.UN_READ)) {
                    presenter.markRead(adapter.getItem(position - 1));
                }
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new ConfirmDialog(
                        MsgListActivity.this,
                        "",
                        "是否要删除此条消息",
                        true,
                        0,
                        new ConfirmDialog.OnDialogClickListener() {
                            @Override
                            public void onResult(int which, boolean isPositive) {
                                if (isPositive) {
                                    // Uses the position captured at long-press time, so the item
                                    // is looked up only when the user confirms.
                                    presenter.deleteMsg(adapter.getItem(position - 1));
                                }
                            }
                        }
                ).show();
                // Returning true consumes the long press, so the item click listener does not also
                // fire.
                return true;
            }
        });

        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                presenter.loadMsgList(msgType.type);
            }

            @Override
            public void onLoadMore() {

            }
        });

        // Created after the listeners are set and before onResume, which calls loadMsgList on it.
        presenter = new MsgPresenterImpl(this, this);
    }

    @Override
    protected String getPageName() {
        return MsgListActivity.class.getSimpleName();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every resume, so the list is refreshed each time the user returns to this
        // page.
        presenter.loadMsgList(msgType.type);
    }

    @Override
    public void setPage(int page) {

    }

    @Override
    public void showMsgList(List<MsgInfo> msgList) {
        this.msgList = msgList;
        setList(msgList);
        // Ends the pull-refresh state, whether the load came from onResume or from onRefresh.
        listView.stopRefresh();
    }

    @Override
    public void setList(final List<MsgInfo> msgList) {
        // A null or empty list hides the list, shows the empty view and removes the read-all
        // button and its listener. A non-empty list does the reverse.
        if (msgList == null || msgList.isEmpty()) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            titleView.setOnRightClickListener(null);
            titleView.setRightText("");
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            titleView.setOnRightClickListener(rightClickListener);
            titleView.setRightText(R.string.read_all_msg);

            // The loader's refreshAdapter pushes the given list into the adapter.
            setLoader(new zuo.biao.library.a.AdapterCallBack() {
                @Override
                public BaseAdapter createListAdapter() {
                    return createAdapter();
                }

                public MsgAdapter createAdapter() {
                    return new MsgAdapter(MsgListActivity.this);
                }

                @Override
                public void refreshAdapter() {
                    adapter.setData(msgList);
                }
            });
        }
    }

    /**
     * Initialized with the instance, so it already exists when setList first runs.
     */
    protected View.OnClickListener rightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.readAllByType(msgType);
        }
    };

    @Override
    public void onMsgDeleted(MsgInfo msg) {
        // Only a message still in the current list is removed. setList then redraws, and when the
        // last message goes it switches to the empty view.
        if (msgList != null && !msgList.isEmpty() && msgList.contains(msg)) {
            msgList.remove(msg);
            setList(msgList);
        }
    }

    @Override
    public void onMsgRead(MsgInfo msg) {
        adapter.markAsRead(msg);
    }

    @Override
    public void onAllRead() {
        adapter.markAllAsRead();
    }

    @Override
    public void setPresenter(MsgContract.MsgPresenter presenter) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
