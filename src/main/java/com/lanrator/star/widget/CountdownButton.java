/*
 * Button that runs a 60-second countdown in one-second steps. While the countdown runs, the label
 * shows the seconds left and clicks are blocked. When it ends or is stopped, the label shows the
 * resend text and clicks work again.
 */
package com.lanrator.star.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

import com.lanrator.star.R;

public class CountdownButton extends Button {
	
	/**
	 * One timer per button, reused by every start: 60000 ms in total, ticking every 1000 ms.
	 */
	private CountdownTimer timer = new CountdownTimer(60 * 1000, 1000);

	public CountdownButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void startCountdown() {
		timer.start();
		this.setTextColor(getResources().getColor(R.color.color1));
        this.setBackgroundResource(R.drawable.code_sel);
	}
	
	public void stopCountdown() {
		// onFinish is called by hand because CountDownTimer.cancel does not run it, so the label,
		// color and clickability reset at once.
		timer.onFinish();
		timer.cancel();
	}
	
	// 60秒倒计时
    class CountdownTimer extends CountDownTimer {

        public CountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

		@Override
		public void onFinish() {
            CountdownButton.this.setText("重新发送");
            CountdownButton.this.setClickable(true);
            CountdownButton.this.setTextColor(getResources().getColor(R.color.color4));
		}

		@Override
		public void onTick(long millisUntilFinished) {
            CountdownButton.this.setClickable(false);
            // Integer division truncates, so 42500 ms left shows as "42s".
            CountdownButton.this.setText(millisUntilFinished / 1000 + "s");
		}
    	
    }

}
