package com.renlavex.raz.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that darkens its image and background while it is pressed, so a tap shows on buttons
 * drawn from plain pictures.
 */
public class ClickImageView extends ImageView {

	public ClickImageView(Context context) {
		super(context);
	}

	public ClickImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ClickImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		if (isPressed()) {
			setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
			if (getBackground() != null) {
				getBackground().mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
			}
		} else {
			clearColorFilter();
			if (getBackground() != null) {
				getBackground().clearColorFilter();
			}
		}
	}
}
