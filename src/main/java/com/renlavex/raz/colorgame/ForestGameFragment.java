/*
 * Runs a drag-and-match game in which five bottom pieces are dragged onto five fixed slots, all
 * laid out from ImageLayouts.sceneSmallIconsRects scaled from a 1280x720 design. Each piece shows
 * an animal taken from the array that BaseCommon.getList(order) returns. onTouch moves the piece
 * and, on release, checks whether its on-screen rect overlaps its own slot. A miss snaps it home
 * with an error sound; a hit starts ClickRunnable, whose message makes GameHandler call
 * onViewDismissed, which hides the piece, reveals the finished slot and ends the game after the
 * fifth match. activeViewId locks touch to one piece until it is placed or returned, and context
 * must be set in onAttach before onCreateView.
 */
package com.renlavex.raz.colorgame;

import static com.renlavex.raz.utils.CommonBitmap.drawableChange;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.R;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ImageLayouts;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAfrica;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

import java.util.Arrays;

public class ForestGameFragment extends Fragment implements View.OnClickListener,
        View.OnTouchListener {
    /**
     * Set in onAttach and cast to Activity in initGame, so it must be non-null before onCreateView
     * runs.
     */
    Context context;
    /**
     * Screen size divided by the 1280x720 design size, applied to every layout rect. For example,
     * a 1920x1080 screen gives 1.5 on both axes.
     */
    private float scaleX = 1;
    private float scaleY = 1;
    private int screenWidth;
    private int screenHeight;

    private View rootView;

    private RelativeLayout container;

    private ImageView slotView1;
    private ImageView slotView2;
    private ImageView slotView3;
    private ImageView slotView4;
    private ImageView slotView5;

    private ImageView bottomView1;
    private ImageView bottomView2;
    private ImageView bottomView3;
    private ImageView bottomView4;
    private ImageView bottomView5;

    private ImageView sideView;
    private ImageView bgBottomView;

    private String imagePath;

    private VideoBiz videoBiz;

    /**
     * Indexed by animal number 0-4 to build image and sound names. Animal 4 has no slot image of
     * its own; its match changes the background and the side view instead.
     */
    private String[] animalNames = {"muthroom", "rabbit", "deer", "fox", "stream"};

    /**
     * Slot i always shows animal order[i]. resetBoard passes this array to BaseCommon.getList to
     * get the bottom pieces' animals.
     */
    private int[] order = {0, 1, 2, 3, 4};

    /**
     * Bottom piece i shows animal shuffledOrder[i], so it belongs in slot shuffledOrder[i].
     */
    private int[] shuffledOrder;

    private ImageView[] slotViews;
    private ImageView[] bottomViews;

    /**
     * Finger offset inside the piece at ACTION_DOWN, subtracted on every move so the piece keeps
     * its grip point under the finger.
     */
    private float touchStartX;
    private float touchStartY;
    /**
     * Last computed top-left of the dragged piece in pixels, clamped so the piece never passes the
     * right or bottom screen edge.
     */
    private int dragX;
    private int dragY;
    private int dragWidth;
    private int dragHeight;
    /**
     * Id of the piece being handled, with 0 meaning none. While it is non-zero, onTouch swallows
     * events from every other piece. After a successful drop it stays set until onViewDismissed
     * clears it.
     */
    private int activeViewId = 0;

    /**
     * Slot the current piece must reach, or -1 when the touched view is not a bottom piece.
     */
    private int selectedIndex = -1;

    // Returns the position in the shuffled order that matches the given bottom view index
    private int findSlotIndex(int slotIndex) {
        // Returns shuffledOrder[slotIndex] when that value lies in 0-4, otherwise -1. For example,
        // with shuffledOrder {3,0,4,1,2}, piece 0 maps to slot 3.
        for (int i = 0; i < order.length; i++) {
            if (shuffledOrder[slotIndex] == i) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. At density 1.5, 25dp gives 37.5
     * + 0.5 = 38.
     */
    public static int dpToPx(Context c, float dpValue) {
        final float scale = c.getResources().getDisplayMetrics().density;
        return (int) (scale * dpValue + 0.5f);
    }

    /**
     * Replaced through ActivityBiz.playSoundMusic on each playSound call. It is paused in onPause
     * and stopped and released in onDestroy.
     */
    private MediaPlayer mediaPlayer = null;

    /**
     * Pieces matched so far; reaching 5 schedules the end of the game.
     */
    private int correctCount = 0;

    /**
     * Must run before bindViews, because resetBoard relies on the videoBiz, imagePath and scale
     * factors set here.
     */
    private void initGame() {
        videoBiz = new VideoBiz();
        correctCount = 0;
        imagePath = CommonAfrica.path_gameImages;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        scaleX = screenWidth / 1280f;
        scaleY = screenHeight / 720f;
        playSound(CommonAfrica.path_game + BaseCommon.mp3Path(context, "the_forest_prologue.mp3"));
    }

    /**
     * Built with Handler's no-argument constructor, so messages are handled on the thread whose
     * looper was current when this fragment was constructed. The delay runnables post to it from
     * their own threads.
     */
    Handler handler = new GameHandler(this);

    private void scheduleMessage(long delayMs, int what) {
        new Thread(new DelayMessageRunnable(this, delayMs, what)).start();
    }

    /**
     * Called for every touch event, so selectedIndex is recomputed from scratch each time. A view
     * that is not a bottom piece leaves it at -1.
     */
    private void selectTarget(View v) {
        activeViewId = v.getId();
        selectedIndex = -1;
        if (v == bottomView1) {
            markSelected(v, 0);
        } else if (v == bottomView2) {
            markSelected(v, 1);
        } else if (v == bottomView3) {
            markSelected(v, 2);
        } else if (v == bottomView4) {
            markSelected(v, 3);
        } else if (v == bottomView5) {
            markSelected(v, 4);
        }
    }

    /**
     * Only a drop with a known target slot goes on to ClickRunnable. When onTouch calls this, the
     * overlap test has already passed.
     */
    private void checkDrop(View v, float x, float y) {
        int[] location = new int[2];
        if (selectedIndex >= 0 && selectedIndex < 5) {
            slotViews[selectedIndex].getLocationOnScreen(location);
        }
        if (selectedIndex != -1) {
            scheduleClick(v);
        }
    }

    /**
     * Positions a view from the rect at index, scaled by scaleX and scaleY. See placeAllViews for
     * the index map.
     */
    private void placeView(View child, int index) {
        videoBiz.setViewPosition(child, index, ImageLayouts.sceneSmallIconsRects, scaleX, scaleY, 0,
                0, 1);
    }

    /**
     * Hides and disables the matched piece. Android skips the touch listener for disabled views,
     * so each piece is counted only once.
     */
    private void dismissView(ImageView view) {
        view.clearAnimation();
        view.setVisibility(View.GONE);
        view.setEnabled(false);

        // selectedIndex still holds this piece's slot, because activeViewId kept other pieces from
        // touching it. Slot 4 has no slot image, so its match swaps the background and side view
        // instead.
        if (selectedIndex != -1) {
            if (selectedIndex != 4) {
                slotViews[selectedIndex].setImageDrawable(drawableChange(
                        imagePath, "forest_" + animalNames[selectedIndex]
                                + "_sel"));
            } else {
                container.setBackgroundDrawable(drawableChange(imagePath,
                        "forest_bg_2"));
                sideView.setImageDrawable(drawableChange(imagePath,
                        "forest_side_sel"));
            }
        }
        // The sound name uses the same animal index; for example, slot 1 plays
        // theforest_rabbit.mp3.
        playSound(CommonAfrica.path_game + "theforest_" + animalNames[selectedIndex] + ".mp3");
    }

    private void playSound(String path) {
        mediaPlayer = ActivityBiz.playSoundMusic(mediaPlayer, path);
    }

    /**
     * Sets the first background, then setupSlots builds the arrays and lays out the board. Needs
     * imagePath from initGame.
     */
    private void bindViews() {
        container = (RelativeLayout) rootView.findViewById(R.id.f_forest_scene);
        slotView1 = (ImageView) rootView.findViewById(R.id.f_forest_scene_model_1);
        slotView2 = (ImageView) rootView.findViewById(R.id.f_forest_scene_model_2);
        slotView3 = (ImageView) rootView.findViewById(R.id.f_forest_scene_model_3);
        slotView4 = (ImageView) rootView.findViewById(R.id.f_forest_scene_model_4);
        slotView5 = (ImageView) rootView.findViewById(R.id.f_forest_scene_model_5);
        bottomView1 = (ImageView) rootView.findViewById(R.id.f_forest_scene_btn_1);
        bottomView2 = (ImageView) rootView.findViewById(R.id.f_forest_scene_btn_2);
        bottomView3 = (ImageView) rootView.findViewById(R.id.f_forest_scene_btn_3);
        bottomView4 = (ImageView) rootView.findViewById(R.id.f_forest_scene_btn_4);
        bottomView5 = (ImageView) rootView.findViewById(R.id.f_forest_scene_btn_5);
        sideView = (ImageView) rootView.findViewById(R.id.f_forest_scene_sider);
        bgBottomView = (ImageView) rootView.findViewById(R.id.f_forest_scene_bg_bottom);
        container.setBackgroundDrawable(drawableChange(imagePath, "forest_bg_1"));
        setupSlots();
    }

    private void scheduleClick(View v) {
        new Thread(new ClickRunnable(this, v)).start();
    }

    /**
     * Bringing the piece to the front keeps it drawn above the others while it is dragged.
     */
    private void markSelected(View v, int bottomIndex) {
        v.bringToFront();
        selectedIndex = findSlotIndex(bottomIndex);
    }

    /**
     * Array position i holds slot i and piece i, so selectedIndex and shuffledOrder can index them
     * directly. Both arrays must be filled before resetBoard.
     */
    private void setupSlots() {
        slotViews = new ImageView[5];
        bottomViews = new ImageView[5];
        slotViews[0] = slotView1;
        slotViews[1] = slotView2;
        slotViews[2] = slotView3;
        slotViews[3] = slotView4;
        slotViews[4] = slotView5;
        bottomViews[0] = bottomView1;
        bottomViews[1] = bottomView2;
        bottomViews[2] = bottomView3;
        bottomViews[3] = bottomView4;
        bottomViews[4] = bottomView5;
        resetBoard();
    }

    /**
     * Called from GameHandler on message 0. After the fifth match it schedules message 1 two
     * seconds later, which finishes the game. Clearing activeViewId lets the next piece be
     * touched.
     */
    final void onViewDismissed(View v) {
        ImageView imageView = (ImageView) v;
        dismissView(imageView);
        correctCount++;
        if (correctCount >= 5) {
            scheduleMessage(2000, 1);
        }
        activeViewId = 0;
    }

    /**
     * Returns every view to its home rect, takes a new animal assignment for the bottom pieces and
     * restores the unfinished images. It also re-enables each piece and reattaches the touch
     * listener. GameHandler also calls it on message 2.
     */
    final void resetBoard() {
        placeAllViews();
        shuffledOrder = BaseCommon.getList(order);
        for (int i = 0; i < slotViews.length; i++) {
            // Slot 4 shows nothing here; the side view's unfinished image set after the loop
            // stands in for it.
            if (i != 4) {
                slotViews[i].setImageDrawable(drawableChange(imagePath,
                        "forest_" + animalNames[order[i]] + "_del"));
            }
            bottomViews[i].setImageDrawable(drawableChange(imagePath,
                    "forest_bottom_" + animalNames[shuffledOrder[i]]));
            bottomViews[i].setEnabled(true);
            bottomViews[i].setOnTouchListener(this);
        }
        sideView.setImageDrawable(drawableChange(imagePath, "forest_side_del"));
        bgBottomView.setImageDrawable(drawableChange(imagePath,
                "forest_bg_bottom"));
    }

    /**
     * Indexes into ImageLayouts.sceneSmallIconsRects: 0-4 slots, 5 side, 6 bottom background, 7-11 bottom
     * pieces. The snap-back in onTouch reuses 7-11, so both places must stay in step.
     */
    private void placeAllViews() {
        placeView(slotView1, 0);
        placeView(slotView2, 1);
        placeView(slotView3, 2);
        placeView(slotView4, 3);
        placeView(slotView5, 4);
        placeView(sideView, 5);
        placeView(bgBottomView, 6);

        placeView(bottomView1, 7);
        placeView(bottomView2, 8);
        placeView(bottomView3, 9);
        placeView(bottomView4, 10);
        placeView(bottomView5, 11);
    }

    /**
     * Also resets correctCount. The catch keeps a failing stop or release from escaping onDestroy.
     */
    private void stopMusic() {
        try {
            correctCount = 0;
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initGame needs context from onAttach, and bindViews needs what initGame set, so this
        // order matters.
        rootView = inflater.inflate(R.layout.a_f_forest_game_main, container,
                false);
        initGame();
        bindViews();
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopMusic();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only pauses the player; it is kept until onDestroy.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Another piece owns the drag, so the event is consumed and ignored.
        if (activeViewId != 0 && activeViewId != v.getId()) {
            return true;
        }
        selectTarget(v);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                touchStartY = event.getY();
                dragWidth = v.getWidth();
                dragHeight = v.getHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used, so the result does not shift as the piece
                // itself moves.
                float x = event.getRawX();
                float y = event.getRawY();
                dragX = (int) (x - touchStartX);
                // The extra 25dp is subtracted from the vertical position before clamping. For
                // example, with raw x 1250, start offset 20 and width 100 on a 1280-wide screen,
                // dragX 1230 is clamped to 1180. Only the right and bottom edges are clamped.
                dragY = (int) (y - dpToPx(context, 25) - touchStartY);
                if (dragX + dragWidth > screenWidth) {
                    dragX = screenWidth - dragWidth;
                }
                if (dragY + dragHeight > screenHeight) {
                    dragY = screenHeight - dragHeight;
                }

                v.setLayoutParams(LayoutParameters.setViewPositionParams(
                        dragWidth, dragHeight, dragX, dragY));
                break;
            case MotionEvent.ACTION_CANCEL:
                // Drag taken away: back to its home rect
                placeView(v, 7 + Arrays.asList(bottomViews).indexOf(v));
                // Releasing the lock lets another piece be dragged.
                activeViewId = 0;
                break;
            case MotionEvent.ACTION_UP:
                int[] location = new int[2];
                // The target is the visible on-screen rect of this piece's own slot. It stays
                // empty when selectedIndex is -1.
                Rect targetRect = new Rect();
                if (selectedIndex == 0) {
                    slotView1.getLocationOnScreen(location);
                    slotView1.getGlobalVisibleRect(targetRect);
                } else if (selectedIndex == 1) {
                    slotView2.getLocationOnScreen(location);
                    slotView2.getGlobalVisibleRect(targetRect);
                } else if (selectedIndex == 2) {
                    slotView3.getLocationOnScreen(location);
                    slotView3.getGlobalVisibleRect(targetRect);
                } else if (selectedIndex == 3) {
                    slotView4.getLocationOnScreen(location);
                    slotView4.getGlobalVisibleRect(targetRect);
                } else if (selectedIndex == 4) {
                    slotView5.getLocationOnScreen(location);
                    slotView5.getGlobalVisibleRect(targetRect);
                }
                Rect bottomRect = new Rect();
                v.getGlobalVisibleRect(bottomRect);

                // Overlapping some other slot still counts as a miss. The piece goes back to its
                // home rect (7-11), an error sound plays and the lock is released.
                if (selectedIndex == -1 || !Rect.intersects(targetRect, bottomRect)) {
                    if (v == bottomView1) {
                        placeView(v, 7);
                    } else if (v == bottomView2) {
                        placeView(v, 8);
                    } else if (v == bottomView3) {
                        placeView(v, 9);
                    } else if (v == bottomView4) {
                        placeView(v, 10);
                    } else if (v == bottomView5) {
                        placeView(v, 11);
                    }
                    MediaCommon.playFuxiError(context);
                    activeViewId = 0;
                    break;
                }
                // On a hit, activeViewId stays set until the handler runs onViewDismissed.
                checkDrop(v, dragX, dragY);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
    }
}
