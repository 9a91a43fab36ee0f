package com.beldetia.sql_reference.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A WebView that shows its action button once scrolled down; tapping the button scrolls back to
 * the top.
 */
public class ObservableWebView extends WebView {
	private FloatingActionButton actionButton;

	public ObservableWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setActionButton(FloatingActionButton actionButton) {
		this.actionButton = actionButton;
		actionButton.setOnClickListener(view -> scrollTo(0, 0));
	}

	@Override
	protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
		super.onScrollChanged(left, top, oldLeft, oldTop);
		if (actionButton != null) {
			actionButton.setVisibility(top > 0 ? VISIBLE : GONE);
		}
	}
}
