package com.renlavex.raz.custom;

import android.graphics.Bitmap;

import java.util.Random;

/**
 * One snowflake of SnowView: where it is, how it turns and how fast it falls.
 */
class Flake {

	private static final Random random = new Random();

	float x, y;
	float rotation;
	/** px per second */
	float speed;
	/** degrees per second */
	float rotationSpeed;
	int width, height;
	Bitmap bitmap;

	/**
	 * @param xRange width of the area the flake may start in, in px
	 */
	static Flake create(Bitmap bitmap, int xRange) {
		Flake flake = new Flake();
		// 大小为原图的 0.5 到 1 倍
		float size = 0.5f + random.nextFloat() / 2;
		flake.width = (int) (bitmap.getWidth() * size);
		flake.height = (int) (bitmap.getHeight() * size);
		flake.bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, flake.width),
				Math.max(1, flake.height), true);
		flake.x = random.nextFloat() * Math.max(1, xRange - flake.width);
		flake.y = -flake.height - random.nextFloat() * flake.height * 4;
		flake.speed = 50 + random.nextFloat() * 100;
		flake.rotation = random.nextFloat() * 180 - 90;
		flake.rotationSpeed = random.nextFloat() * 90 - 45;
		return flake;
	}

	/** 下落 seconds 秒，落出底部后回到顶部 */
	void fall(float seconds, int bottom) {
		y += speed * seconds;
		rotation += rotationSpeed * seconds;
		if (y > bottom) {
			y = -height;
		}
	}
}
