/*
 * A LinearLayout with the two usual constructors; the second one lets it be inflated from XML. It
 * adds no behavior of its own.
 */
package com.renrirex.modulomasagrovet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Panel that holds the calculators' popup lists.
 */
public class TransparentPanel extends LinearLayout {

	public TransparentPanel(Context context) {
		super(context);
	}

	public TransparentPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
