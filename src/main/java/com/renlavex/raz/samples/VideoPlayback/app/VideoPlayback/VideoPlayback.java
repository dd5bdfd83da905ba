/*
 * Runs an augmented-reality screen that uses the Vuforia object tracker to recognize printed cards
 * and renders a per-card video through VideoRenderer; the static AppState.cardType selects the
 * card set. onCreate chooses the video count, unlock state, video file names and loading art for
 * that card type, fills the per-video arrays and textures, and starts Vuforia initialization
 * through SampleAppSession. onInitAR then builds the GL view and renderer, starts the camera and
 * builds the options menu. The arrays videoPlayers, seekPositions, playingStates and videoNames
 * are parallel and indexed by video, and every loop over them is bounded by the static videoCount.
 * Unlock state comes from two preference stores and is refreshed on each resume, which also offers
 * missing video packages for download over Wi-Fi; a card type that is still locked sends the user
 * to a QR capture activity.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.Toast;

import com.renlavex.raz.MipcaActivityCapture;
import com.renlavex.raz.PhoneLoginActivity;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.ConfigBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.LayoutParamsBiz;
import com.renlavex.raz.childLock.BabylockService;
import com.renlavex.raz.childLock.LockOverlayView;
import com.renlavex.raz.samples.VideoPlayback.ui.SampleAppMenu.SampleAppMenu;
import com.renlavex.raz.samples.VideoPlayback.ui.SampleAppMenu.SampleAppMenuGroup;
import com.renlavex.raz.samples.VideoPlayback.ui.SampleAppMenu.SampleAppMenuInterface;
import com.renlavex.raz.samples.appsession.SampleAppControl;
import com.renlavex.raz.samples.appsession.SampleAppException;
import com.renlavex.raz.samples.appsession.SampleAppSession;
import com.renlavex.raz.samples.common.state.AppState;
import com.renlavex.raz.samples.common.state.AppState2;
import com.renlavex.raz.samples.appsession.utils.GLView;
import com.renlavex.raz.samples.appsession.utils.LoadingHandler;
import com.renlavex.raz.samples.appsession.utils.Texture;
import com.renlavex.raz.service.NetworkUtil;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.CommonGetMedal;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantMagicGame;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.MediaCommonFlightChess;
import com.renlavex.raz.utils.Tools;
import com.renlavex.raz.R;
import com.qualcomm.vuforia.CameraDevice;
import com.qualcomm.vuforia.DataSet;
import com.qualcomm.vuforia.HINT;
import com.qualcomm.vuforia.ObjectTracker;
import com.qualcomm.vuforia.STORAGE_TYPE;
import com.qualcomm.vuforia.State;
import com.qualcomm.vuforia.Trackable;
import com.qualcomm.vuforia.Tracker;
import com.qualcomm.vuforia.TrackerManager;
import com.qualcomm.vuforia.Vuforia;

import java.util.List;
import java.util.Vector;

/**
 * Is the SampleAppControl passed to SampleAppSession in onCreate and the SampleAppMenuInterface
 * for its own SampleAppMenu. Menu item ids -1 and 1 to 6, registered in buildMenu, are handled in
 * onMenuSelected.
 */
public class VideoPlayback extends Activity implements SampleAppMenuInterface, SampleAppControl
{
    private static final String LOGTAG = "VideoPlayback";

    /**
     * Both hold the most recently created instance and are set at the start of onCreate.
     * startCaptureActivity launches the scanner through activity, and the download, toast and
     * preference helpers read system services through context, so these must be set before any of
     * them runs.
     */
    public static Activity activity;
    public static Context context;
    /**
     * Holds one flag per video. It is recreated in onCreate and reset to false for each player
     * that onPause unloads.
     */
    public static boolean[] playedFlags;
    /**
     * Is created by showLoadingDialog, stopped and dismissed in onInitAR, and cancelled in
     * onDestroy. Because the field is static, a new instance takes over whatever dialog an earlier
     * instance left here.
     */
    public static LoadingDialog loadingDialog;
    /**
     * Holds the number of videos for the current card type. onCreate replaces the 78 default, and
     * onActivityResult replaces it again for request 13. Because it is static, it is shared by
     * every instance, and every per-video loop assumes the arrays hold at least this many entries.
     */
    public static int videoCount = 78;
    /**
     * Is flipped by menu item 3 only when the torch call succeeds, and also by enableFocus.
     * onPause and a camera switch uncheck the flash menu view while this is true, but they leave
     * the flag itself unchanged.
     */
    public static boolean flashOn = false;
    /**
     * Becomes true when continuous autofocus is accepted in onInitAR or by menu item 2. onResume
     * reapplies continuous autofocus only when this flag and menuReady are both true.
     */
    private static boolean autoFocusOn = false;
    /**
     * Records whether the current card type has been purchased or activated. It is recomputed in
     * onCreate, checkPurchaseStatus and onActivityResult, and it decides whether downloads are
     * offered and whether startCaptureActivity opens the scanner.
     */
    public static boolean isunlocked = false;

    /**
     * Hold the video counts for card types 16 to 22. onCreate copies them from the lengths of the
     * matching AppState video arrays, and request 13 in onActivityResult reuses them.
     */
    private int count16;
    private int count17;
    private int count18;
    private int count19;
    private int count20;
    private int count21;
    private int count22;

    /**
     * Is created in initRenderer only after AR initialization succeeds, so it is null until then;
     * onResume and onPause check for null before using it.
     */
    private GLView glView;

    /**
     * Is built in initRenderer together with glView, and onResume skips reloading videos while it
     * is still null.
     */
    VideoRenderer mRenderer;

    /**
     * Holds videoCount transparent textures followed by the play, busy and error icons, added in
     * that order by loadTextures. For example, with videoCount 90, indices 0 to 89 are
     * transparent, 90 is play, 91 is busy and 92 is error.
     */
    private Vector<Texture> textures;

    /**
     * Holds the overlay inflated by addLoadingView. It stays black during initialization; onInitAR
     * brings it in front of the GL view and makes it transparent.
     */
    private RelativeLayout mUILayout;

    /**
     * Holds the flash entry returned by addSelectionItem in buildMenu. onPause and the
     * camera-switch items cast it to Switch from JELLY_BEAN_MR1 on, and to CheckBox before that.
     */
    private View mFlashOptionView;

    private SampleAppMenu mSampleAppMenu;

    /**
     * Shows the card type's loading image during initialization and is hidden in onInitAR.
     */
    private ImageView loading;

    AlertDialog alertDialog;

    /**
     * Names the folder on external storage from which addLoadingView reads the loading7 and
     * loading8 images for card types 7 to 10.
     */
    private String imageBasePath;

    SampleAppSession vuforiaAppSession;

    String redPackageConfig;

    /**
     * Hold the video counts for card types 10, 14 and 15, filled from AppState array lengths in
     * onCreate and reused on request 13.
     */
    private int count10;
    private int count14;
    private int count15;

    /**
     * onTouchEvent forwards every touch to this detector, which is created in onCreate. Only
     * double taps lead to an action, through the PageTapListener registered at the end of
     * onCreate.
     */
    private GestureDetector gestureDetector = null;

    /**
     * Is a plain SimpleOnGestureListener, so single taps, flings and scrolls are accepted but
     * ignored.
     */
    private GestureDetector.SimpleOnGestureListener gestureListener = null;

    /**
     * Hold fixed video counts for card types 1 to 9, and also the fallback count (count1) for
     * unlisted types. For card type 6, onCreate replaces count6 with the length of
     * AppState.colorEggVideos.
     */
    private int count1 = 90;
    private int count2 = 100;
    private int count3 = 78;
    private int count4 = 100;
    private int count5 = 45;
    private int count6 = 28;
    private int count7 = 84;
    private int count8 = 84;
    private int count9 = 72;

    /**
     * videoPlayers, seekPositions, playingStates and videoNames are parallel arrays allocated in
     * onCreate with videoCount entries. onPause and onActivityResult write seekPositions and
     * playingStates, and onResume reads them back when it reloads each video.
     */
    VideoPlayer[] videoPlayers = null;
    int[] seekPositions = null;
    private boolean[] playingStates = null;
    private String[] videoNames = null;
    /**
     * Becomes true only through onActivityResult for request 1. onResume then restores each
     * video's playing state from playingStates and clears this flag again; onPause also clears it.
     */
    private boolean hasSavedState = false;
    /**
     * Holds the dataset created in loadDataSet. Menu item 1 walks its trackables, and
     * destroyDataSet deactivates and releases it.
     */
    DataSet mCurrentDataset = null;
    /**
     * Records whether extended tracking is on. Menu item 1 uses it to choose between starting and
     * stopping extended tracking.
     */
    private boolean extendTrack = false;
    /**
     * Is toggled by menu item 4 and gives that menu entry its initial checked state in buildMenu.
     */
    boolean fourthOptionOn = false;

    /**
     * addLoadingView gives this handler its loadingIndicator view before sending
     * SHOW_LOADING_DIALOG, and onInitAR sends HIDE_LOADING_DIALOG.
     */
    private LoadingHandler loadingHandler = new LoadingHandler(this);

    /**
     * When true, onResume requests portrait orientation.
     */
    boolean shouldLandscape = false;

    /**
     * Becomes true in onInitAR once the menu is built. Before that, onResume does not touch the
     * focus mode.
     */
    boolean menuReady = false;

    /**
     * Holds the last result from the scanner (request 12). A non-empty value is also stored with
     * CommonSharePreferences.setErweima.
     */
    private String scanResult = "";

    /**
     * Holds the player last created by playSound; each call replaces the reference. onPause stops
     * it and onDestroy releases it and sets the field to null.
     */
    private MediaPlayer mediaPlayer = null;

    Handler mainHandler = new VideoPlaybackHandler(this);

    /**
     * Offers to download one video package when BaseCommon.isNeedLoad reports that the named file
     * in raz_card_video still needs loading. The download dialog runs only when Wi-Fi is enabled,
     * NetworkUtil.getNetworkType returns 1 and Tools.sdCard() passes; otherwise a toast explains
     * why. filePath is the package path on AppState.resourceServer, so it can name a larger
     * package than fileNmae, as the pinyin case in checkPurchaseStatus shows.
     */
    private void fileDownload(String fileNmae, String filePath) {

        boolean isExist = new BaseCommon().isNeedLoad("raz_card_video", fileNmae);
        // When isNeedLoad returns false, the method returns silently: no network check and no
        // message.
        if (isExist) {
            WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // The Wi-Fi radio must be on and the network type must be 1. If either fails, the user
            // only gets the Wi-Fi toast.
            if (wifiMgr.isWifiEnabled() && NetworkUtil.getNetworkType(context) == 1) {
                if (Tools.sdCard()) {
                    DialogBiz dialogBiz = new DialogBiz();
                    dialogBiz.downloadResToSd(context, AppState.resourceServer, filePath, "raz_card_video");
                } else {
                    Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();
            }
        }

    }


    /**
     * Works like fileDownload but for two files. When both still need loading, it offers the
     * combined package at mofaPath; when only one does, it offers that file's own path. For
     * example, card type 1 passes christmas.mp4 and raz_20.mp4: if both are missing it downloads
     * card1PackagePath, and if only raz_20.mp4 is missing it downloads raz20VideoPath.
     */
    private void downloadVideosIfNeeded(String fileNmae1, String filePath1, String fileNmae2, String filePath2, String mofaPath) {

        // The outer test keeps the network check and its toast from appearing when neither file is
        // missing.
        if ((new BaseCommon().isNeedLoad("raz_card_video", fileNmae1)) || (new BaseCommon().isNeedLoad("raz_card_video", fileNmae2))) {
            WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiMgr.isWifiEnabled() && NetworkUtil.getNetworkType(context) == 1) {
                // The both-missing case has to be tested first, because either single-file branch
                // would also match it and offer only half the content.
                if ((new BaseCommon().isNeedLoad("raz_card_video", fileNmae1)) && (new BaseCommon().isNeedLoad("raz_card_video", fileNmae2))) {
                    if (Tools.sdCard()) {
                        DialogBiz dialogBiz = new DialogBiz();
                        dialogBiz.downloadResToSd(context, AppState.resourceServer, mofaPath, "raz_card_video");
                    } else {
                        Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！", Toast.LENGTH_LONG).show();
                    }
                } else if (new BaseCommon().isNeedLoad("raz_card_video", fileNmae1)) {
                    if (Tools.sdCard()) {
                        DialogBiz dialogBiz = new DialogBiz();
                        dialogBiz.downloadResToSd(context, AppState.resourceServer, filePath1, "raz_card_video");
                    } else {
                        Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！", Toast.LENGTH_LONG).show();
                    }
                } else if (new BaseCommon().isNeedLoad("raz_card_video", fileNmae2)) {
                    if (Tools.sdCard()) {
                        DialogBiz dialogBiz = new DialogBiz();
                        dialogBiz.downloadResToSd(context, AppState.resourceServer, filePath2, "raz_card_video");
                    } else {
                        Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！", Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Acts only for index 0. The magic argument is replaced by LayoutParamsBiz.isNoExist for
     * reaEbook01/images/ep_book1.png before it is used, and id is not read. When that check is
     * true and the Wi-Fi conditions hold, ActivityBiz.showLoadDialog_magic is given the
     * raz_english folder on external storage as the root path.
     */
    private void showLoadDialog(boolean magic, int id, int index) {
        String rootPath = Environment.getExternalStorageDirectory() + "/raz_english/";
        if (index == 0) {
            LayoutParamsBiz layoutParamsBiz = new LayoutParamsBiz();
            magic = layoutParamsBiz.isNoExist("reaEbook01/images", "ep_book1.png");
            if (magic) {
                WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (wifiMgr.isWifiEnabled() && NetworkUtil.getNetworkType(context) == 1) {
                    ActivityBiz.showLoadDialog_magic(context, magic, index, rootPath);
                } else {
                    Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Runs ScanCardTask2 with the given index. onPause calls it with index 1 for card type 1.
     */
    private void playMofaTishi(int index) {
        new ScanCardTask2(this, index).execute();
    }

    /**
     * Creates a new MediaPlayer for each call and prepares it synchronously before starting it.
     * Any failure, such as a missing file, is only printed, and no sound plays.
     * VideoCompletionListener2 is attached after start, so it covers the end of this sound.
     */
    private void playSound(String path) {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.setLooping(false);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new VideoCompletionListener2(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Pause all movies except the one at 'index'; -1 pauses them all
    void pauseOtherVideos(int index) {
        for (int i = 0; i < videoCount; i++) {
            // Only players that report isPlayableOnTexture are paused. Passing -1 pauses all of
            // them, because no loop index equals -1.
            if ((i != index) && (videoPlayers[i].isPlayableOnTexture())) {
                videoPlayers[i].pause();
            }
        }
    }

    /**
     * Runs UnlockCardTask with a scanned activation code. onResume calls it after a pending login
     * completes, and onActivityResult calls it when the user is already logged in.
     */
    private void checkErweima(String id) {
        new UnlockCardTask(this, id).execute();
    }

    private void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Static helper that sets the camera to normal focus mode and starts the camera device; any
     * exception is swallowed. It then clears autoFocusOn and flips flashOn without calling
     * setFlashTorchMode.
     */
    public static void enableFocus() {
        boolean autofocusEnabled = true;
        try {
            autofocusEnabled = CameraDevice.getInstance().setFocusMode(
                    CameraDevice.FOCUS_MODE.FOCUS_MODE_NORMAL);
            CameraDevice.getInstance().start();
        } catch (Exception e) {
        }


        // autofocusEnabled starts as true, so autoFocusOn is cleared as well when setFocusMode
        // throws.
        if (autofocusEnabled) {
            autoFocusOn = false;
        }

        flashOn = !flashOn ? true : false;
    }

    /**
     * Plays a one-time spoken prompt for card types 1, 2 and 3. Types 1 and 3 keep a counter in
     * preferences: at 0 the sound plays and 1 is stored, so later launches stay silent. Type 2
     * uses a boolean flag instead, and only outside pinyin mode once the cards are unlocked.
     */
    private void playTishiSound() {
        if (AppState.cardType == 1) {
            int mofaTishi = CommonSharePreferences.getMofaTishi(context);
            if (mofaTishi <= 0) {
                playSound(AppState.audioBasePath + "mp3/ts_mofa_start.mp3");
                mofaTishi++;
                CommonSharePreferences.setMofaTishi(context, mofaTishi);
            }
        } else if (AppState.cardType == 2) {
            if ((!AppState.pinyinMode) && isunlocked) {
                boolean tishi = CommonSharePreferences.getMagicTishi2(context);
                if (!(tishi)) {
                    playSound(AppState.audioBasePath + "mp3/pinyipintishi2.mp3");
                    CommonSharePreferences.setMagicTishi2(context);
                }
            }
        } else if (AppState.cardType == 3) {
            int mofaTishi3 = CommonSharePreferences.getMofaTishi3(context);
            if (mofaTishi3 <= 0) {
                playSound(AppState.audioBasePath + "mp3/ts_mofa_start3.mp3");
                mofaTishi3++;
                CommonSharePreferences.setMofaTishi3(context, mofaTishi3);
            }
        }

    }

    /**
     * Loads one transparent texture per video, then the play, busy and error icons, giving
     * videoCount + 3 textures in total. It must run after videoCount is set, because the renderer
     * looks up the icons by their position after the per-video entries.
     */
    private void loadTextures() {
        if (AppState.cardType == 1) {
            for (int i = 0; i < videoCount; i++) {
                textures.add(Texture.loadTextureFromApk("VideoPlayback/touming.png",
                        getAssets()));
            }
        } else {
            for (int i = 0; i < videoCount; i++) {
                textures.add(Texture.loadTextureFromApk("VideoPlayback/touming.png",
                        getAssets()));
            }
        }

        textures.add(Texture.loadTextureFromApk("VideoPlayback/play.png",
                getAssets()));
        textures.add(Texture.loadTextureFromApk("VideoPlayback/busy.png",
                getAssets()));
        textures.add(Texture.loadTextureFromApk("VideoPlayback/error.png",
                getAssets()));
    }

    /**
     * Does nothing when the card type is already unlocked. Otherwise it opens MipcaActivityCapture
     * with request code 12, whose result onActivityResult reads as an activation code.
     */
    void startCaptureActivity() {
        if (!isunlocked) {
            Intent intent = new Intent();
            intent.setClass(context, MipcaActivityCapture.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivityForResult(intent, 12);
        }
    }

    /**
     * Recomputes isunlocked for the current card type: it is true when either the
     * CommonSharePreferences purchase flag or the CacheSp status for that type's code is set. When
     * unlocked, it offers that type's first video package. onResume calls this unless a login
     * started by a scan is pending. Types 7 to 9 also check the ebook image pack, and type 6
     * counts as unlocked without any check.
     */
    final void checkPurchaseStatus() {
        if (AppState.cardType == 1) {
            isunlocked = CommonSharePreferences.getBuyMofa1(context) || new CacheSp().spGetBuyStatus(context, "4000001");
            if (isunlocked) {
                downloadVideosIfNeeded("christmas.mp4", AppState.christmasVideoPath, "raz_20.mp4", AppState.raz20VideoPath, AppState.card1PackagePath);
            }
        } else if (AppState.cardType == 2) {
            isunlocked = CommonSharePreferences.getBuyMofa2(context) || new CacheSp().spGetBuyStatus(context, "4000002");
            if (isunlocked) {
                BaseCommon baseCommon = new BaseCommon();
                // Chooses what to download from two isNeedLoad checks. If both bag.mp4 and bad.mp4
                // need loading, it offers the whole pinyin package. If only bad.mp4 does, it
                // offers just that video. If only bag.mp4 does, or neither, nothing is offered.
                boolean isExist = baseCommon.isNeedLoad("raz_card_video", "bag.mp4");
                boolean isExist2 = baseCommon.isNeedLoad("raz_card_video", "bad.mp4");
                if (isExist && isExist2) {
                    fileDownload("bad.mp4", AppState.pinyinPackagePath);
                } else if (!isExist && isExist2) {
                    fileDownload("bad.mp4", AppState.pinyinBadVideoPath);
                }

            }
        } else if (AppState.cardType == 3) {
            isunlocked = CommonSharePreferences.getBuyMofa3(context) || new CacheSp().spGetBuyStatus(context, "4000003");
            if (isunlocked) {
                fileDownload("a_1.mp4", AppState.training1VideoPath);
            }
        } else if (AppState.cardType == 4) {

            isunlocked = CommonSharePreferences.getBuyMofa3(context) || new CacheSp().spGetBuyStatus(context, "4000003");
            if (isunlocked) {
                fileDownload("bag_1.mp4", AppState.bagVideoPath);
            }

        } else if (AppState.cardType == 5) {
            isunlocked = CommonSharePreferences.getBuyMofa5(context) || new CacheSp().spGetBuyStatus(context, "4000004");
            if (isunlocked) {
                fileDownload("a_baby.mp4", AppState.babyVideoPath);
            }
        } else if (AppState.cardType == 7) {
            isunlocked = CommonSharePreferences.getBuyMofa6(context) || new CacheSp().spGetBuyStatus(context, "4000005") || CommonSharePreferences.getBuyMofa6_1(context) || new CacheSp().spGetBuyStatus(context, "4000008");
            if (isunlocked) {
                fileDownload("ebook_1_1.mp4", AppState.ebookVideoPath);
                LayoutParamsBiz layoutParamsBiz = new LayoutParamsBiz();
                boolean isNotExist = layoutParamsBiz.advancedIsNeedLoad(0, 0, "", true);
                showLoadDialog(isNotExist, 0, 0);
            }
        } else if (AppState.cardType == 8) {
            isunlocked = CommonSharePreferences.getBuyMofa6(context) || new CacheSp().spGetBuyStatus(context, "4000005") || CommonSharePreferences.getBuyMofa6_2(context) || new CacheSp().spGetBuyStatus(context, "4000009");
            if (isunlocked) {
                LayoutParamsBiz layoutParamsBiz = new LayoutParamsBiz();
                boolean isNotExist = layoutParamsBiz.advancedIsNeedLoad(0, 0, "", true);
                showLoadDialog(isNotExist, 0, 0);
                fileDownload("ebook_8_1.mp4", AppState.ebookVideoPath);
            }
        } else if (AppState.cardType == 9) {

            isunlocked = CommonSharePreferences.getBuyMofa6(context) || new CacheSp().spGetBuyStatus(context, "4000005") || CommonSharePreferences.getBuyMofa6_3(context) || new CacheSp().spGetBuyStatus(context, "4000010");
            if (isunlocked) {

                LayoutParamsBiz layoutParamsBiz = new LayoutParamsBiz();
                boolean isNotExist = layoutParamsBiz.advancedIsNeedLoad(0, 0, "", true);
                showLoadDialog(isNotExist, 0, 0);
                fileDownload("ebook_15_1.mp4", AppState.ebookVideoPath);
            }
        } else if (AppState.cardType == 6) {
            // Type 6 needs no purchase. It offers safe_1.mp4 and, on Wi-Fi, starts the extra
            // package task in downloadEbookVideos.
            isunlocked = true;
            fileDownload("safe_1.mp4", AppState.safeVideoPath);
            downloadEbookVideos();
        } else if (AppState.cardType == 10) {
            isunlocked = CommonSharePreferences.getBuyMofa7(context) || new CacheSp().spGetBuyStatus(context, "4000006");
            if (isunlocked) {
                fileDownload("wutaiju_1.mp4", AppState.wutaijuVideoPath);
            }
        } else if (AppState.cardType == 14) {
            isunlocked = CommonSharePreferences.getBuyMofa14(context) || new CacheSp().spGetBuyStatus(context, "4000011");
            if (isunlocked) {
                fileDownload("w2_autumn.mp4", AppState.word2VideoPath);
            }
        } else if (AppState.cardType == 15) {

            isunlocked = CommonSharePreferences.getBuyMofa15(context) || new CacheSp().spGetBuyStatus(context, "4000012");
            if (isunlocked) {

                fileDownload("levela_book1_03.mp4", AppState.levelAVideoPath);

            }
        } else if (AppState.cardType == 16) {
            isunlocked = CommonSharePreferences.getBuyMofa16(context) || new CacheSp().spGetBuyStatus(context, "4000013");
            if (isunlocked) {
                fileDownload("ear1_haibao.mp4", AppState.ear1VideoPath);
            }
        } else if (AppState.cardType == 17) {
            isunlocked = CommonSharePreferences.getBuyMofa17(context) || new CacheSp().spGetBuyStatus(context, "4000014");
            if (isunlocked) {
                fileDownload("ear2_haibao.mp4", AppState.ear2VideoPath);

            }
        } else if (AppState.cardType == 18) {
            isunlocked = CommonSharePreferences.getBuyMofa18(context) || new CacheSp().spGetBuyStatus(context, "4000015");
            if (isunlocked) {
                fileDownload("ear3_haibao.mp4", AppState.ear3VideoPath);
            }
        } else if (AppState.cardType == 19) {
            isunlocked = CommonSharePreferences.getBuyMofa19(context) || new CacheSp().spGetBuyStatus(context, "4000016");

            if (isunlocked) {

                fileDownload("foil.mp4", AppState.foilVideoPath);
            }
        } else if (AppState.cardType == 20) {
            isunlocked = CommonSharePreferences.getBuyMofa20(context) || new CacheSp().spGetBuyStatus(context, "4000017");

            if (isunlocked) {

                fileDownload("ear4_haibao.mp4", AppState.ear4VideoPath);

            }
        } else if (AppState.cardType == 21) {
            isunlocked = CommonSharePreferences.getBuyMofa21(context) || new CacheSp().spGetBuyStatus(context, "4000018");
            if (isunlocked) {
                fileDownload("ear5_haibao.mp4", AppState.ear5VideoPath);
            }
        } else if (AppState.cardType == 22) {
            isunlocked = CommonSharePreferences.getBuyMofa22(context) || new CacheSp().spGetBuyStatus(context, "4000019");
            if (isunlocked) {
                fileDownload("ear6_haibao.mp4", AppState.ear6VideoPath);
            }
        }
    }

    /**
     * Starts AroundPackagesTask only when Wi-Fi is enabled and the network type is 1. Unlike
     * fileDownload, it shows no toast when these conditions fail.
     */
    private void downloadEbookVideos() {
        WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiMgr.isWifiEnabled() && NetworkUtil.getNetworkType(context) == 1) {
            new AroundPackagesTask(this).execute();
        }

    }

    /**
     * Inflates the full-screen camera_overlay with a black background and sets the loading image
     * for the card type. Types 7 to 9 and type 10 load their image from imageBasePath on storage;
     * the others use bundled drawables, and loading0 serves every type without its own image.
     * onCreate calls this before AR initialization, so the overlay covers the screen until
     * onInitAR makes it transparent.
     */
    private void addLoadingView() {

        mUILayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.camera_overlay, null, false);

        mUILayout.setVisibility(View.VISIBLE);
        mUILayout.setBackgroundColor(Color.BLACK);

        loading = (ImageView) mUILayout.findViewById(R.id.loading_image);
        if (AppState.cardType == 1) {
            CommonBitmap.changeDrawable(context, loading, R.drawable.loading1);
        } else if (AppState.cardType == 2) {
            CommonBitmap.changeDrawable(context, loading, R.drawable.loading2);
        } else if (AppState.cardType == 3) {
            CommonBitmap.changeDrawable(context, loading, R.drawable.loading3);
        } else if (AppState.cardType == 4) {
            CommonBitmap.changeDrawable(context, loading, R.drawable.loading4);
        } else if (AppState.cardType == 5) {
            CommonBitmap.changeDrawable(context, loading, R.drawable.loading5);
        } else if (AppState.cardType == 6) {
            CommonBitmap.changeDrawable(context, loading, R.drawable.loading6);
        } else if (AppState.cardType == 10) {
            loading.setBackgroundDrawable(CommonBitmap.drawableChange(imageBasePath, ("loading8")));
        } else if (AppState.cardType == 14) {
            CommonBitmap.changeDrawable(context, loading, R.drawable.loading0);

        } else if (AppState.cardType == 15 || AppState.cardType == 16 || AppState.cardType == 17 || AppState.cardType == 18 || AppState.cardType == 20 || AppState.cardType == 21 || AppState.cardType == 22) {
            CommonBitmap.changeDrawable(context, loading, R.drawable.loading0);

        } else if (AppState.cardType == 7 || AppState.cardType == 8 || AppState.cardType == 9) {
            loading.setBackgroundDrawable(CommonBitmap.drawableChange(imageBasePath, ("loading7")));
        } else if (AppState.cardType == 19) {
            CommonBitmap.changeDrawable(context, loading, R.drawable.loading0);

        } else {
            CommonBitmap.changeDrawable(context, loading, R.drawable.loading0);
        }

        // The indicator has to be assigned before the SHOW message is sent, so the handler has a
        // view to act on.
        loadingHandler.loadingIndicator = mUILayout.findViewById(R.id.loading_indicator);
        loadingHandler.sendEmptyMessage(LoadingHandler.SHOW_LOADING_DIALOG);
        // Adds the overlay on top of the current content. onInitAR later adds the GL view above it
        // and calls bringToFront to restore the overlay's position.
        addContentView(mUILayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Creates the GL view and a VideoRenderer bound to the AR session and hands it the textures.
     * It must run after onCreate has filled textures, videoPlayers and videoNames, and onInitAR
     * calls it only on success.
     */
    private void initRenderer() {
        boolean translucent = Vuforia.requiresAlpha();

        glView = new GLView(this);
        glView.init(translucent, 16, 0);

        mRenderer = new VideoRenderer(this, vuforiaAppSession);
        mRenderer.setTextures(textures);

        // Registers each player with the renderer and queues its video at seek position 0 without
        // autoplay. onResume queues the videos again later with their saved positions.
        for (int i = 0; i < videoCount; i++) {
            mRenderer.setVideoPlayerHelper(i, videoPlayers[i]);
            mRenderer.requestLoad(i, videoNames[i], 0, false);
        }

        glView.setRenderer(mRenderer);

        // After the renderer is attached, each video's position data is reset to zeros and its
        // texture id to -1. The renderer's arrays must have at least videoCount entries.
        for (int i = 0; i < videoCount; i++) {
            mRenderer.videoPositionData[i].setData(new float[]{0.0f, 0.0f, 0.0f});
            mRenderer.videoTextureIds[i] = -1;
        }
    }

    // Called when the activity first starts or the user navigates back
    // to an activity.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(LOGTAG, "onCreate");
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Resets the scan counter for this session; onDestroy passes it to
        // CommonGetMedal.scanMagic50Finish.
        AppState.scanCount = 0;
        // context and activity have to be set before the helpers below use them, including
        // showLoadingDialog and the preference reads.
        context = this;

        vuforiaAppSession = new SampleAppSession(this);
        activity = this;

        imageBasePath = Constant.sdcard_path + "/raz_english/raz_card_video/images/";

        redPackageConfig = ConfigBiz.getConfigParams(context, "EnableWeiXinRedPackage");
        // Sets videoCount and isunlocked for each card type. Where CacheSp reports a purchase, the
        // matching CommonSharePreferences flag is also set, so later checks find it in either
        // store. For example, for type 6, count6 becomes AppState.colorEggVideos.length, the type
        // counts as unlocked, and the renderer range is set to 2 to 6 with a limit of count6.
        if (AppState.cardType == 1) {
            videoCount = count1;
            isunlocked = CommonSharePreferences.getBuyMofa1(context) || new CacheSp().spGetBuyStatus(context, "4000001");
            if (new CacheSp().spGetBuyStatus(context, "4000001")) {
                CommonSharePreferences.setBuyMofa1(context);
            }
        } else if (AppState.cardType == 2) {
            videoCount = count2;
            isunlocked = CommonSharePreferences.getBuyMofa2(context) || new CacheSp().spGetBuyStatus(context, "4000002");
            if (new CacheSp().spGetBuyStatus(context, "4000002")) {
                CommonSharePreferences.setBuyMofa2(context);
            }
            // The VideoRenderer range fields are static and are set only for types 2, 6 and 19.
            // Every other type keeps whatever values they already hold.
            VideoRenderer.rangeStart = 21;
            VideoRenderer.rangeEnd = 44;
            VideoRenderer.rangeLimit = 100;
        } else if (AppState.cardType == 3) {
            videoCount = count3;
            isunlocked = CommonSharePreferences.getBuyMofa3(context) || new CacheSp().spGetBuyStatus(context, "4000003");
            if (new CacheSp().spGetBuyStatus(context, "4000003")) {
                CommonSharePreferences.setBuyMofa3(context);
            }
        } else if (AppState.cardType == 4) {
            videoCount = count4;
            isunlocked = CommonSharePreferences.getBuyMofa3(context) || new CacheSp().spGetBuyStatus(context, "4000003");
            if (new CacheSp().spGetBuyStatus(context, "4000003")) {
                CommonSharePreferences.setBuyMofa3(context);
            }
        } else if (AppState.cardType == 5) {
            videoCount = count5;
            isunlocked = CommonSharePreferences.getBuyMofa5(context) || new CacheSp().spGetBuyStatus(context, "4000004");
            if (new CacheSp().spGetBuyStatus(context, "4000004")) {
                CommonSharePreferences.setBuyMofa5(context);
            }
        } else if (AppState.cardType == 7) {
            videoCount = count7;
            isunlocked = CommonSharePreferences.getBuyMofa6(context) || new CacheSp().spGetBuyStatus(context, "4000005") || CommonSharePreferences.getBuyMofa6_1(context) || new CacheSp().spGetBuyStatus(context, "4000008");
            if (new CacheSp().spGetBuyStatus(context, "4000005")) {
                CommonSharePreferences.setBuyMofa6(context);
            } else if (new CacheSp().spGetBuyStatus(context, "4000008")) {
                CommonSharePreferences.setBuyMofa6_1(context);
            }
        } else if (AppState.cardType == 8) {
            videoCount = count8;
            isunlocked = CommonSharePreferences.getBuyMofa6(context) || new CacheSp().spGetBuyStatus(context, "4000005") || CommonSharePreferences.getBuyMofa6_2(context) || new CacheSp().spGetBuyStatus(context, "4000009");
            if (new CacheSp().spGetBuyStatus(context, "4000005")) {
                CommonSharePreferences.setBuyMofa6(context);
            } else if (new CacheSp().spGetBuyStatus(context, "4000009")) {
                CommonSharePreferences.setBuyMofa6_2(context);
            }
        } else if (AppState.cardType == 9) {
            videoCount = count9;
            isunlocked = CommonSharePreferences.getBuyMofa6(context) || new CacheSp().spGetBuyStatus(context, "4000005") || CommonSharePreferences.getBuyMofa6_3(context) || new CacheSp().spGetBuyStatus(context, "4000010");
            if (new CacheSp().spGetBuyStatus(context, "4000005")) {
                CommonSharePreferences.setBuyMofa6(context);
            } else if (new CacheSp().spGetBuyStatus(context, "4000010")) {
                CommonSharePreferences.setBuyMofa6_3(context);
            }
        } else if (AppState.cardType == 6) {
            count6 = AppState.colorEggVideos.length;
            videoCount = count6;
            isunlocked = true;
            VideoRenderer.rangeStart = 2;
            VideoRenderer.rangeEnd = 6;
            VideoRenderer.rangeLimit = count6;
        } else if (AppState.cardType == 10) {
            count10 = AppState.wutaijuVideos.length;
            videoCount = count10;
            isunlocked = CommonSharePreferences.getBuyMofa7(context) || new CacheSp().spGetBuyStatus(context, "4000006");
            if (new CacheSp().spGetBuyStatus(context, "4000006")) {
                CommonSharePreferences.setBuyMofa7(context);
            }
        } else if (AppState.cardType == 14) {
            count14 = AppState.word2Videos.length;
            videoCount = count14;
            isunlocked = CommonSharePreferences.getBuyMofa14(context) || new CacheSp().spGetBuyStatus(context, "4000011");
            if (new CacheSp().spGetBuyStatus(context, "4000011")) {
                CommonSharePreferences.setBuyMofa14(context);
            }
        } else if (AppState.cardType == 15) {
            count15 = AppState.levelAVideos.length;
            videoCount = count15;
            isunlocked = CommonSharePreferences.getBuyMofa15(context) || new CacheSp().spGetBuyStatus(context, "4000012");
            if (new CacheSp().spGetBuyStatus(context, "4000012")) {
                CommonSharePreferences.setBuyMofa15(context);
            }
        } else if (AppState.cardType == 16) {
            count16 = AppState.ear1Videos.length;
            videoCount = count16;
            isunlocked = CommonSharePreferences.getBuyMofa16(context) || new CacheSp().spGetBuyStatus(context, "4000013");
            if (new CacheSp().spGetBuyStatus(context, "4000013")) {
                CommonSharePreferences.setBuyMofa16(context);
            }
        } else if (AppState.cardType == 17) {
            count17 = AppState.ear2Videos.length;
            videoCount = count17;
            isunlocked = CommonSharePreferences.getBuyMofa17(context) || new CacheSp().spGetBuyStatus(context, "4000014");
            if (new CacheSp().spGetBuyStatus(context, "4000014")) {
                CommonSharePreferences.setBuyMofa17(context);
            }
        } else if (AppState.cardType == 18) {
            count18 = AppState.ear3Videos.length;
            videoCount = count18;
            isunlocked = CommonSharePreferences.getBuyMofa18(context) || new CacheSp().spGetBuyStatus(context, "4000015");
            if (new CacheSp().spGetBuyStatus(context, "4000015")) {
                CommonSharePreferences.setBuyMofa18(context);
            }
        } else if (AppState.cardType == 19) {
            count19 = AppState.foilVideos.length;
            videoCount = count19;
            isunlocked = CommonSharePreferences.getBuyMofa19(context) || new CacheSp().spGetBuyStatus(context, "4000016");
            if (new CacheSp().spGetBuyStatus(context, "4000016")) {
                CommonSharePreferences.setBuyMofa19(context);
            }
            VideoRenderer.rangeStart = 20;
            VideoRenderer.rangeEnd = 58;
            VideoRenderer.rangeLimit = 58;
        } else if (AppState.cardType == 20) {
            count20 = AppState.ear4Videos.length;
            videoCount = count20;
            isunlocked = CommonSharePreferences.getBuyMofa20(context) || new CacheSp().spGetBuyStatus(context, "4000017");
            if (new CacheSp().spGetBuyStatus(context, "4000017")) {
                CommonSharePreferences.setBuyMofa20(context);
            }
        } else if (AppState.cardType == 21) {
            count21 = AppState.ear5Videos.length;
            videoCount = count21;
            isunlocked = CommonSharePreferences.getBuyMofa21(context) || new CacheSp().spGetBuyStatus(context, "4000018");
            if (new CacheSp().spGetBuyStatus(context, "4000018")) {
                CommonSharePreferences.setBuyMofa21(context);
            }
        } else if (AppState.cardType == 22) {
            count22 = AppState.ear6Videos.length;
            videoCount = count22;
            isunlocked = CommonSharePreferences.getBuyMofa22(context) || new CacheSp().spGetBuyStatus(context, "4000019");
            if (new CacheSp().spGetBuyStatus(context, "4000019")) {
                CommonSharePreferences.setBuyMofa22(context);
            }
        } else {
            // Unlisted card types use count1 for their size, and the name-building code below
            // gives them puzzleVideos names.
            videoCount = count1;
            isunlocked = CommonSharePreferences.getBuyMofa1(context) || new CacheSp().spGetBuyStatus(context, "4000001");
        }
        // The dialog is created before the loading overlay and AR init; onInitAR dismisses it.
        showLoadingDialog();

        // Runs before the per-video arrays exist. It uses only card type state and preferences.
        playTishiSound();
        // Allocates a new array on each pass, so when the loop ends playedFlags is a fresh
        // all-false array of length videoCount, ready for onPause to index per player.
        for (int i = 0; i < videoCount; i++) {
            playedFlags = new boolean[videoCount];
            playedFlags[i] = false;
        }

        // For the card type 1 magic game, reads the isMagicGame intent extra. When it is set, the
        // game restarts at index 0 with all three found flags cleared.
        if (AppState.cardType == 1) {
            AppState.isMagicGame = getIntent().getBooleanExtra("isMagicGame", false);
            if (AppState.isMagicGame) {
                AppState.currentIndex = 0;
                AppState.magicGameFound = new boolean[3];
                for (int i = 0; i < 3; i++) {
                    AppState.magicGameFound[i] = false;
                }
            }
        }

        // Pinyin mode restarts at the first word, with one found flag per word in
        // AppState.pinyinWordCount.
        if (AppState.pinyinMode) {
            AppState.currentIndex = 0;
            AppState.pinyinFound = new boolean[AppState.pinyinWordCount];
            for (int i = 0; i < AppState.pinyinWordCount; i++) {
                AppState.pinyinFound[i] = false;
            }
        }

        // Gives each video a scan counter of 0, sized to this session's videoCount.
        AppState.scanTimes = new int[videoCount];
        for (int i = 0; i < videoCount; i++) {
            AppState.scanTimes[i] = 0;
        }

        // The overlay goes up before initAR, so the loading art is visible while Vuforia
        // initializes.
        addLoadingView();

        // Starts AR initialization, which reports back through onInitAR. initRenderer, called from
        // there, reads textures, videoPlayers and videoNames, which the lines below fill.
        vuforiaAppSession.initAR(this, 1);

        textures = new Vector<Texture>();
        loadTextures();

        gestureListener = new GestureDetector.SimpleOnGestureListener();

        gestureDetector = new GestureDetector(getApplicationContext(), gestureListener);

        videoPlayers = new VideoPlayer[videoCount];
        seekPositions = new int[videoCount];
        playingStates = new boolean[videoCount];
        videoNames = new String[videoCount];

        // Each player is initialized, linked to this activity and told its own index, which
        // matches its position in every parallel array.
        for (int i = 0; i < videoCount; i++) {
            videoPlayers[i] = new VideoPlayer();
            videoPlayers[i].init();
            videoPlayers[i].setActivity(this);
            videoPlayers[i].index = i;
        }

        // When the videos ship as assets, each name gets the VideoPlayback/ asset folder as a
        // prefix; otherwise the bare file name plus .mp4 is used. Each card type reads its own
        // AppState name array, and that array must hold at least videoCount entries.
        if (AppState.videosInAssets) {
            if (AppState.cardType == 1) {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = "VideoPlayback/"
                            + AppState.card1Videos[i] + ".mp4";
                }
            } else if (AppState.cardType == 2) {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = "VideoPlayback/"
                            + AppState.puzzleVideos[i] + ".mp4";
                }
            } else if (AppState.cardType == 3) {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = "VideoPlayback/"
                            + AppState.training1Videos[i] + ".mp4";
                }
            } else if (AppState.cardType == 4) {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = "VideoPlayback/"
                            + AppState.training3Videos[i] + ".mp4";
                }
            } else if (AppState.cardType == 5) {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = "VideoPlayback/"
                            + AppState.studyingVideos[i] + ".mp4";
                }
            } else if (AppState.cardType == 7) {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = "VideoPlayback/"
                            + AppState.ebook1Videos[i] + ".mp4";
                }
            } else if (AppState.cardType == 8) {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = "VideoPlayback/"
                            + AppState.ebook2Videos[i] + ".mp4";
                }
            } else if (AppState.cardType == 9) {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = "VideoPlayback/"
                            + AppState.ebook3Videos[i] + ".mp4";
                }
            } else if (AppState.cardType == 6) {
                // In the asset branch, the suffixes -1 to -5 are removed, so several targets can
                // share one video file. For example, a name ending in -3 becomes the same
                // VideoPlayback/ file as its base name.
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = "VideoPlayback/" +
                            AppState.colorEggVideos[i]
                                    .replace("-1", "")
                                    .replace("-2", "")
                                    .replace("-3", "")
                                    .replace("-4", "")
                                    .replace("-5", "") + ".mp4";
                }
            } else if (AppState.cardType == 10) {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = "VideoPlayback/"
                            + AppState.wutaijuVideos[i].replace("-1", "").replace("-2", "").replace("-3", "").replace("-4", "").replace("-5", "") + ".mp4";
                }
            } else if (AppState.cardType == 14) {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = "VideoPlayback/"
                            + AppState.word2Videos[i] + ".mp4";
                }
            } else if (AppState.cardType == 15) {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = "VideoPlayback/"
                            + AppState.levelAVideos[i] + ".mp4";
                }
            } else if (AppState.cardType == 16) {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = "VideoPlayback/"
                            + AppState.ear1Videos[i] + ".mp4";
                }
            } else if (AppState.cardType == 17) {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = "VideoPlayback/"
                            + AppState.ear2Videos[i] + ".mp4";
                }
            } else if (AppState.cardType == 18) {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = "VideoPlayback/"
                            + AppState.ear3Videos[i] + ".mp4";
                }
            } else if (AppState.cardType == 19) {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = "VideoPlayback/"
                            + AppState.foilVideos[i] + ".mp4";
                }
            } else if (AppState.cardType == 20) {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = "VideoPlayback/"
                            + AppState.ear4Videos[i] + ".mp4";
                }
            } else if (AppState.cardType == 21) {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = "VideoPlayback/"
                            + AppState.ear5Videos[i] + ".mp4";
                }
            } else if (AppState.cardType == 22) {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = "VideoPlayback/"
                            + AppState.ear6Videos[i] + ".mp4";
                }
            } else {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = "VideoPlayback/"
                            + AppState.puzzleVideos[i] + ".mp4";
                }
            }
        } else {

            if (AppState.cardType == 1) {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = AppState.card1Videos[i] + ".mp4";
                }
            } else if (AppState.cardType == 2) {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = AppState.puzzleVideos[i] + ".mp4";
                }
            } else if (AppState.cardType == 3) {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = AppState.training1Videos[i] + ".mp4";
                }
            } else if (AppState.cardType == 4) {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = AppState.training3Videos[i] + ".mp4";
                }
            } else if (AppState.cardType == 5) {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = AppState.studyingVideos[i] + ".mp4";
                }
            } else if (AppState.cardType == 7) {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = AppState.ebook1Videos[i] + ".mp4";
                }
            } else if (AppState.cardType == 8) {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = AppState.ebook2Videos[i] + ".mp4";
                }
            } else if (AppState.cardType == 9) {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = AppState.ebook3Videos[i] + ".mp4";
                }
            } else if (AppState.cardType == 6) {
                for (int i = 0; i < videoCount; i++) {
                    // In the storage branch, the suffixes -2 to -5 are removed before .mp4 is
                    // added. For example, a name ending in -4 maps to its base name followed by
                    // .mp4.
                    videoNames[i] = AppState.colorEggVideos[i].replace("-2", "").replace("-3", "").replace("-4", "").replace("-5", "") + ".mp4";
                }
            } else if (AppState.cardType == 10) {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = AppState.wutaijuVideos[i].replace("-2", "").replace("-3", "").replace("-4", "").replace("-5", "") + ".mp4";
                }
            } else if (AppState.cardType == 14) {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = AppState.word2Videos[i] + ".mp4";
                }
            } else if (AppState.cardType == 15) {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = AppState.levelAVideos[i] + ".mp4";
                }
            } else if (AppState.cardType == 16) {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = AppState.ear1Videos[i] + ".mp4";
                }
            } else if (AppState.cardType == 17) {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = AppState.ear2Videos[i] + ".mp4";
                }
            } else if (AppState.cardType == 18) {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = AppState.ear3Videos[i] + ".mp4";
                }
            } else if (AppState.cardType == 19) {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = AppState.foilVideos[i] + ".mp4";
                }
            } else if (AppState.cardType == 20) {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = AppState.ear4Videos[i] + ".mp4";
                }
            } else if (AppState.cardType == 21) {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = AppState.ear5Videos[i] + ".mp4";
                }
            } else if (AppState.cardType == 22) {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = AppState.ear6Videos[i] + ".mp4";
                }
            } else {
                for (int i = 0; i < videoCount; i++) {
                    videoNames[i] = AppState.puzzleVideos[i] + ".mp4";
                }
            }
        }

        // Double taps are handled by PageTapListener. The detector is fed in onTouchEvent.
        gestureDetector.setOnDoubleTapListener(new PageTapListener(this));

    }

    // Called when the activity will start interacting with the user.
    @Override
    protected void onResume() {
        Log.d(LOGTAG, "onResume");
        super.onResume();
        // Child-lock handling runs first, on every resume, before the camera restarts.
        checkChildLock();
        if (shouldLandscape)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // resumeAR failures are logged and do not stop the rest of onResume. Continuous autofocus
        // is set again only after the menu has been built and only if it was on.
        try {
            vuforiaAppSession.resumeAR();
            if (menuReady && autoFocusOn) {
                CameraDevice.getInstance().setFocusMode(
                        CameraDevice.FOCUS_MODE.FOCUS_MODE_CONTINUOUSAUTO);
            }
        } catch (SampleAppException e) {
            Log.e(LOGTAG, e.getString());
        }

        // glView is null until onInitAR has run, so a resume before AR initialization completes
        // skips this block.
        if (glView != null) {
            glView.setVisibility(View.VISIBLE);
            glView.onResume();
        }

        // Queues every video again at its saved seek position. Autoplay follows playingStates only
        // when onActivityResult has just set hasSavedState. For example, after returning with seek
        // 12000 and playing true for index 3, only requestLoad(3, name, 12000, true) autoplays,
        // and every other video loads paused at the position saved in onPause.
        if (mRenderer != null) {
            for (int i = 0; i < videoCount; i++) {
                if (!hasSavedState) {
                    mRenderer.requestLoad(i, videoNames[i], seekPositions[i],
                            false);

                } else {
                    mRenderer.requestLoad(i, videoNames[i], seekPositions[i],
                            playingStates[i]);
                }
            }
        }

        // Clearing the flag means a later resume without a new activity result loads every video
        // paused.
        hasSavedState = false;

        // When a scan led to the login screen and the user is now logged in, the stored code is
        // checked again instead of the usual purchase check.
        if (User.isLogin(context) && AppState2.waitingForLogin) {
            checkErweima(CommonSharePreferences.getErweima(context));
        } else {
            checkPurchaseStatus();
        }

    }

    // Called when returning from the paused activity
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 returns movieName, currentSeekPosition and playing. Only the entry whose
        // videoNames value equals movieName exactly takes them, and hasSavedState makes the
        // following onResume honour them. With RESULT_OK, data and movieName must be present.
        if (requestCode == 1) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (resultCode == RESULT_OK) {
                String movieBeingPlayed = data.getStringExtra("movieName");
                hasSavedState = true;
                for (int i = 0; i < videoCount; i++) {
                    if (movieBeingPlayed.compareTo(videoNames[i]) == 0) {
                        seekPositions[i] = data.getIntExtra("currentSeekPosition", 0);
                        playingStates[i] = data.getBooleanExtra("playing", false);
                    }
                }
            }
        }
        // Request 12 is the scanner. An empty result ends any pending login wait. A non-empty code
        // is stored and checked at once if the user is logged in; otherwise the login screen opens
        // and waitingForLogin makes onResume and onInitAR continue the activation later.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            scanResult = bundle.getString("result");
            if (scanResult.equals("")) {
                AppState2.waitingForLogin = false;
            } else {
                if (User.isLogin(context)) {
                    CommonSharePreferences.setErweima(context, scanResult);
                    checkErweima(scanResult);
                } else {
                    CommonSharePreferences.setErweima(context, scanResult);
                    startActivity(new Intent(context, PhoneLoginActivity.class).putExtra("bind_phone", false));
                    AppState2.waitingForLogin = true;
                }
            }
        }

        // Request 13 recomputes videoCount and isunlocked for the current card type, and some
        // types also copy the CacheSp purchase into preferences. If the type is still locked, the
        // scanner opens again.
        if (requestCode == 13 && resultCode == RESULT_OK) {
            data.getExtras();
            if (AppState.cardType == 1) {
                videoCount = count1;
                isunlocked = CommonSharePreferences.getBuyMofa1(context) || new CacheSp().spGetBuyStatus(context, "4000001");
            } else if (AppState.cardType == 2) {
                videoCount = count2;
                isunlocked = CommonSharePreferences.getBuyMofa2(context) || new CacheSp().spGetBuyStatus(context, "4000002");
            } else if (AppState.cardType == 3) {
                videoCount = count3;
                isunlocked = CommonSharePreferences.getBuyMofa3(context) || new CacheSp().spGetBuyStatus(context, "4000003");
            } else if (AppState.cardType == 4) {
                videoCount = this.count4;
                isunlocked = CommonSharePreferences.getBuyMofa3(context) || new CacheSp().spGetBuyStatus(context, "4000003");
            } else if (AppState.cardType == 5) {
                videoCount = count5;
                isunlocked = CommonSharePreferences.getBuyMofa5(context) || new CacheSp().spGetBuyStatus(context, "4000004");
            } else if (AppState.cardType == 7) {
                videoCount = count7;
                isunlocked = CommonSharePreferences.getBuyMofa6(context) || new CacheSp().spGetBuyStatus(context, "4000005") || CommonSharePreferences.getBuyMofa6_1(context) || new CacheSp().spGetBuyStatus(context, "4000008");
            } else if (AppState.cardType == 8) {
                videoCount = count8;
                isunlocked = CommonSharePreferences.getBuyMofa6(context) || new CacheSp().spGetBuyStatus(context, "4000005") || CommonSharePreferences.getBuyMofa6_2(context) || new CacheSp().spGetBuyStatus(context, "4000009");
            } else if (AppState.cardType == 9) {
                videoCount = count9;
                isunlocked = CommonSharePreferences.getBuyMofa6(context) || new CacheSp().spGetBuyStatus(context, "4000005") || CommonSharePreferences.getBuyMofa6_3(context) || new CacheSp().spGetBuyStatus(context, "4000010");
            } else if (AppState.cardType == 6) {
                videoCount = count6;
                isunlocked = true;
            } else if (AppState.cardType == 10) {
                videoCount = count10;
                isunlocked = CommonSharePreferences.getBuyMofa7(context) || new CacheSp().spGetBuyStatus(context, "4000006");
                if (new CacheSp().spGetBuyStatus(context, "4000006")) {
                    CommonSharePreferences.setBuyMofa7(context);
                }
            } else if (AppState.cardType == 14) {
                videoCount = count14;
                isunlocked = CommonSharePreferences.getBuyMofa14(context) || new CacheSp().spGetBuyStatus(context, "4000011");
                if (new CacheSp().spGetBuyStatus(context, "4000011")) {
                    CommonSharePreferences.setBuyMofa14(context);
                }
            } else if (AppState.cardType == 15) {
                videoCount = count15;
                isunlocked = CommonSharePreferences.getBuyMofa15(context) || new CacheSp().spGetBuyStatus(context, "4000012");
                if (new CacheSp().spGetBuyStatus(context, "4000012")) {
                    CommonSharePreferences.setBuyMofa15(context);
                }
            } else if (AppState.cardType == 16) {
                videoCount = count16;
                isunlocked = CommonSharePreferences.getBuyMofa16(context) || new CacheSp().spGetBuyStatus(context, "4000013");
                if (new CacheSp().spGetBuyStatus(context, "4000013")) {
                    CommonSharePreferences.setBuyMofa16(context);
                }
            } else if (AppState.cardType == 17) {
                videoCount = count17;
                isunlocked = CommonSharePreferences.getBuyMofa17(context) || new CacheSp().spGetBuyStatus(context, "4000014");
                if (new CacheSp().spGetBuyStatus(context, "4000014")) {
                    CommonSharePreferences.setBuyMofa17(context);
                }
            } else if (AppState.cardType == 18) {
                videoCount = count18;
                isunlocked = CommonSharePreferences.getBuyMofa18(context) || new CacheSp().spGetBuyStatus(context, "4000015");
                if (new CacheSp().spGetBuyStatus(context, "4000015")) {
                    CommonSharePreferences.setBuyMofa18(context);
                }
            } else if (AppState.cardType == 19) {
                videoCount = count19;
                isunlocked = CommonSharePreferences.getBuyMofa19(context) || new CacheSp().spGetBuyStatus(context, "4000016");
            } else if (AppState.cardType == 20) {
                videoCount = count20;
                isunlocked = CommonSharePreferences.getBuyMofa20(context) || new CacheSp().spGetBuyStatus(context, "4000017");
                if (new CacheSp().spGetBuyStatus(context, "4000017")) {
                    CommonSharePreferences.setBuyMofa20(context);
                }
            } else if (AppState.cardType == 21) {
                videoCount = count21;
                isunlocked = CommonSharePreferences.getBuyMofa21(context) || new CacheSp().spGetBuyStatus(context, "4000018");
                if (new CacheSp().spGetBuyStatus(context, "4000018")) {
                    CommonSharePreferences.setBuyMofa21(context);
                }
            } else if (AppState.cardType == 22) {
                videoCount = count22;
                isunlocked = CommonSharePreferences.getBuyMofa22(context) || new CacheSp().spGetBuyStatus(context, "4000019");
                if (new CacheSp().spGetBuyStatus(context, "4000019")) {
                    CommonSharePreferences.setBuyMofa22(context);
                }
            } else {
                videoCount = count1;
                isunlocked = CommonSharePreferences.getBuyMofa1(context) || new CacheSp().spGetBuyStatus(context, "4000001");
            }

            if (!isunlocked) {
                startCaptureActivity();
            }
        }

    }

    // Called when the system is about to start resuming a previous activity.
    @Override
    protected void onPause() {
        Log.d(LOGTAG, "onPause");
        super.onPause();

        // For card type 1, the scan record is saved and ScanCardTask2 runs with index 1 each time
        // the screen pauses.
        if (AppState.cardType == 1) {
            ConstantMagicGame.saveScanCardRecord1(context);
            playMofaTishi(1);
        }

        // Hiding and pausing the GL view stops rendering while the activity is in the background.
        if (glView != null) {
            glView.setVisibility(View.INVISIBLE);
            glView.onPause();
        }
        // For each player that can play on the texture, the current position and whether it is
        // PLAYING are saved for onResume. Every non-null player is then unloaded and its
        // playedFlags entry cleared, and errors from unloading are ignored.
        for (int i = 0; i < videoCount; i++) {
            if (videoPlayers[i].isPlayableOnTexture()) {
                seekPositions[i] = videoPlayers[i]
                        .getCurrentPosition();
                playingStates[i] = (videoPlayers[i]
                        .getStatus() == PlaybackStatus.PLAYING);
            }
            try {
                if (videoPlayers[i] != null) {
                    videoPlayers[i].unload();
                    playedFlags[i] = false;
                }
            } catch (Exception e) {
            }
        }

        // onActivityResult arrives after this and before onResume, so a result for request 1 can
        // still set the flag again.
        hasSavedState = false;


        // Only the menu view is unchecked here; flashOn keeps its value.
        if ((mFlashOptionView != null) && flashOn) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                ((Switch) mFlashOptionView).setChecked(false);
            } else {
                ((CheckBox) mFlashOptionView).setChecked(false);
            }
        }

        // The AR session is paused after the videos are unloaded. A SampleAppException is logged
        // and does not stop onPause.
        try {
            vuforiaAppSession.pauseAR();
        } catch (SampleAppException e) {
            Log.e(LOGTAG, e.getString());
        }
        // Stops any prompt sound from playSound; the player is released only in onDestroy.
        try {
            if (mediaPlayer != null)
                mediaPlayer.stop();
        } catch (Exception e) {
        }
    }

    // The final call you receive before your activity is destroyed.
    @Override
    protected void onDestroy() {
        Log.d(LOGTAG, "onDestroy");
        super.onDestroy();
        // Reports this session's scan count for the card type and clears the global scanning flag.
        CommonGetMedal.scanMagic50Finish(context, AppState.cardType, AppState.scanCount);
        AppState.isScanning = false;
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
        }

        // Releases every player and clears its slot. This runs up to videoCount, so the arrays
        // must still hold that many entries.
        for (int i = 0; i < videoCount; i++) {
            if (videoPlayers[i] != null) {
                videoPlayers[i].deinit();
            }
            videoPlayers[i] = null;
        }

        // Stops the AR session after the players are gone; failures are logged.
        try {
            vuforiaAppSession.stopAR();
        } catch (SampleAppException e) {
            Log.e(LOGTAG, e.getString());
        }

        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        // The texture list is emptied and dropped, and System.gc is requested.
        textures.clear();
        textures = null;
        System.gc();
    }

    /**
     * On success, builds the renderer, places the GL view below the overlay, hides the loading art
     * and dialog, shows any scan prompt or opening sound, starts the default camera with
     * continuous autofocus, and builds the menu. On failure, only the error dialog is shown.
     */
    @Override
    public void onInitAR(SampleAppException e) {
        if (e == null) {
            initRenderer();

            mRenderer.renderingStarted = true;
            addContentView(glView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            // The GL view was added last and sits on top, so the overlay is brought forward again
            // to stay visible.
            mUILayout.bringToFront();

            loadingHandler.sendEmptyMessage(LoadingHandler.HIDE_LOADING_DIALOG);
            loading.setVisibility(View.GONE);

            // The dialog opened in onCreate is closed through the static reference; a fresh one
            // is created first only when none exists.
            if (loadingDialog == null) {
                showLoadingDialog();
            }
            loadingDialog.stopLoading();
            loadingDialog.dismissLoading();
            // Every card type except 1 gets the scan prompt check; type 1 gets it only when
            // AppState.showScanPrompt is set.
            if ((AppState.showScanPrompt) || (AppState.cardType != 1)) {
                showScanCardPrompt();
            }

            // In pinyin mode for card type 2, the first word is played once through
            // MediaCommonFlightChess.playPinyipin, called with 1500 as its first argument.
            if ((AppState.cardType == 2) && AppState.pinyinMode
                    && (AppState.pinyinWordCount > 0)) {
                MediaCommonFlightChess.playPinyipin(1500, context,
                        AppState.pinyinWords[0]);
            }


            if ((AppState.cardType == 1) && AppState.isMagicGame) {
                MediaCommon.playMusicOnly(MediaCommon.getMagicClothMp3(1));
            }

            // Once the GL view is in place, the overlay turns transparent so the camera image
            // shows through.
            mUILayout.setBackgroundColor(Color.TRANSPARENT);

            try {
                vuforiaAppSession.startAR(
                        CameraDevice.CAMERA_DIRECTION.CAMERA_DIRECTION_DEFAULT);
            } catch (SampleAppException ex) {
                Log.e(LOGTAG, ex.getString());
            }

            // autoFocusOn records whether the camera accepted continuous autofocus. buildMenu
            // reads it for the initial state of item 2.
            if (CameraDevice.getInstance().setFocusMode(
                    CameraDevice.FOCUS_MODE.FOCUS_MODE_CONTINUOUSAUTO)) {
                autoFocusOn = true;
            } else {
                Log.e(LOGTAG, "Unable to enable continuous autofocus");
            }

            mSampleAppMenu = new SampleAppMenu(this, this, "Video Playback", glView,
                    mUILayout, null);
            buildMenu();
            menuReady = true;
            // Finishes a pending activation: once the user is logged in but the card type is still
            // locked, the scanner opens again.
            if (AppState2.waitingForLogin && User.isLogin(context) && !isunlocked) {
                startCaptureActivity();
            }
        } else {
            Log.e(LOGTAG, e.getString());
            showErrorMessage(e.getString());
        }
    }

    /**
     * runOnUiThread makes this callable from any thread; the dialog content comes from
     * ShowMessageDialog.
     */
    public void showErrorMessage(String errorString) {
        runOnUiThread(new ShowMessageDialog(this, errorString));
    }

    @Override
    public void onVuforiaUpdate(State state) {

    }

    /**
     * Initializes the ObjectTracker and returns false when TrackerManager returns no tracker.
     */
    @Override
    public boolean initTracker2() {
        TrackerManager tManager = TrackerManager.getInstance();
        Tracker tracker = tManager.initTracker(ObjectTracker.getClassType());
        if (tracker == null) {
            Log.d(LOGTAG, "Failed to initialize ObjectTracker.");
            return false;
        }

        return true;
    }

    /**
     * Handles menu selections and returns whether the requested change succeeded. -1 finishes the
     * activity, 1 toggles extended tracking, 2 autofocus, 3 the torch, 4 toggles fourthOptionOn,
     * and 5 or 6 switch to the front or back camera. Any other id does nothing and returns true.
     */
    @Override
    public boolean onMenuSelected(int id) {
        boolean result = true;

        switch (id) {

            // back
            case -1: {
                finish();
                break;
            }

            case 1: {
                result = true;

                // Needs mCurrentDataset loaded by loadDataSet. Each trackable is tried, and one
                // failure makes the whole result false.
                for (int tIdx = 0; tIdx < mCurrentDataset.getNumTrackables(); tIdx++) {
                    Trackable trackable = mCurrentDataset.getTrackable(tIdx);
                    if (!extendTrack) {
                        if (!trackable.startExtendedTracking()) {
                            Log.e(LOGTAG, "Failed to start extended tracking target");
                            result = false;
                        } else {
                            Log.d(LOGTAG, "Successfully started extended tracking target");
                        }
                    } else {
                        if (!trackable.stopExtendedTracking()) {
                            Log.e(LOGTAG, "Failed to stop extended tracking target");
                            result = false;
                        } else {
                            Log.d(LOGTAG, "Successfully started extended tracking target");
                        }
                    }
                }

                // extendTrack flips only when every trackable succeeded. After a partial failure
                // the flag is unchanged, so the next selection tries the same direction again.
                if (result)
                    extendTrack = !extendTrack ? true : false;
                break;
            }

            case 3: {
                // Asks for the opposite torch state, and flashOn follows only on success. For
                // example, with flashOn false, setFlashTorchMode(true) is called; if it fails, the
                // menu_flash_error_on toast is shown and flashOn stays false.
                result = CameraDevice.getInstance().setFlashTorchMode(!flashOn);

                if (result) {
                    flashOn = !flashOn ? true : false;
                } else {
                    showToast(getString(flashOn ? R.string.menu_flash_error_off
                            : R.string.menu_flash_error_on));
                    Log.e(LOGTAG,
                            getString(!flashOn ? R.string.menu_flash_error_on
                                    : R.string.menu_flash_error_off));
                }
                break;
            }

            case 2: {
                // The focus mode alternates between normal and continuous auto. autoFocusOn
                // changes only when the camera accepts the mode; otherwise a toast names the
                // direction that failed.
                if (autoFocusOn) {
                    result = CameraDevice.getInstance().setFocusMode(
                            CameraDevice.FOCUS_MODE.FOCUS_MODE_NORMAL);
                    if (result) {
                        autoFocusOn = false;
                    } else {
                        showToast(getString(R.string.menu_contAutofocus_error_off));
                        Log.e(LOGTAG,
                                getString(R.string.menu_contAutofocus_error_off));
                    }
                } else {
                    result = CameraDevice.getInstance()
                            .setFocusMode(
                                    CameraDevice.FOCUS_MODE.FOCUS_MODE_CONTINUOUSAUTO);

                    if (result) {
                        autoFocusOn = true;
                    } else {
                        showToast(getString(R.string.menu_contAutofocus_error_on));
                        Log.e(LOGTAG,
                                getString(R.string.menu_contAutofocus_error_on));
                    }
                }

                break;
            }
            case 4:
                // Every player that is PLAYING is paused and played again from its seekPositions
                // entry. Those entries were last written by onPause or onActivityResult, so
                // playback can move back to that point.
                fourthOptionOn = !fourthOptionOn;
                for (int i = 0; i < videoPlayers.length; i++) {
                    // if video is playing, restart it from its saved position
                    if (videoPlayers[i].getStatus() == PlaybackStatus.PLAYING) {
                        videoPlayers[i].pause();
                        videoPlayers[i].play(true, seekPositions[i]);
                    }
                }
                break;
            // front and back camera
            case 5:
            // Id 5 chooses the front camera and 6 the back. The flash view is unchecked and the
            // camera stopped, then AR restarts on the chosen camera. startTracker runs even when
            // startAR failed, in which case the result is false.
            case 6: {

                if (mFlashOptionView != null && flashOn) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        ((Switch) mFlashOptionView).setChecked(false);
                    } else {
                        ((CheckBox) mFlashOptionView).setChecked(false);
                    }
                }

                vuforiaAppSession.stopCamera();

                try {
                    vuforiaAppSession
                            .startAR((id == 5) ? CameraDevice.CAMERA_DIRECTION.CAMERA_DIRECTION_FRONT
                                    : CameraDevice.CAMERA_DIRECTION.CAMERA_DIRECTION_BACK);
                } catch (SampleAppException e) {
                    showToast(e.getString());
                    Log.e(LOGTAG, e.getString());

                    result = false;
                }
                startTracker();
                break;
            }
            default:
                break;
        }
        return result;
    }

    /**
     * Compares the class name of every running service with className. getRunningServices is asked
     * for up to Integer.MAX_VALUE entries, and an empty list returns false at once.
     */
    public boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(Integer.MAX_VALUE);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {

            if (serviceList.get(i).service.getClassName().toString().equals(className) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }


    /**
     * Creates a dataset on the ObjectTracker, loads the XML for the card type from app resources
     * and activates it. Unlisted types load the puzzle dataset that type 2 uses. If load or
     * activation fails, the method returns false with mCurrentDataset still set to the created
     * dataset, which destroyDataSet can release.
     */
    @Override
    public boolean loadDataSet() {
        ObjectTracker objectTracker = (ObjectTracker) TrackerManager.getInstance()
                .getTracker(ObjectTracker.getClassType());
        if (objectTracker == null) {
            Log.d(
                    LOGTAG,
                    "Failed to load tracking data set because the ObjectTracker has not been initialized.");
            return false;
        }

        mCurrentDataset = objectTracker.createDataSet();
        if (mCurrentDataset == null) {
            Log.d(LOGTAG, "Failed to create a new tracking data.");
            return false;
        }

        if (AppState.cardType == 1) {
            if (!mCurrentDataset.load("raz_english.xml", STORAGE_TYPE.STORAGE_APPRESOURCE)) {
                Log.d(LOGTAG, "Failed to load data set.");
                return false;
            }
        } else if (AppState.cardType == 2) {
            if (!mCurrentDataset.load("raz_english_puzzle.xml", STORAGE_TYPE.STORAGE_APPRESOURCE)) {
                Log.d(LOGTAG, "Failed to load data set.");
                return false;
            }
        } else if (AppState.cardType == 3) {
            if (!mCurrentDataset.load("raz_english_training1.xml", STORAGE_TYPE.STORAGE_APPRESOURCE)) {
                Log.d(LOGTAG, "Failed to load data set.");
                return false;
            }
        } else if (AppState.cardType == 4) {
            if (!mCurrentDataset.load("raz_english_training3.xml", STORAGE_TYPE.STORAGE_APPRESOURCE)) {
                Log.d(LOGTAG, "Failed to load data set.");
                return false;
            }
        } else if (AppState.cardType == 5) {
            if (!mCurrentDataset.load("raz_english_gpz.xml", STORAGE_TYPE.STORAGE_APPRESOURCE)) {
                Log.d(LOGTAG, "Failed to load data set.");
                return false;
            }
        } else if (AppState.cardType == 7) {
            if (!mCurrentDataset.load("raz_english_ebook1.xml", STORAGE_TYPE.STORAGE_APPRESOURCE)) {
                Log.d(LOGTAG, "Failed to load data set.");
                return false;
            }
        } else if (AppState.cardType == 8) {
            if (!mCurrentDataset.load("raz_english_ebook2.xml", STORAGE_TYPE.STORAGE_APPRESOURCE)) {
                Log.d(LOGTAG, "Failed to load data set.");
                return false;
            }
        } else if (AppState.cardType == 9) {
            if (!mCurrentDataset.load("raz_english_ebook3.xml", STORAGE_TYPE.STORAGE_APPRESOURCE)) {
                Log.d(LOGTAG, "Failed to load data set.");
                return false;
            }
        } else if (AppState.cardType == 6) {
            if (!mCurrentDataset.load("raz_english_coloregg.xml", STORAGE_TYPE.STORAGE_APPRESOURCE)) {
                Log.d(LOGTAG, "Failed to load data set.");
                return false;
            }
        } else if (AppState.cardType == 10) {
            if (!mCurrentDataset.load("raz_english_wutaiju.xml", STORAGE_TYPE.STORAGE_APPRESOURCE)) {
                Log.d(LOGTAG, "Failed to load data set.");
                return false;
            }
        } else if (AppState.cardType == 14) {
            if (!mCurrentDataset.load("raz_english_word2.xml", STORAGE_TYPE.STORAGE_APPRESOURCE)) {
                Log.d(LOGTAG, "Failed to load data set.");
                return false;
            }
        } else if (AppState.cardType == 15) {
            if (!mCurrentDataset.load("raz_english_levela.xml", STORAGE_TYPE.STORAGE_APPRESOURCE)) {
                Log.d(LOGTAG, "Failed to load data set.");
                return false;
            }
        } else if (AppState.cardType == 16) {
            if (!mCurrentDataset.load("raz_english_ear1.xml", STORAGE_TYPE.STORAGE_APPRESOURCE)) {
                Log.d(LOGTAG, "Failed to load data set.");
                return false;
            }
        } else if (AppState.cardType == 17) {
            if (!mCurrentDataset.load("raz_english_ear2.xml", STORAGE_TYPE.STORAGE_APPRESOURCE)) {
                Log.d(LOGTAG, "Failed to load data set.");
                return false;
            }
        } else if (AppState.cardType == 18) {
            if (!mCurrentDataset.load("raz_english_ear3.xml", STORAGE_TYPE.STORAGE_APPRESOURCE)) {
                Log.d(LOGTAG, "Failed to load data set.");
                return false;
            }
        } else if (AppState.cardType == 19) {
            if (!mCurrentDataset.load("raz_english_puzzle2.xml", STORAGE_TYPE.STORAGE_APPRESOURCE)) {
                Log.d(LOGTAG, "Failed to load data set.");
                return false;
            }
        } else if (AppState.cardType == 20) {
            if (!mCurrentDataset.load("raz_english_ear4.xml", STORAGE_TYPE.STORAGE_APPRESOURCE)) {
                Log.d(LOGTAG, "Failed to load data set.");
                return false;
            }
        } else if (AppState.cardType == 21) {
            if (!mCurrentDataset.load("raz_english_ear5.xml", STORAGE_TYPE.STORAGE_APPRESOURCE)) {
                Log.d(LOGTAG, "Failed to load data set.");
                return false;
            }
        } else if (AppState.cardType == 22) {
            if (!mCurrentDataset.load("raz_english_ear6.xml", STORAGE_TYPE.STORAGE_APPRESOURCE)) {
                Log.d(LOGTAG, "Failed to load data set.");
                return false;
            }
        } else {
            if (!mCurrentDataset.load("raz_english_puzzle.xml", STORAGE_TYPE.STORAGE_APPRESOURCE)) {
                Log.d(LOGTAG, "Failed to load data set.");
                return false;
            }
        }


        if (!objectTracker.activateDataSet(mCurrentDataset)) {
            Log.d(LOGTAG, "Failed to activate data set.");
            return false;
        }

        Log.d(LOGTAG, "Successfully loaded and activated data set.");
        return true;
    }

    @Override
    public boolean startTracker() {
        boolean result = true;

        Tracker tracker = TrackerManager.getInstance().getTracker(
                ObjectTracker.getClassType());
        if (tracker != null) {
            // The simultaneous-target hint is set again after every start, including the restart
            // after a camera switch.
            tracker.start();

            // these card types may show two image targets at once
            if (AppState.cardType == 2 || AppState.cardType == 19 || AppState.cardType == 6) {
                Vuforia.setHint(HINT.HINT_MAX_SIMULTANEOUS_IMAGE_TARGETS, 2);
            } else {
                Vuforia.setHint(HINT.HINT_MAX_SIMULTANEOUS_IMAGE_TARGETS, 1);
            }

        } else
            result = false;

        return result;
    }

    /**
     * Returns false only when no ObjectTracker exists. An exception from stop is swallowed and
     * still returns true.
     */
    @Override
    public boolean stopTracker() {
        boolean result = true;
        try {
            Tracker tracker = TrackerManager.getInstance().getTracker(
                    ObjectTracker.getClassType());
            if (tracker != null) {
                tracker.stop();

            } else
                result = false;
        } catch (Exception e) {
        }


        return result;
    }

    /**
     * Deactivates mCurrentDataset only while it is the tracker's active set, then destroys it and
     * clears the field. A null dataset, or an exception anywhere, still returns true; only a
     * missing tracker or a failed deactivate or destroy returns false.
     */
    @Override
    public boolean destroyDataSet() {
        try {
            ObjectTracker objectTracker = (ObjectTracker) TrackerManager.getInstance()
                    .getTracker(ObjectTracker.getClassType());
            if (objectTracker == null) {
                Log.d(LOGTAG,
                        "Failed to destroy the tracking data set because the ObjectTracker has not been initialized.");
                return false;
            }

            if (mCurrentDataset != null) {
                if (objectTracker.getActiveDataSet() == mCurrentDataset
                        && !objectTracker.deactivateDataSet(mCurrentDataset)) {
                    Log.d(LOGTAG,
                            "Failed to destroy the tracking data set StonesAndChips because the data set could not be deactivated.");
                    return false;
                }

                if (!objectTracker.destroyDataSet(mCurrentDataset)) {
                    Log.d(LOGTAG,
                            "Failed to destroy the tracking data set StonesAndChips.");
                    return false;
                }

                try {
                    mCurrentDataset = null;

                } catch (Exception e) {
                }

            }
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Returns true whether or not deinitTracker throws.
     */
    @Override
    public boolean deinitTracker2() {
        try {
            TrackerManager.getInstance().deinitTracker(ObjectTracker.getClassType());
        } catch (Exception e) {
        }

        return true;
    }

    /**
     * Creates and shows a new dialog each time and stores it in the static field, without closing
     * an earlier one. Any exception is swallowed, so after a failure the field may hold a dialog
     * that was never shown, or its earlier value.
     */
    protected void showLoadingDialog() {
        try {
            loadingDialog = new LoadingDialog(context, R.style.newdialog,
                    this);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
            // In onCreate this runs before currentIndex is reset to 0 further down. The word or
            // card shown therefore comes from whatever index AppState already holds, and that
            // index must be within pinyinWords or magicGameCards.
            if ((AppState.cardType == 2) && AppState.pinyinMode) {
                loadingDialog.setWord(AppState.pinyinWords[AppState.currentIndex]);
            }
            if ((AppState.cardType == 1) && AppState.isMagicGame) {
                loadingDialog.setImageCard(AppState.magicGameCards[AppState.currentIndex]);
            }
        } catch (Exception e) {
        }

    }

    // Stops the child lock while this screen is in use and records the lock times
    public void checkChildLock() {
        LockOverlayView lockView = LockOverlayView
                .getInstance(getApplicationContext());
        // When BabylockService is running or CacheSp reports the alarm state, the lock view's
        // alarm time and the current time are recorded before the lock is released.
        if (isServiceRunning(context,
                "com.renlavex.raz.childLock.BabylockService") || new CacheSp().spGetAlermState(getApplicationContext())) {
            new CacheSp().spSetAlermTime(context, lockView.getAlermTime());
            new CacheSp().spSetOutAlermTime(context, System.currentTimeMillis());
            // The overlay is hidden only in the alarm state; a running service is stopped
            // separately.
            if (new CacheSp().spGetAlermState(context)) {
                lockView.hide();
            }
            if (isServiceRunning(context, "com.renlavex.raz.childLock.BabylockService")) {
                stopService(new Intent(context, BabylockService.class));
            }
        }
        // The first-coming flag is set on every call, whether or not a lock was active.
        new CacheSp().spSetFirstComing(context, true);
    }

    // We do not handle the touch event here, we just forward it to the
    // gesture detector
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    private void showScanCardPrompt() {
        // Each branch needs isunlocked to be false, the matching card type and that type's
        // purchase checks failing; a match shows the activation toast and opens the scanner. Types
        // without a branch, such as 6, never prompt.
        if ((!isunlocked) && (!CommonSharePreferences.getBuyMofa1(context)) && !new CacheSp().spGetBuyStatus(context, "4000001") && (AppState.cardType == 1)) {
            Toast.makeText(context, "请扫激活卡", Toast.LENGTH_LONG)
                    .show();
            startCaptureActivity();
        } else if ((!isunlocked) && (!CommonSharePreferences.getBuyMofa2(context)) && !new CacheSp().spGetBuyStatus(context, "4000002") && (AppState.cardType == 2)) {
            Toast.makeText(context, "请扫激活卡", Toast.LENGTH_LONG)
                    .show();
            startCaptureActivity();
        } else if ((!isunlocked) && (!CommonSharePreferences.getBuyMofa3(context)) && !new CacheSp().spGetBuyStatus(context, "4000003") && (AppState.cardType == 3)) {
            Toast.makeText(context, "请扫激活卡", Toast.LENGTH_LONG)
                    .show();
            startCaptureActivity();
        } else if ((!isunlocked) && (!CommonSharePreferences.getBuyMofa3(context)) && !new CacheSp().spGetBuyStatus(context, "4000003") && (AppState.cardType == 4)) {
            Toast.makeText(context, "请扫激活卡", Toast.LENGTH_LONG)
                    .show();
            startCaptureActivity();
        } else if ((!isunlocked) && (!CommonSharePreferences.getBuyMofa5(context)) && !new CacheSp().spGetBuyStatus(context, "4000004") && (AppState.cardType == 5)) {
            Toast.makeText(context, "请扫激活卡", Toast.LENGTH_LONG)
                    .show();
            startCaptureActivity();
        } else if ((!isunlocked) && (!CommonSharePreferences.getBuyMofa6(context)) && (((!new CacheSp().spGetBuyStatus(context, "4000005") || (CommonSharePreferences.getBuyMofa6_1(context))) || (new CacheSp().spGetBuyStatus(context, "4000008")))) && (AppState.cardType == 7)) {
            Toast.makeText(context, "请扫激活卡", Toast.LENGTH_LONG)
                    .show();
            startCaptureActivity();
        } else if ((!isunlocked) && (!CommonSharePreferences.getBuyMofa6(context)) && ((!(new CacheSp().spGetBuyStatus(context, "4000005")) || (CommonSharePreferences.getBuyMofa6_2(context))) || (new CacheSp().spGetBuyStatus(context, "4000009"))) && (AppState.cardType == 8)) {
            Toast.makeText(context, "请扫激活卡", Toast.LENGTH_LONG)
                    .show();
            startCaptureActivity();
        } else if ((!isunlocked) && (!CommonSharePreferences.getBuyMofa6(context)) && (((!new CacheSp().spGetBuyStatus(context, "4000005") || (CommonSharePreferences.getBuyMofa6_3(context))) || (new CacheSp().spGetBuyStatus(context, "4000010")))) && (AppState.cardType == 9)) {
            Toast.makeText(context, "请扫激活卡", Toast.LENGTH_LONG)
                    .show();
            startCaptureActivity();
        } else if ((!isunlocked) && (!CommonSharePreferences.getBuyMofa7(context)) && !new CacheSp().spGetBuyStatus(context, "4000006") && (AppState.cardType == 10)) {
            Toast.makeText(context, "请扫激活卡", Toast.LENGTH_LONG)
                    .show();
            startCaptureActivity();
        } else if ((!isunlocked) && (!CommonSharePreferences.getBuyMofa14(context)) && !new CacheSp().spGetBuyStatus(context, "4000011") && (AppState.cardType == 14)) {
            Toast.makeText(context, "请扫激活卡", Toast.LENGTH_LONG)
                    .show();
            startCaptureActivity();
        } else if ((!isunlocked) && (!CommonSharePreferences.getBuyMofa15(context)) && !new CacheSp().spGetBuyStatus(context, "4000012") && (AppState.cardType == 15)) {
            Toast.makeText(context, "请扫激活卡", Toast.LENGTH_LONG)
                    .show();
            startCaptureActivity();
        } else if ((!isunlocked) && (!CommonSharePreferences.getBuyMofa16(context)) && !new CacheSp().spGetBuyStatus(context, "4000013") && (AppState.cardType == 16)) {
            Toast.makeText(context, "请扫激活卡", Toast.LENGTH_LONG)
                    .show();
            startCaptureActivity();
        } else if ((!isunlocked) && (!CommonSharePreferences.getBuyMofa17(context)) && !new CacheSp().spGetBuyStatus(context, "4000014") && (AppState.cardType == 17)) {
            Toast.makeText(context, "请扫激活卡", Toast.LENGTH_LONG)
                    .show();
            startCaptureActivity();
        } else if ((!isunlocked) && (!CommonSharePreferences.getBuyMofa18(context)) && !new CacheSp().spGetBuyStatus(context, "4000015") && (AppState.cardType == 18)) {
            Toast.makeText(context, "请扫激活卡", Toast.LENGTH_LONG)
                    .show();
            startCaptureActivity();
        } else if ((!isunlocked) && (!CommonSharePreferences.getBuyMofa19(context)) && !new CacheSp().spGetBuyStatus(context, "4000016") && (AppState.cardType == 19)) {
            Toast.makeText(context, "请扫激活卡", Toast.LENGTH_LONG)
                    .show();

            startCaptureActivity();
        } else if ((!isunlocked) && (!CommonSharePreferences.getBuyMofa20(context)) && !new CacheSp().spGetBuyStatus(context, "4000017") && (AppState.cardType == 20)) {
            Toast.makeText(context, "请扫激活卡", Toast.LENGTH_LONG)
                    .show();

            startCaptureActivity();
        } else if ((!isunlocked) && (!CommonSharePreferences.getBuyMofa21(context)) && !new CacheSp().spGetBuyStatus(context, "4000018") && (AppState.cardType == 21)) {
            Toast.makeText(context, "请扫激活卡", Toast.LENGTH_LONG)
                    .show();
            startCaptureActivity();
        } else if ((!isunlocked) && (!CommonSharePreferences.getBuyMofa22(context)) && !new CacheSp().spGetBuyStatus(context, "4000019") && (AppState.cardType == 22)) {
            Toast.makeText(context, "请扫激活卡", Toast.LENGTH_LONG)
                    .show();
            startCaptureActivity();
        }
    }

    /**
     * Builds the menu: a back item (-1); a group with extended tracking (1), autofocus (2, checked
     * from autoFocusOn) and flash (3, whose view is kept for unchecking); item 4 only on API 14
     * and up; and a camera group. attachMenu runs last, after every group has been added.
     */
    private void buildMenu() {

        SampleAppMenuGroup group;

        mSampleAppMenu.addGroup("", false).addTextItem(getString(R.string.menu_back),
                -1);

        group = mSampleAppMenu.addGroup("", true);

        group.addSelectionItem(getString(R.string.menu_extended_tracking), 1, false);
        group.addSelectionItem(getString(R.string.menu_contAutofocus), 2, autoFocusOn);
        mFlashOptionView = group.addSelectionItem(getString(R.string.menu_flash), 3, false);

        if (android.os.Build.VERSION.SDK_INT >= 14) {
            group.addSelectionItem(getString(R.string.menu_playFullscreenVideo), 4, fourthOptionOn);
        }

        boolean isCamFront = false;
        boolean isCamBack = false;
        android.hardware.Camera.CameraInfo cameraInfo = new android.hardware.Camera.CameraInfo();
        // Checks every camera the device reports. The front/back radio group (ids 5 and 6, back
        // selected) is added only when both facings exist.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                isCamFront = true;
            } else if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                isCamBack = true;
            }
        }

        if (isCamBack && isCamFront) {
            group = mSampleAppMenu.addGroup(getString(R.string.menu_camera), true);

            group.addRadioItem(getString(R.string.menu_camera_front), 5,
                    false);
            group.addRadioItem(getString(R.string.menu_camera_back), 6,
                    true);
        }

        mSampleAppMenu.attachMenu();
    }


    @Override
    public void onBackPressed() {
        // Pauses every texture video before the default back handling finishes the activity.
        pauseOtherVideos(-1);

        super.onBackPressed();
    }
}
