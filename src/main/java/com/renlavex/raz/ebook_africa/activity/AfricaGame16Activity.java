/*
 * Taps on the four pieces are handed to a Game16ViewRunnable on a new thread, and handleViewTap
 * does the work for each piece. It hides the piece, counts it in piecesBack and switches Humpty's
 * picture to the matching numbered image. The last piece plays the good sound and starts a delayed
 * thread with 2000 and message 1 instead of the piece sound. The player, the scales and the back
 * key come from AfricaBookGameActivity.
 */
package com.renlavex.raz.ebook_africa.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.R;
import com.renlavex.raz.data.BookLevelA;
import com.renlavex.raz.data.ImageLayouts;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAfrica;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.MediaCommon;

/**
 * Game of book 16, "Humpty Dumpty": Humpty has fallen and lies in four pieces; each tapped piece
 * goes back onto him, and when he is whole again the finish screen opens.
 */
public class AfricaGame16Activity extends AfricaBookGameActivity implements View.OnClickListener {

	private RelativeLayout backgroundLayout;
	private TextView titleText;
	private ImageView closeView;
	private ImageView humptyView;
	private ImageView[] pieceViews;
	/**
	 * Goes from 0 to the number of pieces, and it is also the number in Humpty's image name,
	 * humpty_0 at the start.
	 */
	private int piecesBack = 0;
	Handler handler = new Game16Handler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.af_game_16);
		initViews();
		// The prologue's name goes through BaseCommon.mp3Path with the context, but the piece
		// sound does not.
		playSound(CommonAfrica.path_game + BaseCommon.mp3Path(context, "humpty_dumpty_prologue.mp3"));
	}

	/**
	 * fourCornersRects: 0-3 the pieces, 8 Humpty in the middle, 9 the close button.
	 */
	private void placeView(View view, int index) {
		// The index picks a design rectangle, which is then scaled by the base class's scaleX and
		// scaleY.
		videoBiz.setViewPosition(view, index, ImageLayouts.fourCornersRects, scaleX, scaleY, 0, 0, 1);
	}

	private void initViews() {
		backgroundLayout = (RelativeLayout) findViewById(R.id.backgroundLayout);
		titleText = (TextView) findViewById(R.id.tv_title);
		closeView = (ImageView) findViewById(R.id.iv_close);
		humptyView = (ImageView) findViewById(R.id.iv_anim);
		int[] ids = { R.id.iv_pic_1, R.id.iv_pic_2, R.id.iv_pic_3, R.id.iv_pic_4 };
		pieceViews = new ImageView[ids.length];
		for (int i = 0; i < ids.length; i++) {
			pieceViews[i] = (ImageView) findViewById(ids[i]);
			placeView(pieceViews[i], i);
			// Piece i gets image humpty_piece_(i+1), so the image names count from 1.
			pieceViews[i].setImageDrawable(CommonBitmap.drawableChange(imagePath, "humpty_piece_" + (i + 1)));
			pieceViews[i].setOnClickListener(this);
		}
		placeView(humptyView, 8);
		placeView(closeView, 9);
		titleText.setText(BookLevelA.BOOKS[15][1]);
		humptyView.setImageDrawable(CommonBitmap.drawableChange(imagePath, "humpty_0"));
		backgroundLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "humpty_bg"));
		closeView.setOnClickListener(this);
	}

	/**
	 * Puts a tapped piece back; Humpty's picture shows how many pieces are back.
	 */
	final void handleViewTap(View view) {
		// A piece already put back is invisible, so a second tap on it, even one queued on another
		// thread, is not counted.
		if (view.getVisibility() != View.VISIBLE)
			return;
		view.setVisibility(View.INVISIBLE);
		piecesBack++;
		// For example, the third piece makes piecesBack 3 and shows humpty_3, and the fourth shows
		// humpty_4.
		humptyView.setImageDrawable(CommonBitmap.drawableChange(imagePath, "humpty_" + piecesBack));
		// This compares with pieceViews.length, so adding a piece view raises the count needed for
		// the finish.
		if (piecesBack < pieceViews.length) {
			playSound(CommonAfrica.path_game + "humpty_piece.mp3");
		} else {
			MediaCommon.playEgGood(context);
			new Thread(new Game16DelayedMessageRunnable(this, 2000, 1)).start();
		}
	}

	@Override
	public void onClick(View v) {
		// Closing releases the player through the base class before finishing.
		if (v == closeView) {
			finishGame();
		} else {
			new Thread(new Game16ViewRunnable(this, v)).start();
		}
	}
}
