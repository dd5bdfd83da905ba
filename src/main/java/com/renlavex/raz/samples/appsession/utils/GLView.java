package com.renlavex.raz.samples.appsession.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;

/**
 * The OpenGL ES 2.0 surface the AR renderer draws on.
 */
public class GLView extends GLSurfaceView {

	public GLView(Context context) {
		super(context);
	}

	/**
	 * translucent asks for an alpha channel, so the layout behind shows through.
	 */
	public void init(boolean translucent, int depth, int stencil) {
		if (translucent) {
			getHolder().setFormat(PixelFormat.TRANSLUCENT);
		}
		setEGLContextClientVersion(2);
		setEGLConfigChooser(8, 8, 8, translucent ? 8 : 0, depth, stencil);
	}
}
