/*
 * A title bar view that inflates layout_title_with_back into itself, with a back button, a title
 * and a right-hand text action. Texts, icons and the right text's size and colour can come from
 * the BackTitleBar XML attributes when the view is inflated, or from the setters later. Clicks on
 * the back and right views go through this class's onClick, which forwards them to optional
 * listeners. A back click with no listener finishes the hosting Activity.
 */
package com.cd673.app.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cd673.app.R;

public class TitleWithBackView extends FrameLayout implements View.OnClickListener {

	private View.OnClickListener backClickListener;
	private View.OnClickListener rightClickListener;
	private TextView titleText;
	private TextView backButton;
	private TextView rightText;	
	private View bottomLine;

	/**
	 * -1 marks that no icon was given. The attribute reads use it as their fallback, so an absent
	 * attribute leaves the icon unset.
	 */
	private int leftIconResId = -1;
	private int rightIconResId = -1;
	private Context context;
	/**
	 * Starts as 14 in dp; the XML constructor converts it to pixels before using it as the
	 * fallback size.
	 */
	private int textSize = 14;
	private int textColor = 0xff272727;

	public TitleWithBackView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public TitleWithBackView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
		// initView must run first because every attribute below is applied to the child views it
		// looks up.
		TypedArray array = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.BackTitleBar, 0, 0);
		CharSequence title = array.getText(R.styleable.BackTitleBar_titleText);
		if (!TextUtils.isEmpty(title)) {
			titleText.setText(title);
		}
		CharSequence backText = array
				.getText(R.styleable.BackTitleBar_backText);

		if (!TextUtils.isEmpty(backText)) {
			backButton.setText(backText);
		}
		
		CharSequence rightText = array
				.getText(R.styleable.BackTitleBar_rightText);

		if (!TextUtils.isEmpty(rightText)) {
			this.rightText.setText(rightText);
		}
		leftIconResId = array.getResourceId(
				R.styleable.BackTitleBar_leftIcon, leftIconResId);
		if (leftIconResId != -1) {
			setLeftIcon(leftIconResId);
		}
		rightIconResId = array.getResourceId(
				R.styleable.BackTitleBar_rightIcon, rightIconResId);
		if (rightIconResId != -1) {
			setRightIcon(rightIconResId);
		}
		// Converts the 14 dp default to pixels using the screen density, e.g. density 3.0 gives 42
		// px. That value is used only when rightTextSize is not set, since getDimensionPixelSize
		// already returns pixels.
		textSize = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, textSize, getResources()
						.getDisplayMetrics());
		this.textSize = array.getDimensionPixelSize(
				R.styleable.BackTitleBar_rightTextSize, textSize);
		// The unit is PX because textSize already holds pixels; the default unit would scale it a
		// second time.
		this.rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
		this.textColor = array.getColor(R.styleable.BackTitleBar_rightTextColor,
				this.textColor);		
		this.rightText.setTextColor(this.textColor);
		array.recycle();
	}

	@SuppressLint("InflateParams")
	private void initView() {
		// Inflating with a null parent drops the root's layout_ attributes, and addView then gives
		// it FrameLayout's default parameters.
		addView(LayoutInflater.from(context).inflate(
				R.layout.layout_title_with_back, null));
		backButton = findViewById(R.id.back_btn);
		titleText = findViewById(R.id.title_tv);
		rightText = findViewById(R.id.tv_right);
		backButton.setOnClickListener(this);
		rightText.setOnClickListener(this);
		bottomLine = findViewById(R.id.view_bottom);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			if (backClickListener != null) {
				backClickListener.onClick(v);
			} else if(context instanceof Activity){
				((Activity)context).finish();
			}
			break;
		case R.id.tv_right:
			if (rightClickListener != null) {
				rightClickListener.onClick(v);
			}
			break;

		default:
			break;
		}
	}

	public TitleWithBackView setTitle(int title) {
		titleText.setText(title);
		return this;
	}

	public TitleWithBackView setTitle(CharSequence title) {
		titleText.setText(title);
		return this;
	}

	public TitleWithBackView setBackText(int text) {
		backButton.setText(text);
		return this;
	}

	public TitleWithBackView setBackText(CharSequence text) {
		backButton.setText(text);
		return this;
	}
	
	public void setLeftButtonVisible(boolean visible){
		// INVISIBLE keeps the button's space, so the other views don't shift when it is hidden.
		backButton.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
	}
	/**
	 * This replaces the view's own click handler on the back button. After that, onClick, the back
	 * listener and the finish fallback are no longer used for this button.
	 */
	public void setLeftButtonOnClickListener(View.OnClickListener listener){
		backButton.setOnClickListener(listener);
	}

	public TitleWithBackView setRightText(int text) {
		rightText.setText(text);
		return this;
	}
	public TitleWithBackView setRightText(CharSequence text) {
		rightText.setText(text);
		return this;
	}
	
	public TextView getRightText(){
		return this.rightText;
	}
	
	public void setBottomLineVisibility(boolean visible){
		bottomLine.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
	}

	public void setLeftIcon(int resId) {
		Drawable drawable = context.getResources().getDrawable(
				resId);
		// setCompoundDrawables draws using the drawable's bounds, so they are set to its minimum
		// size first. Without bounds the icon would have zero size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		backButton.setCompoundDrawables(drawable, null, null, null);
	}

	/**
	 * A null drawable is ignored and the current icon stays, unlike the resource-id overload.
	 */
	public void setLeftIcon(Drawable drawable) {
		if (drawable != null) {
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			backButton.setCompoundDrawables(drawable, null, null, null);
		}
	}

	public void setRightIcon(int resId) {
		Drawable drawable = context.getResources().getDrawable(
				resId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		rightText.setCompoundDrawables(null, null, drawable, null);
	}
	public void setRightIcon(Drawable drawable) {
		if (drawable != null) {
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			rightText.setCompoundDrawables(null, null, drawable, null);
		}
	}

	public View.OnClickListener getOnBackClickListener() {
		return backClickListener;
	}

	/**
	 * The listener is read on each click; passing null brings back the finish-the-Activity
	 * fallback.
	 */
	public void setOnBackClickListener(View.OnClickListener listener) {
		this.backClickListener = listener;
	}

	public View.OnClickListener getOnRightClickListener() {
		return rightClickListener;
	}

	public void setOnRightClickListener(View.OnClickListener listener) {
		this.rightClickListener = listener;
	}

}
