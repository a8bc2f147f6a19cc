/*
 * Turns sensor angles into orientation requests while respecting a size-button choice. The ranges
 * 0–30 and 330 up count as upright, 180–210 as reverse upright, 230–310 as landscape and 50–130 as
 * reverse landscape. Other angles, including -1 for a flat device, change nothing. Without a user
 * toggle, a range requests its orientation only when landscapeRequested differs. With a toggle,
 * userToggled is cleared only once the device agrees with the button's choice.
 */
package com.ixdemex;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

class RotationListener extends OrientationEventListener {
	final MyVideoView owner;
	RotationListener(MyVideoView mVideoView, Context context) {
		super(context);
		this.owner = mVideoView;
	}

	@Override
	public void onOrientationChanged(int orientation) {
		if ((orientation >= 0 && orientation <= 30)
				|| orientation >= 330) {
			// 竖屏 手机正方向
			if (owner.userToggled) {
				// After a button landscape (restoreOnRotate false), the toggle is kept here. After
				// a button portrait, holding the device upright hands control back to the sensor
				// and re-arms restoreOnExit.
				if (!owner.landscapeRequested
						|| owner.restoreOnRotate) {
					owner.restoreOnExit = true;
					owner.userToggled = false;
					owner.landscapeRequested = false;
				}
			} else {
				// Only a change away from landscape requests portrait, so repeated events in this
				// range do nothing.
				if (owner.landscapeRequested) {
					((Activity) owner.context)
							.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					owner.landscapeRequested = false;
					owner.userToggled = false;
				}
			}
			return;
		} else if (orientation >= 180 && orientation <= 210) {
			if (owner.userToggled) {
				if (!owner.landscapeRequested
						|| owner.restoreOnRotate) {
					owner.restoreOnExit = true;
					owner.userToggled = false;
					owner.landscapeRequested = false;
				}
			} else {
				if (owner.landscapeRequested) {
					((Activity) owner.context)
							.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
					owner.landscapeRequested = false;
					owner.userToggled = false;
				}
			}
			return;
		} else if (orientation >= 230 && orientation <= 310) {
			if (owner.userToggled) {
				// After a button portrait (restoreOnExit false), tilting is ignored. After a
				// button landscape, a matching device re-arms restoreOnRotate and returns control
				// to the sensor.
				if (owner.landscapeRequested
						|| owner.restoreOnExit) {
					owner.restoreOnRotate = true;
					owner.userToggled = false;
					owner.landscapeRequested = true;
				}
			} else {
				// This range requests normal landscape; the range 50–130 below requests reverse
				// landscape with the same flag updates.
				if (!owner.landscapeRequested) {
					((Activity) owner.context)
							.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					owner.landscapeRequested = true;
					owner.userToggled = false;
				}
			}
			return;
		} else if (orientation >= 50 && orientation <= 130) {
			if (owner.userToggled) {
				if (owner.landscapeRequested
						|| owner.restoreOnExit) {
					owner.restoreOnRotate = true;
					owner.userToggled = false;
					owner.landscapeRequested = true;
				}
			} else {
				if (!owner.landscapeRequested) {
					((Activity) owner.context)
							.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
					owner.landscapeRequested = true;
					owner.userToggled = false;
				}
			}
			return;
		}
	}
}
