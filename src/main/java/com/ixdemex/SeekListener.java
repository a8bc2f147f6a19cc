/*
 * Links the seek bar to the video. Every progress change writes the formatted time to the
 * current-time label, and on release the video seeks to the bar's progress in ms, which matches
 * the duration-based max that ProgressTask sets.
 */
package com.ixdemex;

import android.widget.SeekBar;

class SeekListener implements SeekBar.OnSeekBarChangeListener {
    final MyVideoView owner;
    
    SeekListener(MyVideoView owner) {
        this.owner = owner;
    }
    
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        owner.videoView.getDuration();
        seekBar.getMax();
        // Keeps currentPosition in step with the drop point until ProgressTask next overwrites it.
        owner.currentPosition = seekBar.getProgress();
        // The icon follows the player's actual state, not the playing flag.
        if (owner.videoView.isPlaying()) {
            owner.videoView.seekTo(seekBar.getProgress());
            owner.playButton
                    .setBackgroundResource(R.drawable.selector_zanting);
        } else {
            owner.videoView.seekTo(seekBar.getProgress());
            owner.playButton
                    .setBackgroundResource(R.drawable.selector_bofang);
        }
        
    }
    
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        
    }
    
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        // fromUser is not checked, so ProgressTask's own updates also write this label.
        owner.currentTimeView.setText(owner.formatTime(progress));
        
    }
}
