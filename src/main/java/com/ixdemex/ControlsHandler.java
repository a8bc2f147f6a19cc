/*
 * Reacts to the message that setImageMode sends by hiding the control strip in image mode and
 * showing it otherwise. The message's what value is not read.
 */
package com.ixdemex;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ControlsHandler extends Handler {
	final MyVideoView owner;
	
	ControlsHandler(MyVideoView owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (owner.imageMode) {
			owner.controlStrip.setVisibility(View.GONE);
		} else {
			owner.controlStrip.setVisibility(View.VISIBLE);
		}
	}
}
