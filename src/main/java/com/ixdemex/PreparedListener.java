/*
 * Runs once the source is prepared. It hides the loading bar, starts the progress loop and writes
 * the duration label; for example, 90500 ms shows as "01:30".
 */
package com.ixdemex;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final MyVideoView owner;
    
    PreparedListener(MyVideoView owner) {
        this.owner = owner;
    }
    
    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.e("onPrepared", "onPrepared");
        owner.loadingBar.setVisibility(View.GONE);
        MyVideoView.handler.post(owner.progressTask);
        owner.durationView.setText(owner
                .formatTime(mp
                        .getDuration()));
        
    }
}
