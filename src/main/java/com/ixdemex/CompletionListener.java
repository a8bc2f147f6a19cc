/*
 * Handles the end of playback by putting the selector_bofang background back on the play button
 * and seeking the VideoView to 0, so the next start begins from the beginning.
 */
package com.ixdemex;

import android.media.MediaPlayer;
import android.util.Log;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final MyVideoView owner;
    
    CompletionListener(MyVideoView owner) {
        this.owner = owner;
    }
    
    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("onCompletion", "onCompletion");
        // 视频播放完成时重置播放按钮
        owner.playButton
                .setBackgroundResource(R.drawable.selector_bofang);
        owner.videoView.seekTo(0);
        
    }
}
