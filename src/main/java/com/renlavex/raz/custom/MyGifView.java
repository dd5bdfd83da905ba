/*
 * A view that decodes one animated GIF resource into a Movie in its constructor and plays it in a
 * loop at the top-left corner by redrawing itself continuously.
 */
package com.renlavex.raz.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.util.AttributeSet;
import android.view.View;

import com.renlavex.raz.R;

import java.io.IOException;
import java.io.InputStream;

public class MyGifView extends View {

	private Movie movie;
	private long startTime = 0;

	public MyGifView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		InputStream is = context.getResources().openRawResource(
				R.drawable.easy_gif);
		try {
			movie = Movie.decodeStream(is);
		} finally {
			try {
				is.close();
			} catch (IOException ignored) {
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		long currentTime = System.currentTimeMillis();
		// The first draw sets the time origin, and later draws measure elapsed time against it.
		if (startTime == 0) {
			startTime = currentTime;
		}

		if (movie != null) {
			int duration = movie.duration();
			if (duration != 0) {
				// Elapsed time wraps by the duration, e.g. 2500 ms into a 1000 ms movie shows
				// frame time 500; a zero duration is skipped to avoid division by zero.
				int relTime = (int) ((currentTime - startTime) % duration);
				movie.setTime(relTime);
			}
			movie.draw(canvas, 0, 0);
			// Invalidating on every draw keeps the animation running for as long as the view is
			// drawn.
			invalidate();
		}
		super.onDraw(canvas);
	}
}
