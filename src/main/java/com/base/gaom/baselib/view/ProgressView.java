/*
 * A loading overlay that covers the activity's content area with a background image, a spinner and
 * a line of text. The activity constructors call init, which builds the three child views and
 * works out their sizes from the drawable and from dip constants; onLayout then centres each child
 * in the overlay, shifting the spinner and the text vertically. show and dismiss attach the
 * overlay to the window's content frame and detach it, keeping isrun in step, and the back key
 * also dismisses it.
 */
package com.base.gaom.baselib.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.gaom.baselib.R;

public class ProgressView extends RelativeLayout {

	private static final int BAR_SIZE_DIP = 35;
	/**
	 * onLayout subtracts these offsets from the centred top edge, so the positive bar offset moves
	 * the spinner up and the negative text offset moves the text down.
	 */
	private static final int TEXT_CENTER_Y_OFFSET_DIP = -15;
	private static final int TEXT_HEIGHT_DIP = 25;
	private static final int BAR_CENTER_Y_OFFSET_DIP = 12;

	
	private Resources resources;
	private String text = "";

	private View alert;
	private TextView textView;
	private ProgressBar bar;
	private int alertWidth;
	private int alertHeight;
	private int barHeight;
	private int barWidth;
	private int barOffset;
	private int textHeight;
	private int textWidth;
	private int textOffset;
	private OnCancelListener listener;
	private FrameLayout contentFrame;
	/**
	 * Set by show and cleared by dismiss or the back key; setIsrun changes only the flag, not
	 * whether the overlay is attached.
	 */
	private boolean isrun = false;
	private Activity activity;
	
	public ProgressView(Activity activity) {
		super(activity);
		this.activity = activity;
		resources = this.getResources();
		init();
	}

	public ProgressView(Activity activity, int resourceId) {
		super(activity);
		this.activity = activity;
		resources = this.getResources();
		this.text = resources.getText(resourceId).toString();
		init();
	}
	
	public ProgressView(Activity activity, String text) {
		super(activity);
		this.activity = activity;
		resources = this.getResources();
		this.text = text;
		init();
	}

	public ProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@SuppressWarnings("deprecation")
	public void init(){
		ScreenProperty property = new ScreenProperty(activity);
		this.setBackgroundColor(Color.TRANSPARENT);
			// The frame that show adds this overlay to and dismiss removes it from.
			contentFrame = (FrameLayout) ((ViewGroup) activity.getWindow().getDecorView()).findViewById(android.R.id.content);
		// A clickable view consumes touches, so taps on the overlay do not reach the views beneath
		// it.
		this.setClickable(true);

		alert = new View(activity);
		Drawable alertDrawable = resources.getDrawable(R.drawable.progressview);
		// The alert box is two thirds of the drawable's intrinsic size, so a 300 by 240 image
		// gives a 200 by 160 box.
		alertWidth = alertDrawable.getIntrinsicWidth() * 2 / 3;
		alertHeight = alertDrawable.getIntrinsicHeight() * 2 / 3;
		alert.setBackgroundResource(R.drawable.progressview);

		this.addView(alert);

		bar = new ProgressBar(this.getContext(), null, android.R.attr.progressBarStyleSmall);
		bar = (ProgressBar) LayoutInflater.from(activity).inflate(R.layout.holo_view_progress, null);
		barWidth = barHeight = property.dip2px(BAR_SIZE_DIP);
		barOffset = property.dip2px(BAR_CENTER_Y_OFFSET_DIP);
		this.addView(bar);

		// The text strip is as wide as the alert box, so its centred text lines up with the box.
		textWidth = alertWidth;
		textHeight = property.dip2px(TEXT_HEIGHT_DIP);

		textView = new TextView(activity);
		textView.setTextSize(13);
		textView.setTextColor(Color.WHITE);
		textView.setGravity(Gravity.CENTER);
		textView.setText(text);
		textOffset = property.dip2px(TEXT_CENTER_Y_OFFSET_DIP);
		this.addView(textView, new LayoutParams(textWidth, textHeight));
		
		
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int w = right - left;
		int h = bottom - top;

		int fw = alertWidth;
		int fh = alertHeight;
		int fl = (w - fw) / 2;
		int ft = (h - fh) / 2;
		alert.layout(fl, ft, fl + fw, ft + fh);

		int bw = barWidth;
		int bh = barHeight;
		int bl = (w - bw) / 2;
		int bt = (h - bh) / 2 - barOffset;
		bar.layout(bl, bt, bl + bw, bt + bh);

		int tw = textWidth;
		int th = textHeight;
		int tl = (w - tw) / 2;
		int tt = (h - th) / 2 - textOffset;
		textView.layout(tl, tt, tl + tw, tt + th);
		
	}

	public String getText() {
		return text;
	}

	public ProgressView setText(String text) {
		// The TextView is updated and a redraw requested only when the new value is not the same
		// reference; either way the view is returned for chaining.
		if(this.text != text){
			this.text = text;
			textView.setText(text);
			invalidate();
		}
		return this;
	}
	
	public ProgressView setText(int resourceId) {
		String text = resources.getText(resourceId).toString();
		if(this.text != text){
			this.text = text;
			textView.setText(text);
			invalidate();
		}
		return this;
	}
	
	public OnCancelListener getOnCancelListener() {
		return listener;
	}

	public ProgressView setOnCancelListener(OnCancelListener listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * Making the overlay focusable lets it receive key events, which onKeyDown uses for the back
	 * key.
	 */
	public void show() {
		isrun = true;
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		contentFrame.addView(this);
	}
	public void dismiss() {
		isrun = false;
		contentFrame.removeView(this);
	}
	
	public interface OnCancelListener{
		public void onCancel(ProgressView progress);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back dismisses the overlay, and the event is still passed on to the parent handler.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			dismiss();
			break;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	public boolean isIsrun() {
		return isrun;
	}

	public void setIsrun(boolean isrun) {
		this.isrun = isrun;
	}
	
	
}
