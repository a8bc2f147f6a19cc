/*
 * Lets the user type a comment on the video in ApiConfig.videoId, strips its whitespace and posts
 * it through CommentPresenter, which calls back onSuccess or onRequestError here. A progress
 * dialog opened just before the post is dismissed in both callbacks. On success the comment is
 * rebuilt locally with a masked phone number and the current time. It is then returned to the
 * caller in the result Intent under "Comment".
 */
package com.lanrator.star.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrator.star.R;
import com.lanrator.star.callback.ActionCallback;
import com.lanrator.star.config.ApiConfig;
import com.lanrator.star.model.Comment;
import com.lanrator.star.presenter.CommentPresenter;
import com.lanrator.star.request.ApiResponse;
import com.lanrator.star.util.AppPrefs;
import com.lanrator.star.util.StringUtils;
import com.lanrator.star.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 评论界面
 */

public class CommentActivity extends BaseFragmentActivity implements View.OnClickListener, ActionCallback {
	String content;
	MaterialDialog dialog;
	EditText editText;
	CommentPresenter commentRequester;
	Button submitButton;
	private Button backButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		commentRequester = new CommentPresenter(this, this);
		initViews();
	}

	private void initViews() {
		editText = (EditText) findViewById(R.id.et_comment_text);
		backButton = (Button) findViewById(R.id.btn_retruen);
		submitButton = (Button) findViewById(R.id.btn_submit);

		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		editText.addTextChangedListener(new CommentTextWatcher(this));
	}


	@Override
	public void onClick(View v) {
		if(v == backButton){
			finish();
		}
		
		if(v == submitButton) {
			 content = editText.getText().toString();
			// The regex deletes every whitespace character and every U+3000 anywhere in the text,
			// not only at the ends, so text made only of spaces ends up empty and is refused
			// below.
			content=StringUtils.replaceNewlinesWithIdeographicSpace(content).replaceAll("[\\s\\u3000]","").trim();
			if(!TextUtils.isEmpty(content)){
				dialog = new MaterialDialog.Builder(CommentActivity.this)
						.progress(true, 0, false).content("提交中").cancelable(false)
						.show();
				commentRequester.postComment(ApiConfig.videoId,content);
			}else{
						ToastUtils.showToast(CommentActivity.this,
										getString(R.string.comment_empty));
			}
		}
	}


	@Override
	public void onSuccess() {
		// dialog is set in onClick right before postComment, so it exists whenever a callback
		// arrives.
		dialog.dismiss();
		
		// Minute precision with no seconds; this time is made on the device and is not taken from
		// the server.
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String addTime=sdf.format(new Date(System.currentTimeMillis()));
		Comment comment=new Comment();
		// With no stored user, the comment keeps no phone at all.
		if (AppPrefs.getUserInfo(CommentActivity.this)!=null){
			String phone=AppPrefs.getUserInfo(CommentActivity.this).getPhone();

			// 隐藏手机号中间四位
			comment.setPhone(phone.substring(0,3)+"****"+phone.substring(7));
		}
		comment.setTime(addTime);
		comment.setContent(content);
		Intent intent=new Intent();
		// The key "Comment" is the one CommentListActivity.onActivityResult reads back.
		intent.putExtra("Comment", comment);
		setResult(RESULT_OK,intent);
		finish();
		ToastUtils.showToast(CommentActivity.this, getString(R.string.comment_success));
		// ApiConfig.commentCount is shared static state, raised by one after every successful post.
		ApiConfig.commentCount++;
	}
	@Override
	public void onRequestError(ApiResponse message, int requestCode) {
		// The dialog is closed on failure too, so the user can edit the text and submit again.
		dialog.dismiss();
		Toast.makeText(this, R.string.comment_failure,Toast.LENGTH_LONG).show();
	}
}
