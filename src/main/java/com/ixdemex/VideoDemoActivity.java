/*
 * Hosts one MyVideoView. onCreate gives it the sample video uri, onPause saves the playback
 * position, and onRestart seeks back to that position. A pause without a stop does not reach
 * onRestart, so no seek happens in that case.
 */
package com.ixdemex;

import android.app.Activity;
import android.os.Bundle;

public class VideoDemoActivity extends Activity {

	/** 视频播放器View **/
	MyVideoView player;
	/** 退出当前Activity时记忆的视频位置 **/
	int savedPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		player = (MyVideoView) findViewById(R.id.myvideo);
		player.setUri("http://media.example/Upload/Video/demo.mp4");

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		player.seekToPosition(savedPosition);
	}

	@Override
	protected void onPause() {
		super.onPause();
		savedPosition = player.getCurrentPosition();
	}
}
