/*
 * A modal waiting dialog with an optional message: the text is read in onCreate, and a null or
 * empty message hides the text line. Back and outside touches do not cancel it, so the calling
 * code must dismiss it.
 */
package com.lanrator.star.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanrator.star.R;

/**等待框
 */
public class LoadingDialog extends Dialog{

	private TextView messageView;
	private String message;
	public LoadingDialog(Context context) {
		super(context, R.style.theme_dialog);
	}

	public LoadingDialog(Context context,String message) {
		super(context, R.style.theme_dialog);
		this.message=message;
	}
	
	/**
	 * The message only reaches the screen through onCreate, so it must be set before the dialog is
	 * first shown.
	 */
	public void setMessage(String message){
		this.message=message;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_progress_custom);
		this.setCanceledOnTouchOutside(false);//表示此提示框以外的其他地方不可以点击
		this.setCancelable(false);//表示此提示框不可以消失
		messageView=(TextView)this.findViewById(R.id.tvMsg);
		if(message==null||message.equals("")){
			messageView.setVisibility(View.GONE);
		}else{
			messageView.setText(message);
		}
	}
}
