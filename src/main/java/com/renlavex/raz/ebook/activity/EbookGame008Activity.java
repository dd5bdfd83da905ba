/*
 * Runs a drag-and-drop matching round over seven items (蔬菜配对). order fixes which item is shown,
 * and setLocation draws that item's image, target slot and background. The player drags one of
 * seven tiles onto the main image; onTouch moves the tile and, on release, either slides a
 * matching tile toward targetImage and starts Game008DelayedStartMessage, or plays an error sound
 * and snaps the tile back. hideSelected, which is package-private, hides the held tile, plays the
 * item's word, advances progress and, while fewer than seven items are done, starts
 * Game008DelayedResultMessage. pressedViewId is shared state that locks out other tiles until a
 * miss or hideSelected clears it, and both media players are owned here and released in stopAll.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.LevelPositions;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.EbookPath;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

/**
 * 蔬菜配对
 */
public class EbookGame008Activity extends BaseActivity implements
        View.OnClickListener, View.OnTouchListener {

    /**
     * tile0 to tile6 are the draggable choices. Tile i answers item i, because checkMatch compares
     * sequence[i], which equals i, with the current item.
     */
    private ImageView bgImage1, bgImage2, tile0, tile1, tile2, tile3, tile4, tile5, tile6;
    private ImageView mainImage, targetImage, backButton;

    private Context context;
    private VideoBiz videoBiz;

    private RelativeLayout rootLayout;

    /**
     * Ratios of the screen size to a 1280x720 layout, passed to every placeView and positionView
     * call.
     */
    private float scaleX = 1f, scaleY = 1f;

    /**
     * Offset of the finger inside the tile at ACTION_DOWN. Each move subtracts it from the raw
     * coordinates so the tile does not jump under the finger.
     */
    private float touchDownX, touchDownY;
    /**
     * Current top-left corner and size of the dragged tile. dragX and dragY are also passed to
     * slideToTarget as the animation's starting point.
     */
    private int dragX, dragY, dragWidth, dragHeight;

    private int[] shuffledSequence;

    /**
     * Id of the tile being handled, or 0 for none. Any other value makes onTouch ignore every
     * other tile until it is reset to 0.
     */
    private int pressedViewId = 0;

    /**
     * checkMatch result for the touched tile: 1 when it matches the current item, -1 otherwise.
     * The 0..6 range checks below therefore pass only for a match.
     */
    private int hitIndex = -1;

    private static String imagePath;

    /**
     * Item order for the round. order[progress] is the item currently shown and indexes imageNames
     * and audioNames.
     */
    private int[] order;
    /**
     * Identity table 0..6. It is handed to BaseCommon.getList, and its entries are compared
     * against order to pick layouts and to check matches.
     */
    private int[] sequence = new int[7];
    {
        sequence[0] = 0;
        sequence[1] = 1;
        sequence[2] = 2;
        sequence[3] = 3;
        sequence[4] = 4;
        sequence[5] = 5;
        sequence[6] = 6;
    }

    /**
     * Indexed by item number. imageNames holds the picture shown while an item is pending,
     * secondImageNames the picture shown once it is matched, and audioNames the word that is
     * played.
     */
    private String[] imageNames = new String[] { "eg008_dj_1", "eg008_qj_1",
            "eg008_xg_1", "eg008_yc_1", "eg008_td_1", "eg008_chs_1",
            "eg008_ym_1" };
    private String[] secondImageNames = new String[] { "eg008_dj_2",
            "eg008_qj_2", "eg008_xg_2", "eg008_yc_2", "eg008_td_2",
            "eg008_chs_2", "eg008_ym_2" };
    private String[] audioNames = new String[] { "eg008_peas", "eg008_beans",
            "eg008_melons", "eg008_onions", "eg008_potatoes",
            "eg008_tomatoes", "eg008_corn" };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ebook_game008);

        // initData must run first, because it sets order, the scale factors and imagePath, all of
        // which initViews reads.
        initData();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopAll();
        clearImages();
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            exit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back is consumed by returning true after exit, so the default back handling does not
        // also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().getDecorView().setKeepScreenOn(false);
        // Each pause sits in its own try, so a failure on the music player still lets the effect
        // player pause. Exceptions are swallowed.
        try {
            if (musicPlayer != null) {
                musicPlayer.pause();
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
    protected void onResume() {
        super.onResume();

        // playMusic releases any existing music player and starts the looping background track
        // anew. The effect player, if still present, resumes where it paused.
        playMusic(EbookPath.ebookGameBgPath());
        try {
            if(effectPlayer != null){
                effectPlayer.start();
            }
        } catch (Exception e) {
        }
    }

    private void initData() {
        context = this;
        videoBiz = new VideoBiz();

        // order holds a copy of the seven values returned by BaseCommon.getList. Later code reads
        // only order, not shuffledSequence.
        shuffledSequence = BaseCommon.getList(sequence);

        order = new int[7];
        order[0] = shuffledSequence[0];
        order[1] = shuffledSequence[1];
        order[2] = shuffledSequence[2];
        order[3] = shuffledSequence[3];
        order[4] = shuffledSequence[4];
        order[5] = shuffledSequence[5];
        order[6] = shuffledSequence[6];

        // width and height are inherited fields. For example, a 1920x1080 screen gives scaleX =
        // 1.5 and scaleY = 1.5.
        scaleX = (float)width / 1280;
        scaleY = (float)height / 720;
        
        imagePath = ConstantEbook.path_gameImages;
        
        // Starts the opening narration on the effect player.
        playEffect(EbookPath.asidePath(8));
    }

    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        backButton = (ImageView) findViewById(R.id.back_button);
        bgImage1 = (ImageView) findViewById(R.id.bg_image1);
        bgImage2 = (ImageView) findViewById(R.id.bg_image2);
        mainImage = (ImageView) findViewById(R.id.main_image);
        tile0 = (ImageView) findViewById(R.id.tile0);
        tile1 = (ImageView) findViewById(R.id.tile1);
        tile2 = (ImageView) findViewById(R.id.tile2);
        tile3 = (ImageView) findViewById(R.id.tile3);
        tile4 = (ImageView) findViewById(R.id.tile4);
        tile5 = (ImageView) findViewById(R.id.tile5);
        tile6 = (ImageView) findViewById(R.id.tile6);

        targetImage = (ImageView) findViewById(R.id.target_image);

        // Shows item order[0] before the tiles are drawn.
        enterLocation(0);

        bgImage1.setImageDrawable(CommonBitmap.drawableChange(imagePath, "eg008_tb_bg_1"));
        bgImage2.setImageDrawable(CommonBitmap.drawableChange(imagePath, "eg008_tb_bg_2"));
        tile0.setImageDrawable(CommonBitmap.drawableChange(imagePath, "eg008_tb_0"));
        tile1.setImageDrawable(CommonBitmap.drawableChange(imagePath, "eg008_tb_1"));
        tile2.setImageDrawable(CommonBitmap.drawableChange(imagePath, "eg008_tb_2"));
        tile3.setImageDrawable(CommonBitmap.drawableChange(imagePath, "eg008_tb_3"));
        tile4.setImageDrawable(CommonBitmap.drawableChange(imagePath, "eg008_tb_4"));
        tile5.setImageDrawable(CommonBitmap.drawableChange(imagePath, "eg008_tb_5"));
        tile6.setImageDrawable(CommonBitmap.drawableChange(imagePath, "eg008_tb_6"));

        // The back button uses entry 0 of ViewLayoutTables.rectSetUpperZ. Everything else uses
        // ebookGame008Positions, where entries 0–1 are the backgrounds and 2–8 are the tiles'
        // start slots.
        positionView(backButton, 0);
        placeView(bgImage1, 0);
        placeView(bgImage2, 1);
        placeView(tile0, 2);
        placeView(tile1, 3);
        placeView(tile2, 4);
        placeView(tile3, 5);
        placeView(tile4, 6);
        placeView(tile5, 7);
        placeView(tile6, 8);

        // Only the tiles get touch listeners; mainImage and targetImage take no input.
        tile0.setOnTouchListener(this);
        tile1.setOnTouchListener(this);
        tile2.setOnTouchListener(this);
        tile3.setOnTouchListener(this);
        tile4.setOnTouchListener(this);
        tile5.setOnTouchListener(this);
        tile6.setOnTouchListener(this);
        backButton.setOnClickListener(this);
    }

    private void clearImages() {
        rootLayout.setBackgroundDrawable(null);
        backButton.setBackgroundResource(0);
        bgImage1.setImageDrawable(null);
        bgImage2.setImageDrawable(null);
        tile0.setImageDrawable(null);
        tile1.setImageDrawable(null);
        tile2.setImageDrawable(null);
        tile3.setImageDrawable(null);
        tile4.setImageDrawable(null);
        tile5.setImageDrawable(null);
        tile6.setImageDrawable(null);

        mainImage.setImageDrawable(null);
    }

    /**
     * Count of matched items, from 0 to 7. Only playWordAndAdvance changes it.
     */
    int progress = 0;

    /**
     * The word of the current item plays before progress is incremented, so the audio belongs to
     * the item just matched. The main image switches using the tile index, which equals that item
     * for a correct match. For example, with order[0] = 3, dropping tile3 plays eg008_onions, sets
     * progress to 1 and shows eg008_yc_2. Once progress reaches 7, no result thread is started.
     */
    private void playWordAndAdvance(int levelPosition) {

        playEffect(ConstantEbook.path_reaEbook01 + audioNames[order[progress]]
                + ".mp3");

        ++progress;
        mainImage.setImageDrawable(CommonBitmap.drawableChange(imagePath, secondImageNames[levelPosition]));

        if (progress < 7) {
            Thread delayThread = new Thread(new Game008DelayedResultMessage(this));
            delayThread.start();
        }

    }

    private void setLocation(int progress) {
        // Indices outside 0..6, such as 7 after the last match, leave the screen unchanged.
        if (progress < 0 || progress > 6) {
            return;
        }

        mainImage.setImageDrawable(CommonBitmap.drawableChange(imagePath, imageNames[order[progress]]));

        // Item k places mainImage at slot 9+k and targetImage at slot 16+k. Items 0, 1, 5 and 6
        // share garden background 1, while items 2, 3 and 4 use backgrounds 4, 2 and 3.
        if (order[progress] == sequence[0]) {
            placeView(mainImage, 9);
            placeView(targetImage, 16);
            rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "eg008_garden_bg1"));
        } else if (order[progress] == sequence[1]) {
            placeView(mainImage, 10);
            placeView(targetImage, 17);
            rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "eg008_garden_bg1"));
        } else if (order[progress] == sequence[2]) {
            placeView(mainImage, 11);
            placeView(targetImage, 18);
            rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "eg008_garden_bg4"));
        } else if (order[progress] == sequence[3]) {
            placeView(mainImage, 12);
            placeView(targetImage, 19);
            rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "eg008_garden_bg2"));
        } else if (order[progress] == sequence[4]) {
            placeView(mainImage, 13);
            placeView(targetImage, 20);
            rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "eg008_garden_bg3"));
        } else if (order[progress] == sequence[5]) {
            placeView(mainImage, 14);
            placeView(targetImage, 21);
            rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "eg008_garden_bg1"));
        } else if (order[progress] == sequence[6]) {
            placeView(mainImage, 15);
            placeView(targetImage, 22);
            rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "eg008_garden_bg1"));
        }
        
    }

    private void hideTile(ImageView view, int levelPosition) {
        // The word and the advance happen first. clearAnimation then drops the fill-after
        // translation, and GONE plus disabled stop the tile from receiving further touches.
        playWordAndAdvance(levelPosition);

        view.clearAnimation();
        view.setVisibility(View.GONE);
        view.setEnabled(false);
    }

    private void enterLocation(int index) {
        setLocation(index);
    }

    // Lets the location handler reach the private enterLocation.
    static void showLocation(EbookGame008Activity activity, int index) {
        activity.enterLocation(index);
    }

    /**
     * Positions a view from entry levelPosition of ebookGame008Positions, using the screen scale
     * factors.
     */
    private void placeView(View view, int levelPosition) {
        videoBiz.setViewPosition(view, levelPosition, LevelPositions.ebookGame008Positions, scaleX,
                scaleY, 0, 0, 1f);
    }

    private void positionView(View view, int levelPosition) {
        videoBiz.setViewPosition(view, levelPosition, ViewLayoutTables.rectSetUpperZ, scaleX,
                scaleY, 0, 0, 1f);
    }

    /**
     * The translation is targetImage's screen position plus half the tile size, minus the last
     * drag position. For example, a target at (600,300), a 100x80 tile and a drag to (520,250)
     * give a move of (130,90). This runs only for a match, and the delayed-start thread begins
     * before the 400 ms animation.
     */
    private void slideToTarget(View v, float realX, float realY) {
        int[] location = new int[2];

        if (hitIndex >= 0 && hitIndex <= 6) {
            targetImage.getLocationOnScreen(location);
        }

        if (hitIndex >= 0 && hitIndex <= 6) {

            runAfterDelay();

            TranslateAnimation mAnimation = new TranslateAnimation(0, location[0] + v.getWidth() / 2
                    - realX,  0, location[1] + v.getHeight() / 2 - realY);

            mAnimation.setInterpolator(new LinearInterpolator());
            mAnimation.setDuration(400);
            v.startAnimation(mAnimation);
            // Fill-after keeps the tile at its end position until hideTile clears the animation.
            mAnimation.setFillAfter(true);
        }
    }

    private void runAfterDelay() {
        Thread delayThread = new Thread(new Game008DelayedStartMessage(this));
        delayThread.start();
    }

    /**
     * Returns 1 only when the tile index is the item currently shown; for example, with
     * order[progress] = 4, only tile4 returns 1.
     */
    private int checkMatch(int index) {
        return (sequence[index] == order[progress]) ? 1 : -1;
    }

    /**
     * Stops both players before launching EbookFinishActivity with the extra "level" set to 82,
     * then closes this activity.
     */
    final void finishGame() {
        stopAll();
        Intent intent = new Intent(context, EbookFinishActivity.class).putExtra("level", 82);
        startActivity(intent);
        finish();
    }

    /**
     * Maps pressedViewId to its tile and that tile's index. Resetting pressedViewId to 0
     * afterwards lets the next drag begin; with no tile held, only the reset happens.
     */
    final void hideSelected() {
        if (pressedViewId == R.id.tile0) {
            hideTile(tile0, 0);
        } else if (pressedViewId == R.id.tile1) {
            hideTile(tile1, 1);
        } else if (pressedViewId == R.id.tile2) {
            hideTile(tile2, 2);
        } else if (pressedViewId == R.id.tile3) {
            hideTile(tile3, 3);
        } else if (pressedViewId == R.id.tile4) {
            hideTile(tile4, 4);
        } else if (pressedViewId == R.id.tile5) {
            hideTile(tile5, 5);
        } else if (pressedViewId == R.id.tile6) {
            hideTile(tile6, 6);
        }
        pressedViewId = 0;
    }

    private void exit() {
        stopAll();
        this.finish();
    }
    
    /**
     * Both players are released and set to null, so onPause, onResume and the play methods see
     * null rather than a released player.
     */
    private void stopAll(){
        try {
            if(musicPlayer != null){
                musicPlayer.release();
                musicPlayer = null;
            }
            if(effectPlayer != null){
                effectPlayer.release();
                effectPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every touch event, so hitIndex is recomputed against the current progress each time.
     * bringToFront keeps the dragged tile drawn above the others.
     */
    private void selectTile(View view) {
        pressedViewId = view.getId();
        hitIndex = -1;

        if (view == tile0) {
            tile0.bringToFront();
            hitIndex = checkMatch(0);
        } else if (view == tile1) {
            tile1.bringToFront();
            hitIndex = checkMatch(1);
        } else if (view == tile2) {
            tile2.bringToFront();
            hitIndex = checkMatch(2);
        } else if (view == tile3) {
            tile3.bringToFront();
            hitIndex = checkMatch(3);
        } else if (view == tile4) {
            tile4.bringToFront();
            hitIndex = checkMatch(4);
        } else if (view == tile5) {
            tile5.bringToFront();
            hitIndex = checkMatch(5);
        } else if (view == tile6) {
            tile6.bringToFront();
            hitIndex = checkMatch(6);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // While one tile is held, touches on other tiles do nothing but are still consumed by the
        // final return true.
        if (pressedViewId == 0 || pressedViewId == view.getId()) {
            selectTile(view);

            switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = motionEvent.getX();
                touchDownY = motionEvent.getY();

                dragWidth = view.getWidth();
                dragHeight = view.getHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                // The new top-left is the raw screen position minus the finger offset, raised by a
                // further 25 dp. Only the right and bottom edges are held within width and height.
                dragX = (int) (motionEvent.getRawX() - touchDownX);
                dragY = (int) (motionEvent.getRawY()
                        - dpToPx(context, 25) - touchDownY);

                if (dragX + dragWidth > width) {
                    dragX = width - dragWidth;
                }
                if (dragY + dragHeight > height) {
                    dragY = height - dragHeight;
                }

                view.setLayoutParams(LayoutParameters.setViewPositionParams(dragWidth, dragHeight, dragX, dragY));
                break;
            case MotionEvent.ACTION_UP:
                int[] location = new int[2];
                Rect rect1 = new Rect();

                // For a non-match, rect1 stays empty, so Rect.intersects is false and the miss
                // branch runs.
                if (hitIndex >= 0 && hitIndex <= 6) {
                    mainImage.getLocationOnScreen(location);
                    mainImage.getGlobalVisibleRect(rect1);
                }

                Rect rect2 = new Rect();
                view.getGlobalVisibleRect(rect2);

                if (hitIndex >= 0 && hitIndex <= 6 && Rect.intersects(rect1, rect2)) {
                    slideToTarget(view, dragX, dragY);
                } else {
                    // On a miss, the error sound plays and the tile returns to its start slot (2
                    // to 8). Clearing pressedViewId then lets any tile be dragged next.
                    MediaCommon.playFuxiError(context);
                    
                    int id = view.getId();
                    if (id == R.id.tile0) {
                        placeView(tile0, 2);
                    } else if (id == R.id.tile1) {
                        placeView(tile1, 3);
                    } else if (id == R.id.tile2) {
                        placeView(tile2, 4);
                    } else if (id == R.id.tile3) {
                        placeView(tile3, 5);
                    } else if (id == R.id.tile4) {
                        placeView(tile4, 6);
                    } else if (id == R.id.tile5) {
                        placeView(tile5, 7);
                    } else if (id == R.id.tile6) {
                        placeView(tile6, 8);
                    }
                    
                    pressedViewId = 0;
                }
                break;
            }
        }
        return true;
    }
    
    /**
     * musicPlayer loops the background track. effectPlayer plays narration and words one at a time
     * and, unlike musicPlayer, is package-private.
     */
    private MediaPlayer musicPlayer = null;
    MediaPlayer effectPlayer = null;

    /**
     * Handler built by Game008Handler around this activity.
     */
    Handler handler = new Game008Handler(this);
    
    /**
     * Always builds a fresh looping player after stopping and releasing the old one. Any exception
     * is printed and otherwise ignored.
     */
    private void playMusic(String musicPath) {
        try {
            if (musicPlayer != null) {
                musicPlayer.stop();
                musicPlayer.release();
                musicPlayer = null;
            }

            musicPlayer = new MediaPlayer();
            musicPlayer.reset();
            musicPlayer.setDataSource(musicPath);
            musicPlayer.setLooping(true);
            musicPlayer.prepare();
            musicPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Stopping the previous effect first means a new word cuts off any narration still playing.
     * The completion and error listeners are attached only after start.
     */
    private void playEffect(String effectPath){
        try {
            if(effectPlayer != null){
                effectPlayer.stop();
                effectPlayer.release();
                effectPlayer=null;
            }
            
            effectPlayer = new MediaPlayer();
            effectPlayer.reset();
            effectPlayer.setDataSource(effectPath);
            effectPlayer.setLooping(false);
            effectPlayer.prepare();
            effectPlayer.start();
            effectPlayer.setOnCompletionListener(new Game008CompletionRelease(this));
            effectPlayer.setOnErrorListener(new Game008ErrorReset(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Rounds density × dips to the nearest whole pixel; for example, density 1.5 and 25 dp give
     * 37.5 + 0.5 = 38 px.
     */
    public static int dpToPx(Context context, float dips) {
        return (int) (context.getResources().getDisplayMetrics().density * dips + 0.5f);
    }
    
}
