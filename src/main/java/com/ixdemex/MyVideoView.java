/*
 * Wraps a VideoView with a cover image, play and size buttons, a seek bar, time labels and a
 * loading bar, and drives playback from clicks. A cover or play tap applies the Wi-Fi rule from
 * setIsCanPlayVideo, starts or pauses the video, and posts progressTask on the static handler.
 * setUri attaches the prepared, error and completion listeners. The size button and
 * RotationListener share four flags to decide the requested orientation, and
 * onConfigurationChanged resizes the layout and window for each orientation. The context must be
 * an Activity, because it is cast to one for metrics, the window and orientation requests.
 */
package com.ixdemex;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;

public class MyVideoView extends RelativeLayout implements View.OnClickListener {
	RelativeLayout topLayout;
	RelativeLayout stateLayout;

	Button sizeButton, playButton;
	VideoView videoView;
	RelativeLayout videoLayout, controlStrip;
	ImageView coverImage;
	SeekBar seekBar;
	ProgressBar loadingBar;
	/**
	 * When true, a cover tap opens ImageActivity instead of playing, and ControlsHandler hides the
	 * control strip. It is set through setImageMode.
	 */
	boolean imageMode = false;

	Context context;
	/**
	 * Called by the size button before each orientation request. The null checks in onClick allow
	 * this field to be set to null.
	 */
	FullScreenCallback fullScreenCallback = new FullScreenAdapter(this);
	/** 图片资源ID **/
	int imageRes;
	/** 图片网络地址 **/
	String imageUrl;
	/** 视频URI **/
	String uri;
	/** 视频加载屏幕宽度 **/
	int screenWidth;
	/** 视频高度 **/
	int videoHeight;
	/** 视频播放时长 **/
	TextView currentTimeView, durationView;
	/**
	 * Records whether the user asked for playback. Cover and play taps flip it, seekToPosition
	 * reads it to choose between start and pause, and NetworkRetryTask resets it to false.
	 */
	boolean playing = false;
	/** 视频播放进度 **/
	int currentPosition = 0;
	/**
	 * Because it is static, every instance posts progressTask and networkRetryTask to one shared
	 * Handler, bound to the looper of the thread that initialises this class.
	 */
	static Handler handler = new Handler();
	/** 是否是全屏状态 **/
	boolean landscapeRequested = false;
	/**
	 * Because it is static and public, it reflects the last orientation change seen by any
	 * instance. onConfigurationChanged sets it and resetFullScreen clears it.
	 */
	public static boolean fullScreen = false;
	/**
	 * When false, playback starts only on Wi-Fi. When true, it starts on any network, with a
	 * warning toast when off Wi-Fi.
	 */
	boolean canPlayOnMobile;
	/** 用户是否点击切换大小 **/
	boolean userToggled = false;
	/**
	 * Cleared when the size button asks for landscape. While it is false, an upright device does
	 * not clear userToggled, so RotationListener skips its branch that would request portrait. It
	 * is set again once the device is actually turned to landscape.
	 */
	boolean restoreOnRotate = true;
	/**
	 * Cleared when the size button asks for portrait. While it is false, tilting to landscape
	 * leaves userToggled set, so landscape is not requested again until the device has been held
	 * upright.
	 */
	boolean restoreOnExit = true;
	/**
	 * Created lazily by enableOrientationListener and reused after that.
	 */
	private OrientationEventListener orientationListener;
	/**
	 * Receives the message from setImageMode, so the control-strip visibility is applied when the
	 * handler processes the message, after the call has returned.
	 */
	Handler controlsHandler = new ControlsHandler(this);
	/**
	 * Separate from the static handler, so cancelBufferingCheck removes only this view's pending
	 * buffering check.
	 */
	Handler uiHandler;
	Runnable bufferingTask;

	/**
	 * All three constructors store the context before initViews, because initViews inflates the
	 * layout and reads display metrics through it.
	 */
	public MyVideoView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public MyVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public MyVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();

	}

	/**
	 * Inflates R.layout.video into this view and looks up its children. It hides the control strip
	 * until playback starts and sizes the video area to the full screen width with a 5:3
	 * width-to-height shape.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public void initViews() {
		LayoutInflater.from(context).inflate(R.layout.video, this);
		sizeButton = (Button) findViewById(R.id.sizebutton);
		videoView = (VideoView) findViewById(R.id.videoview);
		playButton = (Button) findViewById(R.id.beginbutton);
		currentTimeView = (TextView) findViewById(R.id.begintime);
		durationView = (TextView) findViewById(R.id.endtime);
		seekBar = (SeekBar) findViewById(R.id.seekBar);
		loadingBar = (ProgressBar) findViewById(R.id.progressBar);
		coverImage = (ImageView) findViewById(R.id.video_image);
		stateLayout = (RelativeLayout) findViewById(R.id.state_layout);
		videoLayout = (RelativeLayout) findViewById(R.id.video_layout);
		controlStrip = (RelativeLayout) findViewById(R.id.layout_control_strip);
		controlStrip.setVisibility(GONE);

		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		// The integer division runs first: a width of 1080 gives 1080 / 5 = 216, and 216 * 3 =
		// 648. A width of 1082 also gives 648, because the remainder is dropped before the
		// multiply.
		videoHeight = screenWidth / 5 * 3;
		
		// The cast assumes video_layout sits inside a RelativeLayout in the inflated layout.
		LayoutParams videoLayoutParam = (LayoutParams) videoLayout
				.getLayoutParams();
		videoLayoutParam.height = videoHeight;
		videoLayoutParam.width = screenWidth;
		videoLayout.setLayoutParams(videoLayoutParam);

		topLayout = (RelativeLayout) findViewById(R.id.top_layout);

		coverImage.setOnClickListener(this);

		uiHandler = new Handler();
		bufferingTask = new BufferingTask(this);

		// The seek bar, size button and play button all report to this view or its helper
		// listeners, which keeps the playback state in one place.
		seekBar.setOnSeekBarChangeListener(new SeekListener(this));
		sizeButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Size button: marks the change as user-made, toggles between landscape and portrait
		// requests, and swaps the icon between selector_suoxiao and selector_fangda.
		if (v == sizeButton) {
			userToggled = true;
			if (!landscapeRequested) {
				if (fullScreenCallback != null)
					fullScreenCallback.enterFullScreen();
				((Activity) context)
						.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

				sizeButton.setBackgroundResource(R.drawable.selector_suoxiao);
				landscapeRequested = true;
				// This stops RotationListener from clearing userToggled while the device is
				// upright, so the forced landscape holds until the device is turned to landscape.
				restoreOnRotate = false;
			} else {
				if (fullScreenCallback != null)
					fullScreenCallback.exitFullScreen();
				((Activity) context)
						.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				sizeButton.setBackgroundResource(R.drawable.selector_fangda);
				landscapeRequested = false;
				// This stops RotationListener from requesting landscape when the device is tilted,
				// until the device has been held upright once.
				restoreOnExit = false;
			}
		} else if (v == coverImage) {
			// Cover tap: in video mode, playback starts under the network rule; in image mode,
			// ImageActivity opens with the url and resource id.
			if (!imageMode) {
				enableOrientationListener();

				// Wi-Fi only: playback starts when Wi-Fi is connected; otherwise a toast is shown
				// and the cover stays visible.
				if (!canPlayOnMobile) {
					if (isWifiConnected(context)) {
						controlStrip.setVisibility(VISIBLE);
						coverImage.setVisibility(GONE);
						videoView.setVisibility(VISIBLE);
						videoView.start();
						playing = true;
						playButton
								.setBackgroundResource(R.drawable.selector_zanting);
						handler.post(progressTask);
						Toast.makeText(context, "正在使用2G/3G/4G网络", Toast.LENGTH_LONG);
					} else {
						Toast.makeText(context, "不允许非WIFI网络播放请到设置页重新设置", Toast.LENGTH_LONG)
								.show();
					}
				} else {
					// Any network: a toast warns when off Wi-Fi, and playback then starts either
					// way.
					if (!isWifiConnected(context)) {
						Toast.makeText(context, "正在使用2G/3G/4G网络", Toast.LENGTH_LONG).show();
					}
					controlStrip.setVisibility(VISIBLE);
					coverImage.setVisibility(GONE);
					videoView.setVisibility(VISIBLE);
					videoView.start();
					playing = true;
					playButton
							.setBackgroundResource(R.drawable.selector_zanting);
					handler.post(progressTask);
				}
			} else {
				Intent intent = new Intent();
				intent.putExtra("url", imageUrl);
				intent.putExtra("res", imageRes);
				intent.setClass(context, ImageActivity.class);
				context.startActivity(intent);
			}
		} else if (v == playButton) {
			// Play button: the video is revealed and one buffering check is scheduled for 500 ms
			// later, then playback starts or pauses according to playing, under the same network
			// rule as a cover tap. The cover is hidden even when the network rule then blocks
			// playback.
			enableOrientationListener();
			coverImage.setVisibility(GONE);
			videoView.setVisibility(VISIBLE);
			uiHandler.postDelayed(bufferingTask, 500);
			if (!canPlayOnMobile) {
				if (!isWifiConnected(context)) {
					Toast.makeText(context, "不允许非WIFI网络播放请到设置页重新设置", Toast.LENGTH_LONG)
							.show();
				} else {
					if (!playing) {
						videoView.start();
						playing = true;
						playButton
								.setBackgroundResource(R.drawable.selector_zanting);
						handler.post(progressTask);
					} else {
						videoView.pause();
						playing = false;
						playButton
								.setBackgroundResource(R.drawable.selector_bofang);
						// removeCallbacks ends the 200 ms loop that ProgressTask reposts on every
						// run.
						handler.removeCallbacks(progressTask);
					}
				}
			} else {
				if (!playing) {
					if (!isWifiConnected(context)) {
						Toast.makeText(context, "正在使用2G/3G/4G网络", Toast.LENGTH_LONG).show();
					}
					videoView.start();
					playing = true;
					playButton
							.setBackgroundResource(R.drawable.selector_zanting);
					handler.post(progressTask);
				} else {
					videoView.pause();
					playing = false;
					playButton.setBackgroundResource(R.drawable.selector_bofang);
					handler.removeCallbacks(progressTask);
				}
			}
		}
	}

	/**
	 * The view only receives this callback if the Activity handles the rotation itself instead of
	 * being recreated.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Portrait: shows the header and state areas again, restores the fixed-height video area
		// below the header, clears the fullscreen window flags and forces a non-fullscreen window.
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			stateLayout.setVisibility(VISIBLE);
			topLayout.setVisibility(VISIBLE);
			fullScreen = false;
			sizeButton.setBackgroundResource(R.drawable.selector_fangda);
			// A new params object drops the four ALIGN_PARENT rules that landscape added, and the
			// top margin places the video under topLayout.
			LayoutParams videoLayoutParame = new LayoutParams(
					LayoutParams.MATCH_PARENT, videoHeight);
			videoLayoutParame.topMargin = topLayout.getHeight();
			videoLayout.setLayoutParams(videoLayoutParame);
			// The video view fills the portrait frame again, as its layout gives it.
			LayoutParams videoViewParame = (LayoutParams) videoView
					.getLayoutParams();
			videoViewParame.height = LayoutParams.MATCH_PARENT;
			videoViewParame.width = LayoutParams.MATCH_PARENT;
			videoView.setLayoutParams(videoViewParame);
			((Activity) context).getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
			((Activity) context).getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			((Activity) context).getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		}
		// Landscape: hides the header and state areas, stretches the video area over the whole
		// parent, and sets the fullscreen and allow-lock-while-screen-on window flags.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			stateLayout.setVisibility(GONE);
			topLayout.setVisibility(GONE);
			fullScreen = true;
			LayoutParams videoFullParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			sizeButton.setBackgroundResource(R.drawable.selector_suoxiao);
			videoFullParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			videoFullParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			videoFullParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			videoFullParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			videoLayout.setLayoutParams(videoFullParams);

			DisplayMetrics metrics = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay()
					.getMetrics(metrics);

			LayoutParams videoViewParame = (LayoutParams) videoView
					.getLayoutParams();
			// The display size is read at the time of the change, so the longer side is now the
			// width.
			videoViewParame.height = metrics.heightPixels;
			videoViewParame.width = metrics.widthPixels;
			videoView.setLayoutParams(videoViewParame);

			((Activity) context).getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON,
					WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
			((Activity) context).getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			((Activity) context).getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		}
	}

	/**
	 * Converts milliseconds to mm:ss, or to hh:mm:ss from one hour up, dropping any partial
	 * second. For example, 125300 ms is 125 s, which gives "02:05", and 3725000 ms is 3725 s,
	 * which is 62 min 5 s and gives "01:02:05".
	 */
	String formatTime(final int timeMs) {
		final DecimalFormat format = new DecimalFormat("00");
		String time;

		int totalSec = timeMs / 1000;
		if (totalSec < 60) {
			time = "00:" + format.format(totalSec);
		} else {
			int min = totalSec / 60;
			int sec = totalSec % 60;
			if (min < 60) {
				time = format.format(min) + ":" + format.format(sec);
			} else {
				int hour = min / 60;
				min = min % 60;
				time = format.format(hour) + ":" + format.format(min) + ":"
						+ format.format(sec);
			}
		}

		return time;
	}

	/**
	 * Stores the uri so NetworkRetryTask can reload it, hands the uri to the VideoView, and
	 * attaches fresh prepared, error and completion listeners on every call.
	 */
	public void setUri(String uri) {
		this.uri = uri;
		videoView.setVideoURI(Uri.parse(uri));
		// VideoView reports -1 before it is prepared, and formatTime shows that as 00:00, so the
		// label keeps that value until PreparedListener writes the real duration.
		int time = videoView.getDuration();
		durationView.setText(formatTime(time));
		videoView.setOnPreparedListener(new PreparedListener(this));
		videoView.setOnErrorListener(new ErrorListener(this));
		videoView.setOnCompletionListener(new CompletionListener(this));
	}

	/**
	 * Shows the resource at once and keeps the url and id for ImageActivity. Picasso then fetches
	 * the url resized to the screen width by videoHeight, falling back to the resource on error.
	 */
	public void setImage(String url, int resId) {
		coverImage.setImageResource(resId);
		imageRes = resId;
		imageUrl = url;
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		Picasso.with(context).load(url).placeholder(resId).error(resId)
				.resize(metrics.widthPixels, videoHeight).into(coverImage);
	}

	/**
	 * Stops playback, the progress loop and the icon, but leaves playing unchanged, so a later
	 * seekToPosition resumes playback if playing was true.
	 */
	public void pausePlayback() {
		if (videoView.isPlaying()) {
			videoView.pause();
		}
		handler.removeCallbacks(progressTask);
		playButton.setBackgroundResource(R.drawable.selector_bofang);
	}

	/**
	 * Seeks, then starts or pauses according to playing. VideoDemoActivity calls it in onRestart
	 * with the position it saved in onPause.
	 */
	public void seekToPosition(int position) {
		videoView.seekTo(position);
		if (playing) {
			videoView.start();
			handler.post(progressTask);
			playButton.setBackgroundResource(R.drawable.selector_zanting);
		} else {
			videoView.pause();
			playButton.setBackgroundResource(R.drawable.selector_bofang);
		}
	}

	/**
	 * Checks each network from getAllNetworkInfo and returns true for the first one whose type
	 * name is WIFI and which is connected. A null manager or list returns false. The method is
	 * static so that the retry task can call it with the view's context.
	 */
	public static boolean isWifiConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getTypeName().equals("WIFI")
							&& info[i].isConnected()) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/** 设置是否允许在手机、平板网络播放视频 **/
	public void setIsCanPlayVideo(boolean flag) {
		canPlayOnMobile = flag;
	}

	/**
	 * Only the flag changes here; what the next play tap or seekToPosition does follows from it.
	 */
	public void setPlaying(boolean isPlaying) {
		playing = isPlaying;
	}

	public void setImageMode(boolean flag) {
		imageMode = flag;
		controlsHandler.sendEmptyMessage(1);
	}

	/**
	 * VideoDemoActivity reads this in onPause to remember where to resume.
	 */
	public int getCurrentPosition() {
		return videoView.getCurrentPosition();
	}

	public void addToTopLayout(View view) {
		topLayout.addView(view);
	}

	public void addToStateLayout(View view) {
		stateLayout.addView(view);
	}

	/**
	 * Returns the static flag, which all instances share.
	 */
	public boolean isFullScreen() {
		return fullScreen;
	}

	/**
	 * Only the flags are cleared; no orientation request or layout change is made.
	 */
	public void resetFullScreen() {
		fullScreen = false;
		landscapeRequested = false;
	}

	/**
	 * A single RotationListener is created lazily and enabled on every cover or play tap.
	 */
	private final void enableOrientationListener() {
		if (orientationListener == null)
			orientationListener = new RotationListener(this, context);
		orientationListener.enable();
	}

	public void cancelBufferingCheck() {
		uiHandler.removeCallbacks(bufferingTask);
	}

	/**
	 * Field initialisers run before the constructor body, so both tasks exist before initViews or
	 * any click. Because each task is one instance, removeCallbacks with it cancels all of its
	 * pending posts.
	 */
	Runnable progressTask = new ProgressTask(this);
	Runnable networkRetryTask = new NetworkRetryTask(this);

}
