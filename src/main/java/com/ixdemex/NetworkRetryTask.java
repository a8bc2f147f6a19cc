/*
 * Polling started by ErrorListener: every 500 ms it checks for Wi-Fi. Once Wi-Fi is connected, it
 * re-enables the play button, stops polling, reloads the stored uri through setUri and clears
 * playing.
 */
package com.ixdemex;

class NetworkRetryTask implements Runnable {
    final MyVideoView owner;
    
    NetworkRetryTask(MyVideoView owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        if (MyVideoView.isWifiConnected(owner.context)) {
            owner.playButton
                    .setBackgroundResource(R.drawable.selector_bofang);
            owner.playButton.setEnabled(true);
            MyVideoView.handler.removeCallbacks(owner.networkRetryTask);
            owner.setUri(owner.uri);
            // This is cleared after the reload, so the next play tap takes the start branch.
            owner.playing = false;
        } else {
            MyVideoView.handler.postDelayed(owner.networkRetryTask,
                    500);
        }
        
    }
}
