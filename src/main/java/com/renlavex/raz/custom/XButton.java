package com.renlavex.raz.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button drawn from a background picture; the picture darkens while the button is pressed and
 * fades while it is disabled.
 */
public class XButton extends Button {

	public XButton(Context context) {
		super(context);
	}

	public XButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		if (getBackground() == null) {
			return;
		}
		getBackground().mutate();
		if (isPressed()) {
			getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
		} else {
			getBackground().clearColorFilter();
		}
		getBackground().setAlpha(isEnabled() ? 255 : 128);
	}
}
