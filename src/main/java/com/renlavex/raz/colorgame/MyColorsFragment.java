/*
 * Drag-and-drop color matching screen with eight picture slots and eight draggable color cards,
 * whose orders come from colorIds through BaseCommon.getList. onCreateView runs initGame (scale
 * factors, orders, prologue sound) before initViews, because image loading needs both orders.
 * onTouch locks input to one card through touchedViewId and moves the card with the finger. On
 * release, the card either goes back to its home rect or, if it overlaps its matching slot, passes
 * through a background thread and MyColorsHandler to finishCard. After eight matches, a delayed
 * message ends the game.
 */
package com.renlavex.raz.colorgame;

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
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAfrica;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

import java.util.Arrays;

public class MyColorsFragment
  extends Fragment
  implements View.OnClickListener, View.OnTouchListener
{
  private ImageView backView0;
  private ImageView backView1;
  private ImageView backView2;
  private ImageView backView3;
  private ImageView backView4;
  private ImageView backView5;
  private ImageView backView6;
  private ImageView backView7;
  /**
   * Array form of backView0-7, filled in initSlots. Card i's home rect is 10 + i.
   */
  private ImageView[] backViews;
  private RelativeLayout background;
  /**
   * Indexed by the color ids in pictureOrder and cardOrder to build image and sound names.
   */
  private String[] colorNames = { "blue", "brown", "gold", "green", "orange", "pink", "purple", "red" };
  Context context;
  /**
   * Top-left of the dragged card in screen pixels, set on each ACTION_MOVE.
   */
  private int dragX;
  private int dragY;
  /**
   * cardOrder[i] is the color id shown on card i.
   */
  private int[] cardOrder;
  private int[] colorIds = { 0, 1, 2, 3, 4, 5, 6, 7 };
  private int screenHeight;
  private int screenWidth;
  /**
   * Screen size divided by the 1280x720 layout, passed to every placeViewAt call.
   */
  private float scaleX = 1.0F;
  private float scaleY = 1.0F;
  private String imagePath;
  Handler handler;
  /**
   * Count of matched cards. The game finishes when it reaches 8.
   */
  private int matchCount;
  private MediaPlayer mediaPlayer = null;
  /**
   * pictureOrder[i] is the color id shown in slot i.
   */
  private int[] pictureOrder;
  private View rootView;
  /**
   * Index of the slot that matches the touched card, or -1 when there is none.
   */
  private int selectedSlot;
  /**
   * Id of the card being dragged, or 0 when input is free. While it is nonzero, onTouch ignores
   * all other cards.
   */
  private int touchedViewId = 0;
  /**
   * Finger offset inside the card at ACTION_DOWN. It is subtracted from raw coordinates so that
   * the card does not jump under the finger.
   */
  private float touchDownX;
  private float touchDownY;
  private int viewWidth;
  private int viewHeight;
  private ImageView slotView0;
  private ImageView slotView1;
  private ImageView slotView2;
  private ImageView slotView3;
  private ImageView slotView4;
  private ImageView slotView5;
  private ImageView slotView6;
  private ImageView slotView7;
  private ImageView[] slotViews;
  private VideoBiz videoBiz;
  
  public MyColorsFragment()
  {
    this.selectedSlot = -1;
    // The handler is created here, so it exists before any background task posts to it.
    this.handler = new MyColorsHandler(this);
    this.matchCount = 0;
  }
  
  // Returns the slot whose picture matches the given card, or -1
  private int findSlotIndex(int card)
  {
    // Example: cardOrder[2] = 5 and pictureOrder[6] = 5 give slot 6.
    for (int i = 0; i < this.colorIds.length; i++)
    {
      if (this.pictureOrder[i] == this.cardOrder[card]) {
        return i;
      }
    }
    return -1;
  }
  
  public static int dpToPx(Context context, float dp)
  {
    // Adding 0.5 before the cast rounds to the nearest pixel. At density 1.5, 25 dp gives 37.5 +
    // 0.5, which is 38.
    return (int)(context.getResources().getDisplayMetrics().density * dp + 0.5F);
  }
  
  /**
   * Must run before initViews, because initSlots reads the imagePath, pictureOrder and cardOrder
   * set here.
   */
  private void initGame()
  {
    this.videoBiz = new VideoBiz();
    this.matchCount = 0;
    this.imagePath = CommonAfrica.path_gameImages;
    
    DisplayMetrics metrics = new DisplayMetrics();
    ((Activity)this.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
    this.screenWidth = metrics.widthPixels;
    this.screenHeight = metrics.heightPixels;
    // Example: a 1920x1080 screen gives scaleX = scaleY = 1.5.
    this.scaleX = ((this.screenWidth / 1280.0F));
    this.scaleY = ((this.screenHeight / 720.0F));
    
    this.pictureOrder = BaseCommon.getList(this.colorIds);
    this.cardOrder = BaseCommon.getList(this.colorIds);
    
    playSound(CommonAfrica.path_game + BaseCommon.mp3Path(this.context, "isee_my_colors_prologue.mp3"));
  }
  
  private void selectCard(View view)
  {
    // Runs on every touch event of the locked card. It sets the lock and recomputes selectedSlot
    // from scratch, so a view outside the eight cards leaves it at -1.
    this.touchedViewId = view.getId();
    this.selectedSlot = -1;
    
    if (view == this.backView0) {
      selectSlot(view, 0);
    } else if (view == this.backView1) {
      selectSlot(view, 1);
    } else if (view == this.backView2) {
      selectSlot(view, 2);
    } else if (view == this.backView3) {
      selectSlot(view, 3);
    } else if (view == this.backView4) {
      selectSlot(view, 4);
    } else if (view == this.backView5) {
      selectSlot(view, 5);
    } else if (view == this.backView6) {
      selectSlot(view, 6);
    } else if (view == this.backView7) {
      selectSlot(view, 7);
    }
  }
  
  private void onCardDropped(View view, float x, float y)
  {
    int[] location = new int[2];
    // Sends the card on to finishCard only when a matching slot was found.
    if ((this.selectedSlot >= 0) && (this.selectedSlot < 8)) {
      this.slotViews[this.selectedSlot].getLocationOnScreen(location);
    }
    if (this.selectedSlot != -1) {
      postCardDone(view);
    }
  }
  
  /**
   * rectIndex indexes ImageLayouts.bannerGridKeysRects. Indices 2-9 are the slots and 10-17 the cards, scaled
   * by scaleX and scaleY.
   */
  private void placeViewAt(View view, int rectIndex)
  {
    this.videoBiz.setViewPosition(view, rectIndex, com.renlavex.raz.data.ImageLayouts.bannerGridKeysRects, this.scaleX, this.scaleY, 0, 0, 1.0F);
  }
  
  private void playSound(String path)
  {
    // Keeps the player that playSoundMusic returns, so onPause and releasePlayer act on it.
    this.mediaPlayer = ActivityBiz.playSoundMusic(this.mediaPlayer, path);
  }
  
  private void initViews()
  {
    // All sixteen views are looked up first, because initSlots and layoutCards use these fields.
    this.background = ((RelativeLayout)this.rootView.findViewById(R.id.background));
    this.slotView0 = ((ImageView)this.rootView.findViewById(R.id.image_my_colors_slot_0));
    this.slotView1 = ((ImageView)this.rootView.findViewById(R.id.image_my_colors_slot_1));
    this.slotView2 = ((ImageView)this.rootView.findViewById(R.id.image_my_colors_slot_2));
    this.slotView3 = ((ImageView)this.rootView.findViewById(R.id.image_my_colors_slot_3));
    this.slotView4 = ((ImageView)this.rootView.findViewById(R.id.image_my_colors_slot_4));
    this.slotView5 = ((ImageView)this.rootView.findViewById(R.id.image_my_colors_slot_5));
    this.slotView6 = ((ImageView)this.rootView.findViewById(R.id.image_my_colors_slot_6));
    this.slotView7 = ((ImageView)this.rootView.findViewById(R.id.image_my_colors_slot_7));
    this.backView0 = ((ImageView)this.rootView.findViewById(R.id.image_my_colors_back_0));
    this.backView1 = ((ImageView)this.rootView.findViewById(R.id.image_my_colors_back_1));
    this.backView2 = ((ImageView)this.rootView.findViewById(R.id.image_my_colors_back_2));
    this.backView3 = ((ImageView)this.rootView.findViewById(R.id.image_my_colors_back_3));
    this.backView4 = ((ImageView)this.rootView.findViewById(R.id.image_my_colors_back_4));
    this.backView5 = ((ImageView)this.rootView.findViewById(R.id.image_my_colors_back_5));
    this.backView6 = ((ImageView)this.rootView.findViewById(R.id.image_my_colors_back_6));
    this.backView7 = ((ImageView)this.rootView.findViewById(R.id.image_my_colors_back_7));
    
    this.background.setBackgroundDrawable(CommonBitmap.drawableChange(this.imagePath, "my_colors_bg"));
    initSlots();
    layoutCards();
  }
  
  private void postCardDone(View view)
  {
    // The new thread only posts message 0, so finishCard runs through the handler rather than
    // inside onTouch.
    new Thread(new CardDoneTask(this, view)).start();
  }
  
  private void selectSlot(View view, int card)
  {
    // Raises the card in its parent's drawing order so that it is drawn above the other cards
    // while dragged.
    view.bringToFront();
    this.selectedSlot = findSlotIndex(card);
  }
  
  private void initSlots()
  {
    this.slotViews = new ImageView[8];
    this.backViews = new ImageView[8];
    this.slotViews[0] = this.slotView0;
    this.slotViews[1] = this.slotView1;
    this.slotViews[2] = this.slotView2;
    this.slotViews[3] = this.slotView3;
    this.slotViews[4] = this.slotView4;
    this.slotViews[5] = this.slotView5;
    this.slotViews[6] = this.slotView6;
    this.slotViews[7] = this.slotView7;
    
    this.backViews[0] = this.backView0;
    this.backViews[1] = this.backView1;
    this.backViews[2] = this.backView2;
    this.backViews[3] = this.backView3;
    this.backViews[4] = this.backView4;
    this.backViews[5] = this.backView5;
    this.backViews[6] = this.backView6;
    this.backViews[7] = this.backView7;
    
    // Slot i gets colorNames[pictureOrder[i]] + "_default" and card i gets
    // colorNames[cardOrder[i]]. Only the cards receive the touch listener.
    for (int i = 0; i < this.slotViews.length; i++)
    {
      this.slotViews[i].setImageDrawable(CommonBitmap.drawableChange(this.imagePath, this.colorNames[this.pictureOrder[i]] + "_default"));
      this.backViews[i].setImageDrawable(CommonBitmap.drawableChange(this.imagePath, this.colorNames[this.cardOrder[i]]));
      this.backViews[i].setOnTouchListener(this);
    }
  }
  
  final void finishCard(View view)
  {
    // hideCard uses selectedSlot as left by the last selectCard.
    hideCard(view);
    this.matchCount += 1;
    // The eighth match starts the two-second finish.
    if (this.matchCount >= 8) {
      scheduleFinish();
    }
    // Clearing the lock lets another card be dragged. Until now, every card stayed blocked.
    this.touchedViewId = 0;
  }
  
  private void layoutCards()
  {
    // Slots take rects 2-9 and cards take rects 10-17 in order. onTouch relies on the 10 + i
    // mapping when it sends a card home.
    placeViewAt(this.slotView0, 2);
    placeViewAt(this.slotView1, 3);
    placeViewAt(this.slotView2, 4);
    placeViewAt(this.slotView3, 5);
    placeViewAt(this.slotView4, 6);
    placeViewAt(this.slotView5, 7);
    placeViewAt(this.slotView6, 8);
    placeViewAt(this.slotView7, 9);
    
    placeViewAt(this.backView0, 10);
    placeViewAt(this.backView1, 11);
    placeViewAt(this.backView2, 12);
    placeViewAt(this.backView3, 13);
    placeViewAt(this.backView4, 14);
    placeViewAt(this.backView5, 15);
    placeViewAt(this.backView6, 16);
    placeViewAt(this.backView7, 17);
  }
  
  /**
   * Any running animation is cleared before the card is hidden.
   */
  private void hideCard(View view)
  {
    view.clearAnimation();
    view.setVisibility(View.GONE);
    view.setEnabled(false);
    if (this.selectedSlot != -1)
    {
      // Example: pictureOrder[3] = 0 shows blue_sel and plays my_colors_blue.mp3.
      this.slotViews[this.selectedSlot].setImageDrawable(CommonBitmap.drawableChange(this.imagePath, this.colorNames[this.pictureOrder[this.selectedSlot]] + "_sel"));
      playSound(CommonAfrica.path_game + "my_colors_" + this.colorNames[this.pictureOrder[this.selectedSlot]] + ".mp3");
    }
  }
  
  private void scheduleFinish()
  {
    // The new thread only delays and posts message 1, so the UI keeps running meanwhile.
    new Thread(new FinishDelayTask(this)).start();
  }
  
  private void releasePlayer()
  {
    try
    {
      // Resets the match count and frees the player. The null lets a later playSound start from
      // none, and any exception is printed and dropped.
      this.matchCount = 0;
      if (this.mediaPlayer != null)
      {
        this.mediaPlayer.stop();
        this.mediaPlayer.release();
        this.mediaPlayer = null;
      }
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    // initGame casts this back to Activity to read display metrics, so it must be set before
    // onCreateView.
    this.context = activity;
  }
  
  @Override
  public void onClick(View view) {}
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // initGame must run before initViews.
    this.rootView = inflater.inflate(R.layout.fragment_game_my_colors, container, false);
    initGame();
    initViews();
    return this.rootView;
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    releasePlayer();
  }
  
  @Override
  public void onPause()
  {
    super.onPause();
    try
    {
      if (this.mediaPlayer != null) {
        this.mediaPlayer.pause();
      }
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
  }
  
  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    // Events on other cards are ignored while one is locked. They still return true, so they are
    // consumed.
    if ((this.touchedViewId == 0) || (this.touchedViewId == view.getId()))
    {
      selectCard(view);
      switch (event.getAction())
      {
      default: 
        break;
      case MotionEvent.ACTION_DOWN: 
        // Offset and size are taken at press time and used on each later move.
        this.touchDownX = event.getX();
        this.touchDownY = event.getY();
        this.viewWidth = view.getWidth();
        this.viewHeight = view.getHeight();
        break;
      case MotionEvent.ACTION_MOVE: 
        // The new top-left is the raw finger position minus the offset, and dragY also subtracts
        // 25 dp. Example: raw (600, 400), offset (30, 20) and density 2 give (570, 330).
        this.dragX = ((int)(event.getRawX() - this.touchDownX));
        this.dragY = ((int)(event.getRawY() - dpToPx(this.context, 25.0F) - this.touchDownY));
        // Only the right and bottom edges are clamped. With screenWidth 1280 and viewWidth 200, a
        // dragX of 1200 becomes 1080.
        if (this.dragX + this.viewWidth > this.screenWidth) {
          this.dragX = (this.screenWidth - this.viewWidth);
        }
        if (this.dragY + this.viewHeight > this.screenHeight) {
          this.dragY = (this.screenHeight - this.viewHeight);
        }
        view.setLayoutParams(LayoutParameters.setViewPositionParams(this.viewWidth, this.viewHeight, this.dragX, this.dragY));
        break;
      // 3 is ACTION_CANCEL. Drag taken away: move the card back and free the lock.
      case MotionEvent.ACTION_CANCEL: 
        // indexOf gives the card's index i in backViews, which matches its home rect 10 + i.
        placeViewAt(view, 10 + Arrays.asList(this.backViews).indexOf(view));
        this.touchedViewId = 0;
        break;
      case MotionEvent.ACTION_UP: 
      {
        int[] location = new int[2];
        Rect slotRect = new Rect();
        // Takes the screen rectangle of the slot that matches this card. With selectedSlot -1,
        // slotRect stays empty.
        if (this.selectedSlot == 0)
        {
          this.slotView0.getLocationOnScreen(location);
          this.slotView0.getGlobalVisibleRect(slotRect);
        }
        else if (this.selectedSlot == 1)
        {
          this.slotView1.getLocationOnScreen(location);
          this.slotView1.getGlobalVisibleRect(slotRect);
        }
        else if (this.selectedSlot == 2)
        {
          this.slotView2.getLocationOnScreen(location);
          this.slotView2.getGlobalVisibleRect(slotRect);
        }
        else if (this.selectedSlot == 3)
        {
          this.slotView3.getLocationOnScreen(location);
          this.slotView3.getGlobalVisibleRect(slotRect);
        }
        else if (this.selectedSlot == 4)
        {
          this.slotView4.getLocationOnScreen(location);
          this.slotView4.getGlobalVisibleRect(slotRect);
        }
        else if (this.selectedSlot == 5)
        {
          this.slotView5.getLocationOnScreen(location);
          this.slotView5.getGlobalVisibleRect(slotRect);
        }
        else if (this.selectedSlot == 6)
        {
          this.slotView6.getLocationOnScreen(location);
          this.slotView6.getGlobalVisibleRect(slotRect);
        }
        else if (this.selectedSlot == 7)
        {
          this.slotView7.getLocationOnScreen(location);
          this.slotView7.getGlobalVisibleRect(slotRect);
        }
        Rect cardRect = new Rect();
        view.getGlobalVisibleRect(cardRect);
        // Any overlap with the matching slot counts as a drop. Overlap with another slot does not.
        if ((this.selectedSlot != -1) && (Rect.intersects(slotRect, cardRect)))
        {
          onCardDropped(view, this.dragX, this.dragY);
          break;
        }
        // Dropped outside the matching slot: move the card back
        MediaCommon.playFuxiError(this.context);
        
        // Same home rects as layoutCards: card i returns to 10 + i.
        if (view == this.backView0) {
          placeViewAt(view, 10);
        } else if (view == this.backView1) {
          placeViewAt(view, 11);
        } else if (view == this.backView2) {
          placeViewAt(view, 12);
        } else if (view == this.backView3) {
          placeViewAt(view, 13);
        } else if (view == this.backView4) {
          placeViewAt(view, 14);
        } else if (view == this.backView5) {
          placeViewAt(view, 15);
        } else if (view == this.backView6) {
          placeViewAt(view, 16);
        } else if (view == this.backView7) {
          placeViewAt(view, 17);
        }
        // Freed only here on a failed drop. On success, finishCard frees it later.
        this.touchedViewId = 0;
        break;
      }
      }
    }
    // Consuming every event keeps MOVE and UP coming to the touched card.
    return true;
  }
}
