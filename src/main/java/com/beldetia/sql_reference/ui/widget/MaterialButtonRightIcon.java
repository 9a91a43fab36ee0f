package com.beldetia.sql_reference.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

/**
 * A MaterialButton whose host moves its icon to the right of the text.
 */
public class MaterialButtonRightIcon extends MaterialButton {
	public MaterialButtonRightIcon(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
