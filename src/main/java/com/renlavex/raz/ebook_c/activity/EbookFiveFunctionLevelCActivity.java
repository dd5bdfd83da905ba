/*
 * Shows the menu screen for one level C book: a cover, read, record, game, locked and video
 * buttons, and five star markers for progress. initData reads the book level from the intent and
 * picks the cover and name from BookLevelC.BOOKS; initViews then places each view by a ribbon
 * rectangle index scaled to a 1280-wide design. Each click logs an event and records in
 * lastGameType which action ran; when a resource pack is missing, the action only starts a
 * download over WiFi, and onEventMainThread replays the remembered action once a DownloadState
 * event reports success. onResume redraws the stars from stored progress codes built as (60 +
 * level) * 10 + digit.
 */
package com.renlavex.raz.ebook_c.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.PlanetSelActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.FillDataLevelCBiz;
import com.renlavex.raz.biz.ImageBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.BookLevelC;
import com.renlavex.raz.data.BoxLayouts;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.revision.VideoPlayWebViewActivity;
import com.renlavex.raz.service.NetworkUtil;
import com.renlavex.raz.state.DownloadState;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.ConstantEp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EbookFiveFunctionLevelCActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled in initData from column 1 of the BOOKS row for this level; column 0 goes to
     * bookImage.
     */
    private String bookName = "";
    private String bookImage = "";
    private Context context;
    private String title = "";
    /**
     * One-based book number from the "level" extra; it must be at least 1, because initData reads
     * BOOKS[level - 1].
     */
    private int level;
    private ImageView startButton;
    private ImageView coverImage;
    private ImageView playButton;
    private ImageView recordButton;
    private ImageView gameButton;
    private ImageView lockedButton;
    private ImageView videoButton;
    private ImageView star1Image;
    private ImageView star2Image;
    private ImageView star3Image;
    private ImageView star4Image;
    private ImageView star5Image;
    private ImageView firstButton;
    private ImageView closeButton;

    private String videoPath = "";
    private String youkuId;

    /**
     * Ratio of the inherited screen width to a 1280 design width; a 1920-wide screen gives 1.5,
     * which initViews passes as both the x and y factor.
     */
    private float scale = 1;

    private VideoBiz videoBiz;

    /**
     * Offset added to the book level to build progress keys: level 2 gives 62, so the keys become
     * 620, 621, 622, 626 and 627.
     */
    private int levelBase = 60;

    /**
     * Filled by refreshLevelStatus; setStarImage shows a drawable for 1 or 2 and hides the star
     * for any other value.
     */
    private int level1Status;
    private int level2Status;
    private int level3Status;
    private int level4Status;
    private int level5Status;

    // 0未开启，1完成，2完成五角星
    private int lastGameType = -1;// 1点击阅读 2点击录音 3点击游戏 4点击未开启

    /**
     * Must run before initViews, which depends on scale, videoBiz and bookImage being set here.
     */
    private void initData() {
        level = getIntent().getIntExtra("level", 0);
        videoPath = getIntent().getStringExtra("path");
        youkuId = getIntent().getStringExtra("youkuId");
        context = this;
        scale = (float) width / 1280;
        videoBiz = new VideoBiz();
        // Level 1 reads row 0, so the intent's level picks the BOOKS row directly.
        bookImage = BookLevelC.BOOKS[level - 1][0];
        bookName = BookLevelC.BOOKS[level - 1][1];
        // Registers this activity so onEventMainThread receives DownloadState events; onDestroy
        // undoes it.
        EventBus.getDefault().register(context);
    }

    // 五个按钮的事件处理
    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            finish();
        } else if (v == startButton || v == coverImage || v == playButton) {
            // The last argument is the action number, 1 to 5, and for actions 1 to 4 it matches
            // the value stored in lastGameType.
            EventTracker.logReadingEvent(context, "c", level + "", "1");
            lastGameType = 1;
            openBookActivity(bookName, true, level);
        } else if (v == recordButton) {
            EventTracker.logReadingEvent(context, "c", level + "", "2");
            lastGameType = 2;
            openBookActivity(bookName, false, level);
        } else if (v == gameButton) {
            EventTracker.logReadingEvent(context, "c", level + "", "3");
            lastGameType = 3;
            openGameWithDownloadCheck(bookName, level);
        } else if (v == lockedButton) {
            EventTracker.logReadingEvent(context, "c", level + "", "4");
            lastGameType = 4;
            Toast.makeText(context, "暂未开启，敬请期待！", Toast.LENGTH_LONG).show();
        } else if (v == videoButton) {
            // lastGameType is left unchanged here, so a download that finishes later never replays
            // a video action.
            EventTracker.logReadingEvent(context, "c", level + "", "5");
            // Writes progress key (60 + level) * 10 + 7, for example 637 for level 3, which is the
            // key refreshLevelStatus reads for the fifth star.
            CommonSharePreferences.setOneBookLevel(context, ((levelBase + level) * 10 + 7));
            // A youkuId takes priority over a local path; when both are empty, only the toast is
            // shown.
            if (!StringBiz.isEmpty(youkuId)) {
                startActivity(new Intent(context, VideoPlayWebViewActivity.class).putExtra("youku_id", youkuId));
            } else if (videoPath != null && !videoPath.equals("")) {
                VideoBiz.gotoPlayVideo(context, videoPath);
            } else {
                Toast.makeText(context, "暂时没有资源，敬请期待！", Toast.LENGTH_LONG).show();
            }
        }

    }

    // 开启书
    private void openBookActivity(String bookName, boolean isReadMode, int level) {
        // Books above level 3 need resource pack (3, 3). While it is missing, the book does not
        // open. A download starts only when WiFi is on and connected, and the book opens later
        // from onEventMainThread.
        if (level > 3) {
            if (BaseCommon.isNeedLoad(3, 3)) {
                if (!((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1) {
                    Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();
                } else {
                    BaseCommon.downloadEbookResource(context, 3, 3);
                }
                return;
            }
        }
        // Gets the reading activity class for this book name; record mode replaces it on the next
        // lines with the shared record activity.
        Class<?> bookActivity = new FillDataLevelCBiz().bookLevelCActivity(bookName, false);
        if (!isReadMode) {
            bookActivity = EbookLevelCommonRecordActivity.class;
        }

        if (isReadMode) {
            // The Usage value is the book name plus "1" for reading or "2" for recording; the game
            // path adds "3".
            EventTracker.logEventWithValue(context, "Usage", bookName + "1");
        } else {
            EventTracker.logEventWithValue(context, "Usage", bookName + "2");
        }

        // Only a null reading class from the lookup is skipped here; in record mode the class is
        // never null.
        if (bookActivity != null) {
            if (isReadMode) {
                // "index" carries this book's level, while the "level" extra is fixed at 4.
                context.startActivity(new Intent(context, bookActivity).putExtra("isRead", isReadMode).putExtra("bookName", bookName).putExtra("index", level).putExtra("level", 4));
            } else {
                context.startActivity(
                        new Intent(context, bookActivity).putExtra("isRead", isReadMode).putExtra("bookName", bookName).putExtra("index", level).putExtra("level", 4));
            }
        }
    }

    // 打开游戏
    private void openGameWithDownloadCheck(String bookName, int level) {
        EventTracker.logEventWithValue(context, "Usage", bookName + "3");

        // Books 1 to 10 need pack (3, 1) and books 11 and up need pack (3, 4); level 12, for
        // example, checks (3, 4).
        if ((level < 11 && BaseCommon.isNeedLoad(3, 1)) || (level > 10 && BaseCommon.isNeedLoad(3, 4))) {
            // Shows the toast unless WiFi is enabled and the network type is 1; in neither branch
            // does the game open, and after a successful download the game is reopened only from
            // onEventMainThread.
            if (!((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1) {
                Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();
            } else {
                if (level < 11) {
                    BaseCommon.downloadEbookResource(context, 3, 1);
                } else {
                    BaseCommon.downloadEbookResource(context,3, 4);
                }
            }
        } else {
            // Runs only when the needed pack is already present.
            startLevelActivity(level);
        }
    }

    /**
     * Stores progress key (60 + level) * 10 + 5 before launching, for example 645 for level 4.
     */
    private void startLevelActivity(int level) {
        CommonSharePreferences.setOneBookLevel(context, ((levelBase + level) * 10 + 5));
        // levelActivities has 20 entries indexed from 0, so level 1 opens
        // EbookLevelCGame1Activity, and only levels 1 to 20 have a game.
        if (level > 0) {
            startActivity(new Intent(context, levelActivities[level - 1]));
        }
    }

    // 五个点亮不亮五角星
    private void setStarImage(int levelStatus, ImageView starImage) {
        // Status 1 and status 2 each show the star with a different drawable.
        if (levelStatus == 1) {
            starImage.setVisibility(View.VISIBLE);
            starImage.setImageResource(R.drawable.is_finish);
        } else if (levelStatus == 2) {
            starImage.setVisibility(View.VISIBLE);
            starImage.setImageResource(R.drawable.book_marks);
        } else {
            // INVISIBLE, unlike GONE, keeps the star's space in the layout, so the other views
            // stay in place.
            starImage.setVisibility(View.INVISIBLE);
        }
    }

    // 刷新五个点亮不亮五角星
    private void refreshLevelStatus() {
        // The key is built by appending one digit to the text of levelIndex and parsing it back:
        // level 5 with suffix "0" gives "650", which parses to 650.
        int levelIndex = level + levelBase;
        level1Status = CommonSharePreferences.getOneBookGuankaLevel(context, Float.valueOf(levelIndex + "0").intValue());

        level2Status = CommonSharePreferences.getOneBookGuankaLevel(context, Float.valueOf(levelIndex + "1").intValue());
        level3Status = CommonSharePreferences.getOneBookGuankaLevel(context, Float.valueOf(levelIndex + "2").intValue());
        // The fourth and fifth stars use suffixes 6 and 7, not 3 and 4; suffix 7 is the key the
        // video button writes.
        level4Status = CommonSharePreferences.getOneBookGuankaLevel(context, Float.valueOf(levelIndex + "6").intValue());
        level5Status = CommonSharePreferences.getOneBookGuankaLevel(context, Float.valueOf(levelIndex + "7").intValue());

        setStarImage(level1Status, star1Image);
        setStarImage(level2Status, star2Image);
        setStarImage(level3Status, star3Image);
        setStarImage(level4Status, star4Image);
        setStarImage(level5Status, star5Image);
    }

    // 初始化view
    private void initViews() {
        firstButton = (ImageView) findViewById(R.id.ip_button_first);
        firstButton.setOnClickListener(this);

        coverImage = (ImageView) findViewById(R.id.ip_cover_image);
        coverImage.setOnClickListener(this);

        playButton = (ImageView) findViewById(R.id.ip_play_button);
        playButton.setOnClickListener(this);
        // The play button is drawn over the cover, since both use ribbon rectangle 1 below.
        playButton.setImageResource(R.drawable.iv_ebook_cover_04);

        startButton = (ImageView) findViewById(R.id.ip_start_button);
        startButton.setOnClickListener(this);

        recordButton = (ImageView) findViewById(R.id.ip_record_button);
        recordButton.setOnClickListener(this);

        gameButton = (ImageView) findViewById(R.id.ip_game_button);
        gameButton.setOnClickListener(this);

        lockedButton = (ImageView) findViewById(R.id.ip_locked_button);
        lockedButton.setOnClickListener(this);

        videoButton = (ImageView) findViewById(R.id.ip_video_button);
        videoButton.setOnClickListener(this);

        star1Image = (ImageView) findViewById(R.id.ip_star_button_1);
        star2Image = (ImageView) findViewById(R.id.ip_star_button_2);
        star3Image = (ImageView) findViewById(R.id.ip_star_button_3);
        star4Image = (ImageView) findViewById(R.id.ip_star_button_4);
        star5Image = (ImageView) findViewById(R.id.ip_star_button_5);

        closeButton = (ImageView) findViewById(R.id.close_button);
        closeButton.setOnClickListener(this);

        // Each index selects one entry of BoxLayouts.ribbonRects, from 0 to 12, scaled by the same
        // factor on both axes.
        videoBiz.setViewPositionNoSuoxiao(closeButton, 12, BoxLayouts.ribbonRects, scale, scale);
        videoBiz.setViewPositionNoSuoxiao(firstButton, 0, BoxLayouts.ribbonRects, scale, scale);
        videoBiz.setViewPositionNoSuoxiao(coverImage, 1, BoxLayouts.ribbonRects, scale, scale);
        videoBiz.setViewPositionNoSuoxiao(playButton, 1, BoxLayouts.ribbonRects, scale, scale);

        videoBiz.setViewPositionNoSuoxiao(startButton, 2, BoxLayouts.ribbonRects, scale, scale);
        videoBiz.setViewPositionNoSuoxiao(recordButton, 3, BoxLayouts.ribbonRects, scale, scale);
        videoBiz.setViewPositionNoSuoxiao(gameButton, 4, BoxLayouts.ribbonRects, scale, scale);
        videoBiz.setViewPositionNoSuoxiao(lockedButton, 5, BoxLayouts.ribbonRects, scale, scale);
        videoBiz.setViewPositionNoSuoxiao(videoButton, 6, BoxLayouts.ribbonRects, scale, scale);

        videoBiz.setViewPositionNoSuoxiao(star1Image, 7, BoxLayouts.ribbonRects, scale, scale);
        videoBiz.setViewPositionNoSuoxiao(star2Image, 8, BoxLayouts.ribbonRects, scale, scale);
        videoBiz.setViewPositionNoSuoxiao(star3Image, 9, BoxLayouts.ribbonRects, scale, scale);
        videoBiz.setViewPositionNoSuoxiao(star4Image, 10, BoxLayouts.ribbonRects, scale, scale);
        videoBiz.setViewPositionNoSuoxiao(star5Image, 11, BoxLayouts.ribbonRects, scale, scale);

        // Loads the cover from the level C image directory plus the file name from BOOKS; when the
        // bitmap is null, the layout's own image stays.
        Bitmap bitmap_cover = ImageBiz.drawableBmp(ConstantEp.path_ebook_levelc_images + bookImage);
        if (bitmap_cover != null) {
            coverImage.setImageBitmap(bitmap_cover);
        }
    }

    /**
     * setContentView must come before initViews so the findViewById calls find the views, and
     * initData must run before initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ebook_five_function);
        initData();
        initViews();
    }

    // 各关卡对应的游戏页面
    public static final Class<?>[] levelActivities = {EbookLevelCGame1Activity.class, EbookLevelCGame2Activity.class, EbookLevelCGame3Activity.class,
            EbookLevelCGame4Activity.class, EbookLevelCGame5Activity.class, EbookLevelCGame6Activity.class, EbookLevelCGame7Activity.class,
            EbookLevelCGame8Activity.class, EbookLevelCGame9Activity.class, EbookLevelCGame10Activity.class, EbookLevelCGame11Activity.class,
            EbookLevelCGame12Activity.class, EbookLevelCGame13Activity.class, EbookLevelCGame14Activity.class, EbookLevelCGame15Activity.class,
            EbookLevelCGame16Activity.class, EbookLevelCGame17Activity.class, EbookLevelCGame18Activity.class, EbookLevelCGame19Activity.class,
            EbookLevelCGame20Activity.class};

    /**
     * Has an empty body, so a replayed locked-button action does nothing.
     */
    private void onRetryLevel(int level) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from initData; context and this refer to the same activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs for every posted DownloadState while this activity is registered.
     */
    @Subscribe
    public void onEventMainThread(DownloadState downloadState) {
        // Acts only when the event reports success and the shared five-function flag is set; with
        // lastGameType still -1, nothing happens.
        if (downloadState.getDownloadStatus() && DownloadState.getFiveFunction()) {
            if (lastGameType == 3) {
                // The replay goes back through the same pack check, so the game opens only if the
                // download filled the pack this level needs.
                openGameWithDownloadCheck(bookName, level);
            } else if (lastGameType == 4) {
                onRetryLevel(level);
            } else if (lastGameType == 1) {
                openBookActivity(bookName, true, level);
            } else if (lastGameType == 2) {
                openBookActivity(bookName, false, level);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();// 返回星球选择页面
        // When the time-out flag is set, the screen clears it, stores the current time as the
        // child lock time, resets the tip and dialog state, and returns to the planet selection
        // screen with CLEAR_TOP.
        if (new CacheSp().spGetTimeOut(context)) {
            new CacheSp().spSetTimeOut(context, false);
            new CacheSp().spSetChildLockTime(context.getApplicationContext(), System.currentTimeMillis());
            new CacheSp().spSetTipTurn(context, -1);
            new CacheSp().spSetDialogState(context.getApplicationContext(), true);
            Intent intent = new Intent(context, PlanetSelActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
        // Runs on every resume, so progress saved while this screen was hidden shows in the stars
        // on return.
        refreshLevelStatus();
    }

}
