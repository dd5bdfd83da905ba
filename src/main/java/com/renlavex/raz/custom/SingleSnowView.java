/*
 * A view that draws one SnowPiece bitmap rotated about its own center at the piece's position. An
 * endless 2-second ValueAnimator from 0 to 1 drives a SingleSnowUpdateListener that receives this
 * view; onDraw dereferences piece, so it must be set before the first draw.
 */
package com.renlavex.raz.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import com.renlavex.raz.R;

public class SingleSnowView extends View {
	SnowPiece piece;
	private ValueAnimator animator;
	long startTime;
	private Matrix matrix;
	private Bitmap bitmap;

	public SingleSnowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SingleSnowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		animator = ValueAnimator.ofFloat(0f, 1f);
		init();
	}

	private void init() {
		matrix = new Matrix();
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.snow_hook1);
		animator.addUpdateListener(new SingleSnowUpdateListener(this));
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setDuration(2000);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Rotate around the bitmap's center, then move it to its position
		matrix.setTranslate(-(piece.width) / 2, -(piece.height) / 2);
		matrix.postRotate(piece.rotation);
		// The first translate puts the bitmap's center at the origin so the rotation spins it in
		// place; adding half the size back puts the top-left at (x, y), e.g. a 40 px piece at x
		// 100 gets its center at 120.
		matrix.postTranslate(piece.width / 2 + piece.x, piece.height / 2 + piece.y);
		canvas.drawBitmap(piece.bitmap, matrix, null);
	}
}
