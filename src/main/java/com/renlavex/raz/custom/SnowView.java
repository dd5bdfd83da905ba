/*
 * A view that animates many flakes: init decodes five flake bitmaps, startSnowing adds 15 Flake
 * objects built from randomly chosen bitmaps and starts an endless 2-second animator whose
 * SnowUpdateListener receives this view, and onDraw paints each flake rotated about its center.
 * Attaching restarts the animator when flakes exist and detaching cancels it, so it runs only
 * while the view is in a window.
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

import java.util.ArrayList;

public class SnowView extends View {
	private ArrayList<Bitmap> flakeBitmaps;
	ArrayList<Flake> flakes;
	private ValueAnimator animator;
	long startTime;
	private Matrix matrix;
	private Bitmap flakeBitmap1;
	private Bitmap flakeBitmap2;
	private Bitmap flakeBitmap3;
	private Bitmap flakeBitmap4;
	private Bitmap flakeBitmap5;
	private int flakeCount = 0;

	public SnowView(Context context) {
		this(context, null);
	}

	public SnowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SnowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		animator = ValueAnimator.ofFloat(0f, 1f);
		init();
	}

	private void init() {
		matrix = new Matrix();
		flakes = new ArrayList<Flake>();
		flakeBitmap1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.snow_hook1);
		flakeBitmap2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.snow_hook2);
		flakeBitmap3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.snow_hook3);
		flakeBitmap4 = BitmapFactory.decodeResource(getResources(),
				R.drawable.snow_hook1);
		flakeBitmap5 = BitmapFactory.decodeResource(getResources(),
				R.drawable.snow_hook4);
		flakeBitmaps = new ArrayList<Bitmap>();
		flakeBitmaps.add(flakeBitmap1);
		flakeBitmaps.add(flakeBitmap2);
		flakeBitmaps.add(flakeBitmap3);
		flakeBitmaps.add(flakeBitmap4);
		flakeBitmaps.add(flakeBitmap5);
		animator.addUpdateListener(new SnowUpdateListener(this));
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setDuration(2000);
	}

	public void startSnowing(int num) {
		startTime = System.currentTimeMillis();
		// num goes unchanged to Flake.create for each new flake.
		addFlakes(15, num);
		animator.start();
	}

	public void addFlakes(int amount, int num) {
		// The limit is checked before a batch, so a whole batch is added while the count is below
		// 75; e.g. 60 plus 15 reaches 75 and blocks later calls, while a count of 74 would grow to
		// 89.
		if (flakeCount < 75) {
			for (int i = 0; i < amount; i++) {
				// Math.random() is below 1, so the index falls in 0 to 4, one for each bitmap in
				// the list.
				int bitmapIndex = (int) (Math.random() * 5);
				Flake flake = Flake.create(flakeBitmaps.get(bitmapIndex), num);
				flakes.add(flake);
			}
			flakeCount += amount;
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restarts only when flakes exist and the animator is not already started, e.g. after a
		// detach cancelled it.
		if (flakeCount > 0 && !animator.isStarted()) {
			animator.start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		animator.cancel();
		super.onDetachedFromWindow();
	}

	public int getSnowNumber() {
		// Reports at most 75 even when a batch pushed the count past it.
		return flakeCount < 75 ? flakeCount : 75;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// One shared matrix serves all flakes; setTranslate resets it for each.
		for (Flake flake : flakes) {
			// Rotate around the bitmap's center, then move it to its position
			matrix.setTranslate(-(flake.width) / 2, -(flake.height) / 2);
			matrix.postRotate(flake.rotation);
			matrix.postTranslate(flake.width / 2 + flake.x, flake.height / 2 + flake.y);
			canvas.drawBitmap(flake.bitmap, matrix, null);
		}
	}
}
