/*
 * Lists the comments for ApiConfig.videoId in a StatePullToRefresh and loads them through
 * CommentListPresenter, which calls back into this activity. onModelReceived replaces the list
 * with a first page and onModelLoaded appends later pages; both go through handleComments to
 * update paging state. Both error callbacks go through handleError. The comment button opens
 * CommentActivity for a result, and a returned comment is inserted at the top without a reload.
 * Both the back button and the system back key finish with RESULT_OK.
 */
package com.lanrator.star.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrator.star.R;
import com.lanrator.star.adapter.CommentListAdapter;
import com.lanrator.star.callback.ModelView;
import com.lanrator.star.config.ApiConfig;
import com.lanrator.star.model.Comment;
import com.lanrator.star.model.Comments;
import com.lanrator.star.presenter.CommentListPresenter;
import com.lanrator.star.request.ApiResponse;
import com.lanrator.star.util.AppPrefs;
import com.lanrator.star.util.ToastUtils;
import com.lanrator.star.widget.StatePullToRefresh;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表界面
 */

public class CommentListActivity extends BaseFragmentActivity implements  View.OnClickListener,ModelView<Comments> {
	private Button backButton, commentButton;
	StatePullToRefresh refreshLayout;
	ListView listView;
	CommentListAdapter adapter;
	/**
	 * Starts at -1 before any response and is then overwritten with each response's
	 * last_comment_id.
	 */
	long lastCommentId = -1;
	int page=1;
	List<Comment> comments;
	/**
	 * Shared by startActivityForResult and the check in onActivityResult, so both must use this
	 * value.
	 */
	public final int REQUEST_CODE_COMMENT = 1001;
	CommentListPresenter listController;
	int hasNewComment = 0;
	MaterialDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_list);
		listController = new CommentListPresenter(this,this);
		initViews();
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.btn_retruen);
		commentButton = (Button) findViewById(R.id.btn_comment);
		refreshLayout = (StatePullToRefresh) findViewById(R.id.mStatePullToRefresh);
		listView = refreshLayout.getRefreshableView();
		// The loading state stays until the first callback replaces it with content, the empty
		// message or the error screen.
		refreshLayout.showLoadingState();
		listController.loadComments(ApiConfig.videoId);
		backButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		refreshLayout.setStatePullToRefreshListener(new CommentListRefreshListener(this));
	}


	@Override
	public void onClick(View v) {
		
		if (v == backButton) {
			// RESULT_OK is set on every exit, whether or not a comment was added; onBackPressed
			// does the same.
			setResult(RESULT_OK);

			finish();
		}
		if (v == commentButton) {
			// Not logged in opens login. Logged in with ApiConfig.canComment and user type 2 opens
			// the comment screen. Every other case shows the no-role dialog.
			if (!AppPrefs.isLoggedIn(this)) {
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				if (ApiConfig.canComment) {
					if (AppPrefs.getUserInfo(this).getType() == 2) {
						startActivityForResult(new Intent(this,
								CommentActivity.class), REQUEST_CODE_COMMENT);
					} else {
						 dialog = new MaterialDialog.Builder(this)
								.content(getString(R.string.no_role_comment))
								.positiveText("确定")
								.callback(new CommentListCancelCallback(this))
								.cancelable(false).show();
					}
				} else {
					dialog = new MaterialDialog.Builder(this)
							.content(getString(R.string.no_role_comment))
							.positiveText("确定")
							.callback(new CommentListDismissCallback(this))
							.cancelable(false).show();
				}
			}
		}
	}
	private void handleComments(Comments response) {
		// is_end from the response decides whether the refresh layout treats the list as finished.
		refreshLayout.setNoMoreData(Boolean.valueOf(response.getIs_end()));
		lastCommentId = response.getLast_comment_id();
		refreshLayout.showContentState();
		// showEmpty and handleError also end with resumeLoading, so every presenter callback calls
		// it.
		refreshLayout.resumeLoading();
	}

	private void handleError(int state) {
		refreshLayout.resumeLoading();
		// In LoadingStateInit the whole view switches to the network error screen; in any other
		// state only a toast appears and the current list stays.
		if (refreshLayout.getLoadingState() == StatePullToRefresh.LoadingState.LoadingStateInit) {
			refreshLayout.showNetError();
		} else ToastUtils.showToast(this,getString(R.string.net_error));
	}
	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		finish();
	}
	@Override
	public void onModelLoaded(Comments comments) {
		page++;
		// Appends to the existing adapter, so onModelReceived must have created it first.
		adapter.addAll(comments.getCommentList());
		handleComments(comments);
	}
	@Override
	public void onRequestError(ApiResponse message, int requestCode) {
		handleError(requestCode);
	}
	@Override
	public void showEmpty() {
		// adapter is still null when no page has loaded yet, hence the guard.
		if(adapter!=null){
			adapter.clear();
		}
		refreshLayout.showEmptyWithMessage("评委还没点评，请稍后查看", 0);
		refreshLayout.resumeLoading();
	}
	@Override
	public void onModelReceived(Comments v) {
		// A null response is shown as the empty state, not as an error.
		if (v != null) {
			// The first page has just arrived, so the next page is 2; each onModelLoaded then adds
			// one, for example page becomes 3 after page 2 arrives.
			page=2;
			comments=v.getCommentList();
			// The adapter is created once and reused; later refreshes only swap its items.
			if (adapter==null)
				{adapter=new CommentListAdapter(this,comments);
					listView.setAdapter(adapter);
				}else adapter.setItems(comments);
			handleComments(v);
		}else showEmpty();
	}
	@Override
	public void onRequestFailed(ApiResponse message, int requestCode) {
		handleError(requestCode);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK
				&& requestCode == REQUEST_CODE_COMMENT) {
			// A comment can come back before any list loaded, for example from the empty state, so
			// an empty adapter is made to hold it.
			if(adapter==null) {
				comments=new ArrayList<Comment>(0);
				adapter=new CommentListAdapter(this,comments);
			}
			// Reads the Parcelable stored under "Comment" by CommentActivity.onSuccess and inserts
			// it at position 0, so the new comment shows first.
			adapter.addItemAt((Comment) data.getParcelableExtra("Comment"),0);
			// setAdapter runs for an existing adapter too, which also covers one created just
			// above.
			listView.setAdapter(adapter);
			hasNewComment = 1;
		}
	}
}
