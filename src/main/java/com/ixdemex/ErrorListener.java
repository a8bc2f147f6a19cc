/*
 * Handles a playback error by hiding the loading bar, resetting and disabling the play button,
 * stopping the progress loop and starting NetworkRetryTask on the shared static handler.
 * NetworkRetryTask polls for Wi-Fi and re-enables the button. Returning true tells MediaPlayer the
 * error was handled, so the completion listener is not called.
 */
package com.ixdemex;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

class ErrorListener implements MediaPlayer.OnErrorListener {
    final MyVideoView owner;
    
    ErrorListener(MyVideoView owner) {
        this.owner = owner;
    }
    
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e("setOnErrorListener", "setOnErrorListener");
        owner.loadingBar.setVisibility(View.GONE);
        // 发生错误重试
        owner.playButton
                .setBackgroundResource(R.drawable.selector_bofang);
        // The button stays disabled until NetworkRetryTask sees Wi-Fi and enables it again.
        owner.playButton.setEnabled(false);
        MyVideoView.handler.removeCallbacks(owner.progressTask);
        MyVideoView.handler.post(owner.networkRetryTask);
        Toast.makeText(owner.context, "无法播放该视频",
                Toast.LENGTH_SHORT).show();
        return true;
    }
}
