/*
 * Shows a demand's discussion comments, each with its replies, and lets the user post a reply from
 * any row. Each holder's createView wires the reply icon to reveal an input, and wires the
 * keyboard's send action to sendReply. bindComment stores the comment as the holder's data, which
 * sendReply later uses to address the reply. A successful post clears the input and rebinds all
 * rows.
 */
package com.cd673.app.demand.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.decoration.ClickableRecyclerAdapter;
import com.cd673.app.base.decoration.SimpleViewHolder;
import com.cd673.app.demand.api.DemandApi;
import com.cd673.app.demand.bean.DemandDetailDiscuss;
import com.cd673.app.demand.presenter.DemandDiscussPresenter;
import com.cd673.app.http.ResponseHandler;

import zuo.biao.library.util.TimeFormatUtil;
import zuo.biao.library.util.EditTextUtil;
import zuo.biao.library.util.ScreenUtil;
import zuo.biao.library.util.ToastUtil;
import zuo.biao.library.ui.CircleImageView;

/**
 * Adapter for discussion items; demandNum is sent with every reply posted from a row.
 */
public class DemandCommentAdapter extends ClickableRecyclerAdapter<DemandDetailDiscuss, DemandCommentAdapter.CommentViewHolder> {

	/**
	 * Fixed at construction; every reply posted from any row is sent under this demand number.
	 */
	private String demandNum;

	public DemandCommentAdapter(Activity context, String demandNum) {
		super(context);
		this.demandNum = demandNum;
	}

	@Override
	public CommentViewHolder onCreateHolder(int viewType, ViewGroup parent) {
		// viewType and parent are ignored; every row gets the same holder type.
		return createHolder(viewType, parent);
	}

	public CommentViewHolder createHolder(int viewType, ViewGroup parent) {
		return new CommentViewHolder(activity);
	}

	public class CommentViewHolder extends SimpleViewHolder<DemandDetailDiscuss> {

		private CircleImageView headImage;
		private TextView nameText;
		private TextView timeText;
		private TextView contentText;
		private EditText replyInput;
		private LinearLayout repliesContainer;

		public CommentViewHolder(Activity context) {
			super(context, R.layout.item_demand_comment);
		}

		@Override
		public void bindData(DemandDetailDiscuss comment) {
			bindComment(comment);
		}


		/**
		 * 创建View
		 */
		@Override
		public View createView(LayoutInflater inflater) {

			// assign views
			headImage = findView(R.id.img_head);
			nameText = findView(R.id.tv_name);
			timeText = findView(R.id.tv_time);
			contentText = findView(R.id.tv_content);
			replyInput = findView(R.id.et_comment);
			repliesContainer = findView(R.id.comment_container);

			findViewWithClick(R.id.img_reply, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The input stays visible until a non-empty reply is submitted through the
					// editor action below.
					replyInput.setVisibility(View.VISIBLE);
					// 弹出软键盘
					EditTextUtil.showKeyboard(DemandCommentAdapter.this.activity, replyInput);
				}
			});

			replyInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					// Accepts the send or search IME actions or an Enter key event; event is null
					// when the callback comes from an IME action, hence the null check.
					if(actionId == EditorInfo.IME_ACTION_SEND
							|| actionId == EditorInfo.IME_ACTION_SEARCH ||
							(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

						String input = replyInput.getText().toString().trim();
						// Blank or whitespace-only input is not sent and falls through to false,
						// so the action is not consumed and the input stays open.
						if(!TextUtils.isEmpty(input)) {
							sendReply(input);
							// 收起软键盘
							EditTextUtil.hideKeyboard(DemandCommentAdapter.this.activity, replyInput);

							// The input is hidden as soon as the request is issued, before the
							// server answers.
							replyInput.setVisibility(View.GONE);

							return true;
						}

					}

					return false;
				}
			});

			return itemView;
		}


		public void bindComment(DemandDetailDiscuss comment) {
			if(comment != null) {
				// Kept as the holder's data so sendReply knows which comment is being answered.
				this.data = comment;

				DemandCommentAdapter.this.loadHeadImage(headImage, comment.head_img);

				if(!TextUtils.isEmpty(comment.username)) {
					nameText.setText(comment.username);
				}

				if(!TextUtils.isEmpty(comment.created_at)) {
					// Formatted to minute precision with the pattern yyyy-MM-dd HH:mm.
					String time = TimeFormatUtil.format(comment.created_at, "yyyy-MM-dd HH:mm");
					timeText.setText(time);
				}

				if(!TextUtils.isEmpty(comment.message)) {
					contentText.setText(comment.message);
				}

				// 回复；先清空，重新绑定时不重复添加
				repliesContainer.removeAllViews();
				if(comment.son != null && !comment.son.isEmpty()) {
					// One LayoutParams with a 10dp top margin is shared by every reply line in
					// this row.
					LinearLayout.LayoutParams replyParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					replyParams.topMargin = ScreenUtil.dip2px(DemandCommentAdapter.this.activity, 10f);

					for(DemandDetailDiscuss son : comment.son) {
						TextView tv = new TextView(DemandCommentAdapter.this.activity);
						tv.setPadding(0, 0, 0, 0);
						tv.setLayoutParams(replyParams);
						// Each line reads parent name, " 回复 ", reply name, then message; a comment
						// by A with a reply by B saying hi shows "A 回复 B: hi".
						tv.setText(comment.username + " 回复 " + son.username + ": " + son.message);
						tv.setTextColor(DemandCommentAdapter.this.activity.getResources().getColor(R.color.black_27));
						tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
						repliesContainer.addView(tv);
					}
				}

			}
		}

		private void sendReply(String input) {
			if(data != null) {
				// Sends the demand number, the text, and the bound comment's id and user_id, so
				// the post is tied to this row's comment.
				DemandApi.postDiscuss(DemandCommentAdapter.this.activity, demandNum, input,
						data.id,
						data.user_id,
						0, new ResponseHandler(DemandCommentAdapter.this.activity) {
							/**
							 * 成功时调用
							 */
							@Override
							public void onSuccess(int requestId, String data) {
								ToastUtil.showShortToast(context, "评论成功");
								// After a successful post the input is cleared and the rows are
								// bound again.
								replyInput.setText("");
								// The adapter's list is not changed here; notifyDataSetChanged
								// only rebinds the rows from their current data.
								DemandCommentAdapter.this.notifyDataSetChanged();
							}

							@Override
							public void onFailure(int requestId, int statusCode, String responseString) {
								// The superclass handles the failure first, then the user sees the
								// failure toast.
								super.onFailure(requestId, statusCode, responseString);
								ToastUtil.showShortToast(context, "评论失败");
							}

							@Override
							public String getTag() {
								// The request is tagged with DemandDiscussPresenter's simple name,
								// not this adapter's.
								return DemandDiscussPresenter.class.getSimpleName();
							}
						});
			}
		}

	}
}
