/*
 * A two-button confirm dialog that forwards both button clicks to one DialogClickListener, which
 * tells them apart by the clicked view. Back and outside touches do not cancel it, and it does not
 * dismiss itself on a click, so the listener has to close it.
 */
package com.lanrator.star.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lanrator.star.R;

/**是的、取消提示框
 */
public class OkCancelDialog extends Dialog implements View.OnClickListener {
	
	
	Context context;
	Button okButton;
	Button cancelButton;

	DialogClickListener listener;

	public OkCancelDialog(Context context,DialogClickListener listener) {
		super(context, R.style.theme_dialog);
		this.context=context;
		// Only this constructor sets listener, which onClick calls without a null check.
		this.listener=listener;
	}

	public OkCancelDialog(Context context, int theme) {
		super(context, theme);
	}

	protected OkCancelDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_ok_or_cancel);
		okButton=(Button)findViewById(R.id.btnOk);
		cancelButton=(Button)findViewById(R.id.btnCancel);
		setCanceledOnTouchOutside(false);//表示此提示框以外的其他地方不可以点击
		setCancelable(false);//表示此提示框不可以消失
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	//交给监听器区分是哪个按钮的点击
	@Override
	public void onClick(View v) {
		// The clicked view is either okButton or cancelButton, so its id, btnOk or btnCancel,
		// identifies the choice.
		listener.onButtonClick(v);
	}
	
	/**弹框点击接口*/
	public interface DialogClickListener{
		void onButtonClick(View v);
	}

}
