/*
 * Shows a confirmation dialog with the MyDialog style and the alert_dialog layout, and reports
 * which button was pressed to an OnDialogClickListener together with the caller's tag. The
 * constructors only store texts and flags. The views are looked up and filled in onCreate, so
 * changing these fields after the dialog is first created has no effect. A click on either button
 * calls the listener first and then dismisses the dialog.
 */
package com.cd673.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cd673.app.R;

import zuo.biao.library.util.StringUtil;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

	private OnDialogClickListener listener;
	private Context context;
	
	private int tag;//在一个页面中使用多个OnDialogClickListener时，用于区别是哪个OnDialogClickListener

	private Button positiveButton;
	private Button negativeButton;
	private TextView titleView;
	private TextView messageView;
	private String title;
    private String message;
    private String negativeText;
    private String positiveText;
    /**
     * Defaults to true, so the first constructor always shows the negative button; the other two
     * constructors take this flag as an argument.
     */
    private boolean negativeVisible = true;
    
    public ConfirmDialog(Context context,
    					String title,
    					String message,
    					String positiveText,
    					String negativeText,
    					int tag, OnDialogClickListener listener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.tag = tag;
        this.listener = listener;
    }
    
    
    /**
     * Leaves positiveText and negativeText null, so both buttons keep the text set in the layout.
     */
    public ConfirmDialog(Context context,
			String title,
			String message,
			boolean negativeVisible,
			int tag, OnDialogClickListener listener) {
	super(context, R.style.MyDialog);
	this.context = context;
	this.title = title;
	this.message = message;
	this.negativeVisible = negativeVisible;
	this.tag = tag;
	this.listener = listener;
	}
    
    public ConfirmDialog(Context context,
			String title,
			String message,
			boolean negativeVisible,
			String positiveText,
			int tag, OnDialogClickListener listener) {
	super(context, R.style.MyDialog);
	this.context = context;
	this.title = title;
	this.message = message;
	this.negativeVisible = negativeVisible;
	this.positiveText =positiveText;
	this.tag = tag;
	this.listener = listener;
	}
 
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_dialog);

		// A touch outside closes the dialog without going through onClick, so the listener is not
		// called in that case.
		setCanceledOnTouchOutside(true);

		titleView= findViewById(R.id.tvAlertDialogTitle);
		messageView = findViewById(R.id.tvAlertDialogMessage);
		positiveButton = findViewById(R.id.btnAlertDialogPositive);
		negativeButton = findViewById(R.id.btnAlertDialogNegative);
		titleView.setVisibility(StringUtil.isNotEmpty(title, true)?View.VISIBLE:View.GONE);
		// The text comes from StringUtil.getCurrentString(), read right after the isNotEmpty check
		// on title, not from title itself. This line runs even when the title view is hidden.
		titleView.setText(""+StringUtil.getCurrentString());
		if(StringUtil.isNotEmpty(positiveText, true)){
			positiveButton.setText(StringUtil.getCurrentString());
		}
		positiveButton.setOnClickListener(this);
		// When the negative button is hidden it gets no click listener, so onResult can then only
		// report true.
		if (negativeVisible){
			if(StringUtil.isNotEmpty(negativeText, true)){
				negativeButton.setText(StringUtil.getCurrentString());
			}
			negativeButton.setOnClickListener(this);
		}else {
			negativeButton.setVisibility(View.GONE);
		}
		messageView.setText(StringUtil.getString(message));
	}

	@Override
	public void onClick(View v) {
		// The view id decides the result: the positive button gives true and the negative button
		// gives false. The tag is passed back unchanged.
		if (v.getId() == R.id.btnAlertDialogPositive) {
			listener.onResult(tag, true);
		} else if (v.getId() == R.id.btnAlertDialogNegative) {

			listener.onResult(tag, false);
		}
		dismiss();
	}


   public interface OnDialogClickListener{
    	
    	/**
    	 * @param tag 点击的resultCode
    	 * @param isPositive 点击的返回值
    	 */
    	public void onResult(int tag, boolean isPositive); 
    }

}
