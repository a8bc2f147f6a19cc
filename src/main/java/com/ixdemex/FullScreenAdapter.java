/*
 * Default FullScreenCallback held by MyVideoView. Both methods are empty, so the size button
 * changes only the requested orientation.
 */
package com.ixdemex;

class FullScreenAdapter implements FullScreenCallback {
    final MyVideoView owner;
    
    FullScreenAdapter(MyVideoView owner) {
        this.owner = owner;
    }
    
    @Override
    public void exitFullScreen() {

    }
    
    @Override
    public void enterFullScreen() {

    }
}
