/*
 * Hooks that MyVideoView's size button calls just before it requests landscape (enter) or portrait
 * (exit).
 */
package com.ixdemex;

public interface FullScreenCallback {
    public void enterFullScreen();
    
    public void exitFullScreen();
}
