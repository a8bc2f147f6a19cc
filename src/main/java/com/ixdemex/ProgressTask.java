/*
 * Progress loop that reposts itself on the static handler every 200 ms until removeCallbacks stops
 * it. Each run copies the VideoView's position into the seek bar, whose max is the duration in ms,
 * and into the current-time label.
 */
package com.ixdemex;

class ProgressTask implements Runnable {
    final MyVideoView owner;
    
    ProgressTask(MyVideoView owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        int totalDuration = owner.videoView.getDuration();
        owner.currentPosition = owner.videoView.getCurrentPosition();
        owner.seekBar.setMax(totalDuration);
        if (owner.currentPosition >= 0 && totalDuration != 0) {
            // Setting progress also fires SeekListener.onProgressChanged, which writes the same
            // label.
            owner.seekBar.setProgress(owner.currentPosition);
        }
        owner.currentTimeView.setText(owner.formatTime(owner.currentPosition));
        MyVideoView.handler.postDelayed(owner.progressTask, 200);
        
    }
}
