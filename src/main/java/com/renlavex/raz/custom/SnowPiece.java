package com.renlavex.raz.custom;

import android.graphics.Bitmap;

/**
 * The falling picture of a SingleSnowView.
 */
class SnowPiece {

	float x, y;
	float rotation;
	/** px per second */
	float speed;
	/** degrees per second */
	float rotationSpeed;
	int width, height;
	Bitmap bitmap;
}
