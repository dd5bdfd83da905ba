/*
 * Runs a drag-and-drop matching game. Five picture cards must each be dropped onto their own place
 * in the scene, and a bird card counts once wherever it lands. onCreate scales to a 1280×720
 * design, shuffles order so the six cards start in random slots, places every view, and starts
 * looping background music and an intro effect. onTouch moves a card with the finger and, on
 * release, tests the drop point against the board area and the card's target. handleItemResult
 * then either swaps in the target's new image, plays its sound, counts the card and hides it, or
 * sends the card back to its start slot. When correctCount first reaches six, a
 * Game013DelayedFinish thread starts, and goToFinish releases the audio and opens
 * EbookFinishActivity.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.data.LevelPositions;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.EbookPath;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

import java.util.Random;

public class EbookGame013Activity extends BaseActivity implements
		OnClickListener, OnTouchListener {

	private RelativeLayout rootLayout;
	/**
	 * The Bg views are fixed drop targets at slots 7 to 11, with the board at 6. The Item views
	 * are the draggable cards at shuffled slots 0 to 5.
	 */
	private ImageView boardView, beachBg, oceanBg, cliffBg, lighthouseBg,
			rockBg, beachItem, oceanItem, cliffItem, lighthouseItem, rockItem,
			birdItem, closeButton;

	MediaPlayer bgMusicPlayer = null;
	private MediaPlayer effectPlayer = null;
	private Context context;
	private float scaleX = 1, scaleY = 1;
	private int offsetX = 0, offsetY = 0;
	private float scale = 1f;
	int correctCount = 0;
	/**
	 * touchDownX and touchDownY hold the finger's offset inside the card at ACTION_DOWN; currentX
	 * and currentY hold the card's left and top edges in screen pixels during the drag.
	 */
	private float touchDownX, touchDownY;
	private int currentX, currentY;
	/**
	 * Keeps the bird from being counted again on later drops.
	 */
	private boolean birdPlaced;

	/**
	 * Start slots for the six cards, shuffled in place by shuffleOrder and reused to send a card
	 * back after a miss.
	 */
	int[] order = { 0, 1, 2, 3, 4, 5 };
	private Random random = new Random(System.currentTimeMillis());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ebook_game013);

		// width and height are inherited fields, not set here; a 1920×1080 screen gives scaleX =
		// scaleY = 1.5.
		scaleX = (float) (width) / 1280.0f;
		scaleY = (float) (height) / 720.0f;
		context = EbookGame013Activity.this;
		// Must run before bindViews, which places the cards by order.
		shuffleOrder();
		bindViews();
		playBackgroundMusic(EbookPath.ebookGameBgPath());
		playEffectSound(MediaCommon.getGame013Mp3(0));
	}

	@Override
	public void onClick(View v) {
		if (v == closeButton) {
			releasePlayers();
			finish();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// getX and getY are measured inside the card, so rawX minus them is the card's left
			// edge on screen, and the card does not jump under the finger.
			touchDownX = event.getX();
			touchDownY = event.getY();
			viewWidth = v.getWidth();
			viewHeight = v.getHeight();
			currentX = (int) (event.getRawX() - touchDownX);
			currentY = (int) (event.getRawY() - touchDownY);
			break;
		case MotionEvent.ACTION_MOVE:
			currentX = (int) (event.getRawX() - touchDownX);
			currentY = (int) (event.getRawY() - touchDownY);

			// Only the right and bottom edges are clamped. With width 1280, a 200 px card and rawX
			// 1250 touched 50 px in, currentX is 1200 and is cut to 1080; left and top may go
			// negative.
			if (currentX + viewWidth > width)
				currentX = width - viewWidth;
			if (currentY + viewHeight > height)
				currentY = height - viewHeight;

			// This overload takes only size and position, not the scale factors that placeItem
			// passes.
			v.setLayoutParams(LayoutParameters.setViewPositionParams(viewWidth,
					viewHeight, currentX, currentY));
			break;
		case MotionEvent.ACTION_UP:
			// No branch fills this rect for the bird, so it stays empty and never contains the
			// drop point.
			Rect smallAreaGlobalVisibleRect = new Rect();
			int before = correctCount;
			boolean result = false;
			int answerStatus = 0;

			if (v == beachItem) {
				beachBg.getGlobalVisibleRect(smallAreaGlobalVisibleRect);
			} else if (v == oceanItem) {
				oceanBg.getGlobalVisibleRect(smallAreaGlobalVisibleRect);
			} else if (v == cliffItem) {
				cliffBg.getGlobalVisibleRect(smallAreaGlobalVisibleRect);
			} else if (v == lighthouseItem) {
				lighthouseBg.getGlobalVisibleRect(smallAreaGlobalVisibleRect);
			} else if (v == rockItem) {
				rockBg.getGlobalVisibleRect(smallAreaGlobalVisibleRect);
			}

			Rect noAreaGlobalVisibleRect = new Rect();
			boardView.getGlobalVisibleRect(noAreaGlobalVisibleRect);

			// The board is tested first, so a drop that falls inside both the board and the target
			// counts as wrong.
			if (noAreaGlobalVisibleRect.contains((int) event.getRawX(),
					(int) event.getRawY())) {
				result = false;
				answerStatus = 0;
				handleItemResult(v, result);
			} else if (smallAreaGlobalVisibleRect.contains((int) event.getRawX(),
					(int) event.getRawY())) {
				result = true;
				answerStatus = 1;
				handleItemResult(v, result);
			}

			// The bird stays where it is dropped, resized to 254 design pixels times scaleX/scale
			// and scaleY/scale, for example 381 px when scaleX is 1.5. A bird dropped on the board
			// still calls handleItemResult, which has no branch for it.
			if (v == birdItem) {
				answerStatus = 1;
				playEffectSound(MediaCommon.getGame013Mp3(6));
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						Float.valueOf(254 * scaleX / scale).intValue(),
						Float.valueOf(254 * scaleY / scale).intValue());
				lp.topMargin = Float.valueOf(currentY).intValue();
				lp.leftMargin = Float.valueOf(currentX).intValue();

				v.setLayoutParams(lp);

				if (!birdPlaced) {
					birdPlaced = true;
					correctCount += 1;
				}
			}

			// Reached for drops outside both areas and for board drops, which are then handled a
			// second time. Either way the card returns to its start slot.
			if (answerStatus == 0) {
				handleItemResult(v, false);
			}

			// Six means the five matched items plus the bird. Matched items are hidden, so none
			// can be counted twice; the bird stays, so only the drop that made six starts the finish.
			if (correctCount >= 6 && correctCount > before) {
				(new Thread(new Game013DelayedFinish(this))).start();
			}

			break;

		default:
			break;
		}
		return true;
	}

	/**
	 * Card size captured at ACTION_DOWN and used for the edge clamping in ACTION_MOVE.
	 */
	int viewWidth = 0;
	int viewHeight = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed so only leaveGame runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			leaveGame();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			pauseMedia();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// No effect state is recorded; onResume restarts whatever effect player still exists.
		this.getWindow().getDecorView().setKeepScreenOn(false);
		try {
			if (bgMusicPlayer != null) {
				bgMusicPlayer.pause();
			}
		} catch (Exception e) {
		}
		try {
			if (effectPlayer != null) {
				effectPlayer.pause();
			}
		} catch (Exception e) {
		}
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onDestroy() {
		// Players are released before the superclass teardown.
		releasePlayers();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// The completion listener nulls effectPlayer, so only an effect interrupted mid-play
			// is restarted here.
			if (effectPlayer != null) {
				effectPlayer.start();
			}
			if (bgMusicPlayer != null) {
				bgMusicPlayer.start();
			}
		} catch (Exception e) {
		}
	}

	private void placeItem(View v, int posIndex) {
		// Rows 0 to 5 hold card start slots, 6 the board, 7 to 11 the targets and 12 the close
		// button.
		RelativeLayout.LayoutParams lp = LayoutParameters
				.setViewPositionParams(LevelPositions.GAME013_POSITIONS[posIndex][0],
						LevelPositions.GAME013_POSITIONS[posIndex][1],
						LevelPositions.GAME013_POSITIONS[posIndex][2],
						LevelPositions.GAME013_POSITIONS[posIndex][3], scaleX, scaleY, offsetX,
						offsetY, scale);
		v.setLayoutParams(lp);
	}

	private void handleItemResult(View v, boolean result) {
		// Each card has one target. A hit swaps the target to its finished image, plays that
		// card's sound and adds one to correctCount; a miss returns the card to its start slot
		// order[k].
		if (v == beachItem) {
			if (result) {
				beachBg.setBackgroundDrawable(loadGameImage("eg013_beach_big.png"));
				playEffectSound(MediaCommon.getGame013Mp3(1));
				correctCount += 1;
			} else {
				placeItem(v, order[0]);
			}
		} else if (v == oceanItem) {
			if (result) {
				oceanBg.setBackgroundDrawable(loadGameImage("eg013_ocean2.png"));
				playEffectSound(MediaCommon.getGame013Mp3(4));
				correctCount += 1;
			} else {
				placeItem(v, order[1]);
			}
		} else if (v == cliffItem) {
			if (result) {
				cliffBg.setBackgroundDrawable(loadGameImage("eg013_clif_big.png"));
				playEffectSound(MediaCommon.getGame013Mp3(2));
				correctCount += 1;
			} else {
				placeItem(v, order[2]);
			}
		} else if (v == lighthouseItem) {
			if (result) {
				lighthouseBg
						.setBackgroundDrawable(loadGameImage("eg013_lighthouse_big.png"));
				playEffectSound(MediaCommon.getGame013Mp3(3));
				correctCount += 1;
			} else {
				placeItem(v, order[3]);
			}
		} else if (v == rockItem) {
			if (result) {
				rockBg.setBackgroundDrawable(loadGameImage("eg013_rock_big.png"));
				playEffectSound(MediaCommon.getGame013Mp3(5));
				correctCount += 1;
			} else {
				placeItem(v, order[4]);
			}
		}
		// Hiding a matched card stops further touches on it, so it cannot be counted twice.
		if (result && v != birdItem) {
			v.setVisibility(View.GONE);
		}
	}

	private void bindViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.EG013_layout);
		rootLayout.setBackgroundDrawable(loadGameImage("eg013_bg.png"));
		boardView = (ImageView) findViewById(R.id.EG013_item0);
		// The board and targets use fixed slots, unlike the cards below.
		setItemImage(boardView, "eg013_bg_board.png", 6);
		beachBg = (ImageView) findViewById(R.id.EG013_item1);
		setItemImage(beachBg, "eg013_beach_1.png", 11);
		oceanBg = (ImageView) findViewById(R.id.EG013_item2);
		setItemImage(oceanBg, "eg013_ocean1.png", 7);
		cliffBg = (ImageView) findViewById(R.id.EG013_item3);
		setItemImage(cliffBg, "eg013_clif_1.png", 9);
		lighthouseBg = (ImageView) findViewById(R.id.EG013_item4);
		setItemImage(lighthouseBg, "eg013_lighthouse1.png", 8);
		rockBg = (ImageView) findViewById(R.id.EG013_item9);
		setItemImage(rockBg, "eg013_rock1.png", 10);

		beachItem = (ImageView) findViewById(R.id.EG013_item5);
		// Cards take their start slots from the shuffled order.
		setItemImage(beachItem, "eg013_beach.png", order[0]);
		oceanItem = (ImageView) findViewById(R.id.EG013_item6);
		setItemImage(oceanItem, "eg013_ocean.png", order[1]);
		cliffItem = (ImageView) findViewById(R.id.EG013_item7);
		setItemImage(cliffItem, "eg013_cliff.png", order[2]);
		lighthouseItem = (ImageView) findViewById(R.id.EG013_item8);
		setItemImage(lighthouseItem, "eg013_light_house.png", order[3]);
		rockItem = (ImageView) findViewById(R.id.EG013_item10);
		setItemImage(rockItem, "eg013_rock.png", order[4]);
		birdItem = (ImageView) findViewById(R.id.EG013_item11);
		setItemImage(birdItem, "eg013_bird.png", order[5]);
		closeButton = (ImageView) findViewById(R.id.EG013_close);
		placeItem(closeButton, 12);

		// The cards take touch events for dragging; the close button only needs clicks.
		beachItem.setOnTouchListener(this);
		oceanItem.setOnTouchListener(this);
		cliffItem.setOnTouchListener(this);
		lighthouseItem.setOnTouchListener(this);
		rockItem.setOnTouchListener(this);
		birdItem.setOnTouchListener(this);
		closeButton.setOnClickListener(this);
	}

	private void pauseMedia() {
		try {
			if (bgMusicPlayer != null) {
				if (bgMusicPlayer.isPlaying()) {
					bgMusicPlayer.pause();
				}
			}
			if (effectPlayer != null) {
				if (effectPlayer.isPlaying()) {
					effectPlayer.pause();
				}
			}
		} catch (Exception e) {
		}
	}

	private void playEffectSound(String musicPath) {
		try {
			// Any earlier effect is stopped and released, so a new sound cuts off the old one.
			if (effectPlayer != null) {
				effectPlayer.stop();
				effectPlayer.release();
				effectPlayer = null;
			}
			effectPlayer = new MediaPlayer();
			effectPlayer.reset();
			effectPlayer.setDataSource(musicPath);
			effectPlayer.setLooping(false);
			// On completion the player releases itself. The field is cleared only if it still
			// points at that player, so a newer effect started in the meantime is kept.
			effectPlayer.setOnCompletionListener(new OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
					if (effectPlayer == mp) {
						effectPlayer = null;
					}
				}
			});
			// prepare runs synchronously, and errors are printed and swallowed, leaving the game
			// silent.
			effectPlayer.prepare();
			effectPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void leaveGame() {
		releasePlayers();
		finish();
	}

	private void releasePlayers() {
		try {
			// Nulling the fields makes repeated calls from onClick, leaveGame, goToFinish and
			// onDestroy harmless.
			if (bgMusicPlayer != null) {
				bgMusicPlayer.release();
				bgMusicPlayer = null;
			}
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void goToFinish() {
		// Released first so no sound carries into the finish screen; the level extra is 132.
		releasePlayers();
		Intent intent = new Intent(context, EbookFinishActivity.class);
		intent.putExtra("level", 132);
		startActivity(intent);
		finish();
	}

	public Drawable loadGameImage(String imageName) {
		// Returns null if the file under path_gameImages cannot be decoded.
		Drawable drawable = Drawable.createFromPath(ConstantEbook.path_gameImages
				+ imageName);
		return drawable;
	}

	public void shuffleOrder() {
		// length passes of length swaps, which is 36 for six slots. Only swaps are used, so order
		// stays a permutation of 0 to 5.
		int length = order.length;
		for (int l = 0; l < length; l++) {
			for (int i = 0; i < length; i++) {
				int kadr = Math.abs(random.nextInt()) % length;
				int interim = order[i];
				order[i] = order[kadr];
				order[kadr] = interim;
			}
		}
	}

	public void setItemImage(View v, String imageName, int posIndex) {
		// Sets the picture first, then the position from GAME013_POSITIONS.
		v.setBackgroundDrawable(loadGameImage(imageName));
		placeItem(v, posIndex);
	}

	public void playBackgroundMusic(String musicPath) {
		try {
			// Stops and releases any earlier track so only one background player exists.
			if (bgMusicPlayer != null) {
				bgMusicPlayer.stop();
				bgMusicPlayer.release();
				bgMusicPlayer = null;
			}
			bgMusicPlayer = new MediaPlayer();
			bgMusicPlayer.reset();
			bgMusicPlayer.setDataSource(musicPath);
			bgMusicPlayer.setLooping(true);
			bgMusicPlayer.prepare();
			bgMusicPlayer.start();
			// The completion listener releases the player and clears the field, so later pause,
			// resume and release calls skip it.
			bgMusicPlayer
					.setOnCompletionListener(new OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							if (bgMusicPlayer != null) {
								bgMusicPlayer.release();
								bgMusicPlayer = null;
							}
						}
					});
			// On error the player is reset, and returning false reports the error as not handled.
			bgMusicPlayer.setOnErrorListener(new OnErrorListener() {

				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					if (bgMusicPlayer != null) {
						bgMusicPlayer.reset();
					}
					return false;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
