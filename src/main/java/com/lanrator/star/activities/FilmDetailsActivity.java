/*
 * Shows one video's details on a custom video view and lets the user collect, praise, vote on,
 * comment on and share it. onCreate builds two presenters, and initShare mounts top and bottom
 * overlays into the video view, disables the action buttons and requests the detail.
 * onModelReceived then fills the views, sets the isCollected, canPraise, canVote and canComment
 * flags and enables the buttons. Clicks go through onClick to the action presenter, whose success
 * and error callbacks update flags, counts and button states. The video id, user id, comment count
 * and comment permission are shared through static ApiConfig fields, and screens opened for a
 * result come back through onActivityResult, which reloads data.
 */
package com.lanrator.star.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrator.star.R;
import com.lanrator.star.callback.ModelCallback;
import com.lanrator.star.callback.VoteCallback;
import com.lanrator.star.config.ApiConfig;
import com.lanrator.star.model.IsCanSupport;
import com.lanrator.star.model.VideoDetail;
import com.lanrator.star.model.Vote;
import com.lanrator.star.presenter.VideoActionPresenter;
import com.lanrator.star.presenter.VideoDetailPresenter;
import com.lanrator.star.request.ApiClient;
import com.lanrator.star.request.ApiResponse;
import com.lanrator.star.request.RequestParams;
import com.lanrator.star.util.AppPrefs;
import com.lanrator.star.util.MyLog;
import com.lanrator.star.util.ToastUtils;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.ixdemex.MyVideoView;

import java.util.Scanner;

/**
 * 影片详情
 */
public class FilmDetailsActivity extends BaseShareActivity implements View.OnClickListener,
		ModelCallback<VideoDetail>, VoteCallback {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyLog.e("onCreate");
		setContentView(R.layout.include_film_detail);
		// Both presenters must exist before initShare runs, since initShare calls
		// detailPresenter.loadVideoDetail; each receives this activity as both context and
		// callback.
		detailPresenter = new VideoDetailPresenter(this, this);
		actionPresenter = new VideoActionPresenter(this, this);
		initShare();
	}

	/**
	 * Builds one share payload per platform from the loaded detail: an empty name or intro is
	 * replaced by fixed fallback text, and the link carries the current videoId as its video_id
	 * query value.
	 */
	public void setupShareContent(VideoDetail videoDetail) {
		String content = videoDetail.getIntro();
		String title = videoDetail.getName();
		if (TextUtils.isEmpty(title))
			title = "明日之星分享";
		if (TextUtils.isEmpty(content))
			content = "无分享内容";
		UMImage shareImage = new UMImage(this, videoDetail.getThumb_path());

		String url = "http://app.videoshare.example/index.php/Api/share/share?video_id=" + videoId;
		MyLog.e(url);
		// Each of the five content objects receives the same four values in the same order
		// (content, link, title, then image) before being handed to its platform's share method.
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.d(content);
		qqShareContent.b(url);
		qqShareContent.a(title);
		qqShareContent.a(shareImage);
		shareQQ(qqShareContent);

		QZoneShareContent qzone = new QZoneShareContent();
		qzone.d(content);
		qzone.b(url);
		qzone.a(title);
		qzone.a(shareImage);
		shareQZone(qzone);

		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.d(content);
		weixinContent.b(url);
		weixinContent.a(title);
		weixinContent.a(shareImage);
		shareWeixin(weixinContent);

		CircleShareContent circleShareContent = new CircleShareContent();
		circleShareContent.d(content);
		circleShareContent.b(url);
		circleShareContent.a(title);
		circleShareContent.a(shareImage);
		shareCircle(circleShareContent);

		SinaShareContent sinaContent = new SinaShareContent();
		sinaContent.d(content);
		sinaContent.b(url);
		sinaContent.a(title);
		sinaContent.a(shareImage);
		shareSina(sinaContent);
	}

	public void initShare() {

		inflater = LayoutInflater.from(this);
		View topView = inflater.inflate(R.layout.layout_video_top, null);
		View bottomView = inflater.inflate(R.layout.layout_bottom, null);
		// The launching intent must carry showP as a numeric string; a missing or non-numeric
		// value makes Integer.parseInt throw NumberFormatException.
		String showP = getIntent().getStringExtra("showP");
		isVideo = Integer.parseInt(showP);
		titleView = (TextView) topView.findViewById(R.id.detatil_name);
		titleView.setText(getIntent().getStringExtra("tvName"));
		collectButton = (Button) bottomView.findViewById(R.id.btn_collect);
		praiseButton = (Button) bottomView.findViewById(R.id.btn_praise);
		praiseCountView = (TextView) bottomView.findViewById(R.id.tv_praise);
		// Praise controls are hidden while logged in and shown otherwise; onModelReceived and
		// onResume apply the same rule again.
		if (AppPrefs.isLoggedIn(this)) {
			praiseButton.setVisibility(View.GONE);
			praiseCountView.setVisibility(View.GONE);
		} else {
			praiseButton.setVisibility(View.VISIBLE);
			praiseCountView.setVisibility(View.VISIBLE);
		}
		commentButton = (Button) bottomView.findViewById(R.id.btn_comment);
		voteButton = (Button) bottomView.findViewById(R.id.btn_vote);
		categoryView = (TextView) bottomView.findViewById(R.id.text_category);
		nameView = (TextView) bottomView.findViewById(R.id.text_name);
		numberView = (TextView) bottomView.findViewById(R.id.number);
		schoolView = (TextView) bottomView.findViewById(R.id.school);
		regionView = (TextView) bottomView.findViewById(R.id.region);
		yearView = (TextView) bottomView.findViewById(R.id.year);
		infoView = (TextView) bottomView.findViewById(R.id.info);
		backButton = (Button) topView.findViewById(R.id.btn_back);
		shareButton = (Button) topView.findViewById(R.id.btn_share);
		// The video id comes from the shared ApiConfig.videoId field, not from the intent.
		videoId = ApiConfig.videoId;
		videoView = (MyVideoView) findViewById(R.id.myvideoview);

		// The top and bottom overlays live inside the video view rather than the activity layout,
		// which is why their views were looked up on the inflated roots instead of with
		// findViewById.
		videoView.addToTopLayout(topView);
		videoView.addToStateLayout(bottomView);
		// The five action buttons stay disabled until the detail request issued just below is
		// answered by onModelReceived or onRequestFailed.
		shareButton.setEnabled(false);
		praiseButton.setEnabled(false);
		voteButton.setEnabled(false);
		collectButton.setEnabled(false);
		commentButton.setEnabled(false);
		detailPresenter.loadVideoDetail(videoId);
		collectButton.setOnClickListener(this);
		praiseButton.setOnClickListener(this);
		voteButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// The star toggles before the request returns: 1 collects and 0 cancels. onCollectError
		// flips it back, and onCollected re-enables the button.
		if (v == collectButton) {
			collectButton.setEnabled(false);
			if (!isCollected) { // 收藏视频
				isCollected = true;
				collectButton.setBackgroundResource(R.drawable.shoucang1_sel);
				actionPresenter.collectVideo(videoId, 1);
			} else { // 取消收藏
				isCollected = false;
				collectButton.setBackgroundResource(R.drawable.shoucang1_nor);
				actionPresenter.collectVideo(videoId, 0);
			}
			collectButton.setEnabled(false);
		} else if (v == praiseButton) {
			// supportVideo is sent only while canPraise is false; onSupportChecked sets it true,
			// so no second praise is sent until onSupportError or a reload of the detail clears
			// it.
			if (!canPraise) {
				actionPresenter.supportVideo(videoId);
				praiseButton.setEnabled(false);
			}
		} else if (v == voteButton) {
			// This button is enabled again by the already-voted branch, onVoteResult,
			// onVoteError or onActivityResult.
			voteButton.setEnabled(false);
			videoView.pausePlayback();
			pendingPlay = false;
			// When not logged in, login opens for a result; onActivityResult re-enables voting
			// and, on RESULT_OK, reloads the detail so canVote reflects the new user.
			if (!AppPrefs.isLoggedIn(this)) { // 登录投票
				Intent intent = new Intent(this, LoginActivity.class);
				startActivityForResult(intent, requestCodeLogin);
			} else {
				// canVote is false when the detail or the last vote reported no votes left, so the
				// button is re-enabled at once and only the dialog is shown.
				if (!canVote) {
					voteButton.setEnabled(true);
					dialog = new MaterialDialog.Builder(this)//
							.content("您已投过票")//
							.cancelable(false)//
							.positiveText("确认")//
							.callback(new FilmDetailsDefaultCallback(this))//
							.show();
				} else {
					actionPresenter.voteVideo(videoId);
				}
			}
		} else if (v == commentButton) {
			videoView.pausePlayback();
			pendingPlay = false;
			Intent intent = new Intent(this, CommentListActivity.class);
			startActivityForResult(intent, requestCodeComment);
		} else if (v == backButton) {
			// Back from landscape first returns to portrait; only a press in portrait finishes the
			// activity and stops the video view's buffering check.
			if (isLandscape) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				isLandscape = false;
			} else {
				finish();
				videoView.cancelBufferingCheck();
			}
		} else if (v == shareButton) {
			videoView.pausePlayback();
			pendingPlay = false;
			share();
		}
	}

	@Override
	public void onModelReceived(VideoDetail model) {
		// Buttons are enabled even when model is null; the rest of the screen is filled only for a
		// non-null model, which is kept in videoDetail before the handler is signalled.
		shareButton.setEnabled(true);
		praiseButton.setEnabled(true);
		voteButton.setEnabled(true);
		collectButton.setEnabled(true);
		commentButton.setEnabled(true);
		if (null != model) {
			videoDetail = model;
			handler.sendEmptyMessage(1);
			MyLog.e("Is_can_collect()" + model.is_can_collect());
			// An is_can_collect of 0 means the video is already collected, so the star starts
			// selected; any other value starts it unselected.
			if (model.is_can_collect() == 0) {
				isCollected = true;
				collectButton.setBackgroundResource(R.drawable.shoucang1_sel);
			} else {
				isCollected = false;
				collectButton.setBackgroundResource(R.drawable.shoucang1_nor);
			}
			MyLog.e("getIs_can_support()" + model.is_can_support());
			if (AppPrefs.isLoggedIn(this)) {
				praiseButton.setVisibility(View.GONE);
				praiseCountView.setVisibility(View.GONE);
			} else {
				praiseButton.setVisibility(View.VISIBLE);
				praiseCount = model.getSupport_number();
				setCountText(String.valueOf(praiseCount), praiseCountView);
			}

			// An is_can_support of 1 leaves canPraise false, which lets the praise click send a
			// request; any other value blocks it.
			if (model.is_can_support() == 1) {
				canPraise = false;
			} else {
				canPraise = true;
			}
			// voteCount is kept locally so onVoteResult can add one without refetching; for
			// example, 9999 votes plus one is shown in the scaled form 1.0万.
			voteCount = model.getVote_number();

			setCountButtonText(String.valueOf(model.getVote_number()), voteButton, getString(R.string.vote_btn));
			// The comment count and comment permission are published to static ApiConfig fields,
			// so code outside this activity can read them without this model.
			ApiConfig.commentCount = model.getComment_number();
			setCountButtonText(String.valueOf(model.getComment_number()), commentButton,
					getString(R.string.comment_btn));

			categoryView.setText(model.getCategory());
			nameView.setText(model.getName());
			numberView.setText(model.getAuthor());
			schoolView.setText(model.getSchool());
			regionView.setText(model.getArea());
			yearView.setText(model.getVideo_year());
			if (model.getIntro() == null) {
				infoView.setText("");
			} else {
				// Nine leading spaces indent the first line of the introduction; a null intro
				// clears the text instead.
				infoView.setText("         " + model.getIntro());
			}
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			videoPath = model.getVideo_path();
			thumbUrl = model.getThumb_path();
			MyLog.e("imageUrl" + thumbUrl);
			MyLog.e("videoPath" + videoPath);
			MyLog.e("Is_video()" + model.is_video());

			// An is_video of 1 binds videoPath with the thumbnail as its cover and passes the
			// stored play preference to the view; any other value shows only the thumbnail, in
			// image mode.
			if (model.is_video() == 1) {
				videoView.setUri(videoPath);
				videoView.setImageMode(false);
				videoView.setIsCanPlayVideo(AppPrefs.isCanPlay(this));
				videoView.setImage(thumbUrl, R.drawable.default_background);
			} else {
				videoView.setImageMode(true);
				videoView.setImage(thumbUrl, R.drawable.default_background);

			}
			MyLog.e("getIs_can_vote()" + model.is_can_vote());
			// canVote drives the vote click: a value of 0 sends the user to the already-voted
			// dialog instead of a request.
			if (model.is_can_vote() == 0) {
				canVote = false;
			} else {
				canVote = true;
			}
			MyLog.e("getIs_can_comment()" + model.is_can_comment());
			if (model.is_can_comment() == 0) {
				canComment = false;
			} else {
				canComment = true;
			}
			ApiConfig.canComment = canComment;
		}

	}

	/**
	 * Formats a count after a label: below 10000 it is shown as is, otherwise it is divided by
	 * 10000, shown to one decimal and given the 万 suffix, so 25340 gives the label plus 2.5万.
	 * count must be a decimal integer string, as String.valueOf(int) supplies, or parsing throws.
	 */
	final void setCountButtonText(String count, Button btnView, String label) {
		if (Integer.parseInt(count) == 0) {
			btnView.setText(label + count);
		} else {
			Scanner rs = new Scanner(count);
			long num = rs.nextLong();
			if (num < 10000) {
				btnView.setText(label + count);
			} else {
				btnView.setText(label + String.format("%.1f", (double) num / 10000) + "万");
			}
		}
	}

	/**
	 * Uses the same scaling as setCountButtonText but without a label, so 12345 shows 1.2万 and 0
	 * shows 0.
	 */
	private void setCountText(String count, TextView textView) {
		if (Integer.parseInt(count) == 0) {
			textView.setText(count);
		} else {
			Scanner rs = new Scanner(count);
			long num = rs.nextLong();
			if (num < 10000) {
				textView.setText(count);
			} else {
				textView.setText(String.format("%.1f", (double) num / 10000) + "万");
			}
		}
	}

	@Override
	public void onRequestFailed(ApiResponse response, int statusCode) {
		// The share button stays disabled, the other four are re-enabled, and a network error
		// toast is shown whatever the status code.
		shareButton.setEnabled(false);
		praiseButton.setEnabled(true);
		voteButton.setEnabled(true);
		collectButton.setEnabled(true);
		commentButton.setEnabled(true);
		ToastUtils.showToast(this, getString(R.string.net_error));
	}

	@Override
	public void onCollected() {
		collectButton.setEnabled(true);
	}

	@Override
	public void onCollectError(ApiResponse response, int errorCode) {
		// Undoes the toggle that onClick made before the request: a failed collect returns the
		// star to unselected, and a failed cancel returns it to selected.
		if (!isCollected) {
			isCollected = true;
			collectButton.setBackgroundResource(R.drawable.shoucang1_sel);
		} else {
			isCollected = false;
			collectButton.setBackgroundResource(R.drawable.shoucang1_nor);
		}
		collectButton.setEnabled(true);
	}

	/**
	 * Adds one to the count last loaded instead of reloading the detail.
	 */
	@Override
	public void onSupportChecked(IsCanSupport isCanSupport) {
		canPraise = true;
		praiseButton.setEnabled(true);
		praiseCount += 1;
		setCountText(String.valueOf(praiseCount), praiseCountView);
	}

	@Override
	public void onSupportError(ApiResponse response, int errorCode) {
		// canPraise stays false, so the next click sends the support request again.
		canPraise = false;
		praiseButton.setEnabled(true);
		ToastUtils.showToast(this, getString(R.string.net_error));
	}

	@Override
	public void onVoteResult(Vote vote) {
		// The vote is counted locally by adding one to voteCount, and the reply's is_can_vote
		// decides whether the next click votes or shows the dialog.
		voteButton.setEnabled(true);
		voteCount += 1;
		ToastUtils.showToast(this, getString(R.string.vote_success));
		setCountButtonText(String.valueOf(voteCount), voteButton, getString(R.string.vote_btn));
		if (vote.getIs_can_vote() == 0) {
			canVote = false;
		} else {
			canVote = true;
		}
	}

	@Override
	public void onVoteError(ApiResponse response, int errorCode) {
		voteButton.setEnabled(true);
		// Only errorCode -1 is treated as a failed request; any other code is taken to mean
		// already voted and shows the same dialog as onClick, with a different callback.
		if (errorCode == -1) {
			ToastUtils.showToast(this, getString(R.string.vote_failure));
		} else {
			dialog = new MaterialDialog.Builder(this)//
					.content("您已投过票")//
					.cancelable(false)//
					.positiveText("确认")//
					.callback(new FilmDetailsDismissCallback(this))//
					.show();
		}
	}

	MaterialDialog dialog;

	Button collectButton, praiseButton, commentButton, voteButton, backButton, shareButton;
	TextView praiseCountView, categoryView, nameView, numberView, schoolView, regionView, yearView, infoView;

	VideoDetailPresenter detailPresenter;
	VideoActionPresenter actionPresenter;

	LayoutInflater inflater;
	VideoDetail videoDetail;

	boolean isCollected = false;
	boolean canPraise = false;
	boolean canVote = false;
	boolean canComment = false;
	boolean isLandscape = false;
	boolean pendingPlay = false;

	String videoPath, thumbUrl;

	/**
	 * Copied from ApiConfig.videoId in initShare and used for the detail load, the collect, praise
	 * and vote requests, and the share link.
	 */
	int videoId;
	int isVideo;
	/**
	 * Saved in onPause and restored through seekToPosition in onResume, so returning to the screen
	 * resumes where playback stopped.
	 */
	int playPosition;
	int voteCount;
	int praiseCount;

	MyVideoView videoView;

	/**
	 * These request codes let onActivityResult tell a return from the comment list apart from a
	 * return from login.
	 */
	public final int requestCodeComment = 1001;
	public final int requestCodeLogin = 1002;

	@SuppressLint("HandlerLeak")
	Handler handler = new FilmDetailsHandler(this);

	TextView titleView;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// After comments, the video info is fetched again. It sends device_id when
			// userId is -1, and otherwise sends userId as uid.
			if (requestCode == requestCodeComment) {
				RequestParams params = new RequestParams();
				params.putInt("video_id", ApiConfig.videoId);
				if (ApiConfig.userId == -1) {
					params.putString("device_id", ApiConfig.deviceId);
				} else {
					params.putInt("uid", ApiConfig.userId);
				}
				ApiClient apiClient = new ApiClient(this);
				apiClient.uploadMultipart("video/info", params, new FilmDetailsRequestCallback(this, this));
			} else if (requestCode == requestCodeLogin) {
				// Login succeeded, so the detail is reloaded for the new user, which refreshes
				// canVote, canPraise and the collect state.
				voteButton.setEnabled(true);
				detailPresenter.loadVideoDetail(videoId);
			}
		} else {
			// Any cancelled or failed return re-enables the vote button, which onClick disabled
			// before leaving.
			voteButton.setEnabled(true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// videoPath is null until the first detail arrives, so the first onResume skips this
		// block; later resumes rebind the video and seek to playPosition.
		if (videoPath != null) {
			videoView.setUri(videoPath);
			videoView.setIsCanPlayVideo(AppPrefs.isCanPlay(this));
			videoView.setImage(thumbUrl, R.drawable.default_background);
			videoView.seekToPosition(playPosition);
		}
		if (AppPrefs.isLoggedIn(this)) {
			praiseButton.setVisibility(View.GONE);
			praiseCountView.setVisibility(View.GONE);
		} else {
			praiseButton.setVisibility(View.VISIBLE);
			praiseCountView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The position is captured before pausing so that onResume can seek back to it.
		playPosition = videoView.getCurrentPosition();
		videoView.pausePlayback();
	}

	@Override
	public void onBackPressed() {
		// Full screen is left first; only a press outside full screen finishes the activity and
		// stops the buffering check.
		if (videoView.isFullScreen()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			videoView.resetFullScreen();
		} else {
			finish();
			videoView.cancelBufferingCheck();
		}
	}

	
}
