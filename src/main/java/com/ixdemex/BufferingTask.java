/*
 * Posted once by MyVideoView 500 ms after a play-button tap, it shows the loading bar while the
 * VideoView is not playing and hides it once it is.
 */
package com.ixdemex;

import android.view.View;

class BufferingTask implements Runnable {
    final MyVideoView owner;
    
    BufferingTask(MyVideoView owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        if (!owner.videoView.isPlaying()) {
            owner.loadingBar.setVisibility(View.VISIBLE);
        } else {
            owner.loadingBar.setVisibility(View.GONE);
        }
        
    }
}
