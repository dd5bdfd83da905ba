/*
 * Runs the world map screen, which holds twenty-four slots (twenty countries, with a flight game
 * button after each five), twenty flags, twenty-two advanced article buttons and trailer, passport
 * and back buttons. Every one of these is placed from position tables scaled from a 1280x720
 * design. onCreate loads progress and purchase state, binds and positions the views, registers
 * with EventBus and may start a passport download. onResume reloads progress, restarts music,
 * always starts a sync thread and may start a preload thread. A country tap passes through
 * onCountryClicked, checkCountryResources and downloadCountry, which either opens the country's
 * game screen or starts a download and records the target in pendingAction for onEventMainThread
 * to open once a successful DownloadState arrives. The slot index continent*6 + subIndex ties
 * together the tap handler, the lock test, pendingCountryIndex and countryButtons.
 */
package com.renlavex.raz.revision;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.PassportActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.activity_africa.FlightChessAfricaSelectActivity;
import com.renlavex.raz.activity_america.FlightChessAmericaSelectActivity;
import com.renlavex.raz.activity_asia.FlightChessAsiaSelectActivity;
import com.renlavex.raz.activity_ep.CountryGameSelectedActivity;
import com.renlavex.raz.activity_ep.FlightChessSelectActivity;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.ConfigBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.FileBiz;
import com.renlavex.raz.biz.LayoutParamsBiz;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.MyParallaxScrollView;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.LayoutOffsets;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.service.NetworkUtil;
import com.renlavex.raz.state.DownloadState;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.MyToast;
import com.renlavex.raz.utils.Tools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the click listener for the back, passport and trailer buttons and for all twenty-four
 * slot buttons; onClick tells them apart by comparing view references.
 */
public class WorldMapActivity extends BaseActivity implements View.OnClickListener {

    // main layout and scroll view
    RelativeLayout rootLayout;
    MyParallaxScrollView parallaxScrollView;

    // country marker buttons
    private ImageView countryButton0, countryButton1, countryButton2,
            countryButton3, countryButton4, countryButton6, countryButton7,
            countryButton8, countryButton9, countryButton10, countryButton12,
            countryButton13, countryButton14, countryButton15,
            countryButton16, countryButton18, countryButton19,
            countryButton20, countryButton21, countryButton22;

    // trailer button
    private ImageView trailerButton;

    // country flag buttons
    private ImageView flagButton0, flagButton1, flagButton2, flagButton3,
            flagButton4, flagButton5, flagButton6, flagButton7, flagButton8,
            flagButton9, flagButton10, flagButton11, flagButton12,
            flagButton13, flagButton14, flagButton15, flagButton16,
            flagButton17, flagButton18, flagButton19;

    // video management
    private VideoBiz videoBiz;

    // flight game buttons
    private ImageView flightGameButton1, flightGameButton2, flightGameButton3,
            flightGameButton4;

    // back button, passport button, hidden button
    private ImageView backButton, passportButton, hiddenButton;

    // advanced article buttons
    private ImageView advancedButton0, advancedButton1, advancedButton2,
            advancedButton3, advancedButton4, advancedButton5,
            advancedButton6, advancedButton7, advancedButton8,
            advancedButton9, advancedButton10, advancedButton11,
            advancedButton12, advancedButton13, advancedButton14,
            advancedButton15, advancedButton16, advancedButton17,
            advancedButton18, advancedButton19, advancedButton20,
            advancedButton21;

    // arrays
    private ImageView[] countryButtons;
    /**
     * Twenty entries indexed by flag number; updateFlags switches each between two image names.
     */
    private ImageView[] flagButtons;
    /**
     * Twenty-two entries; at status 1, refreshAdvancedVisibility treats indexes 0 to 10 and 11 to
     * 21 as two separate groups.
     */
    private ImageView[] advancedButtons;

    // scale factors
    private float scaleX = 1.0f;
    /**
     * Ratios of the screen size to the 1280x720 design size, set in initState. For example,
     * 1920x1080 gives 1.5 for both. They stay 1 until initState runs.
     */
    private float scaleY = 1.0f;

    // music players
    private MediaPlayer bgMusicPlayer = null;
    /**
     * Only one effect player is kept, because playEffectMusic releases the previous one before
     * creating the next.
     */
    private MediaPlayer effectMusicPlayer = null;

    // game state
    private int countryProgress = 0;
    /**
     * Slot index of the last screen opened from here: continent*6 + subIndex for a country, or 5,
     * 11, 17 or 23 for a flight game. It stays -1 until a screen is opened, and onResume compares
     * it with the progress to decide on preloading.
     */
    private int pendingCountryIndex = -1;
    /**
     * Level string read from CacheSp. CommonUtil turns it into countryProgress in initState and
     * again on every onResume; 24, one past the last slot index, is handled as the finished map.
     */
    private String countryLevel = "";
    /**
     * Recomputed on each onResume. It is false when the player returns from a slot within the
     * progress already reached.
     */
    private boolean shouldPreload = true;
    /**
     * Caps the slot that playCountryAnimation animates at 23, the last valid countryButtons index.
     */
    private int animationStepLimit = 24;
    /**
     * Values below 1 open only countries (0, 0) and (0, 1) plus (0, 2) through a single purchase.
     * Value 1 opens continents 0 and 1 and country (2, 0), and higher values open everything. The
     * flight games need any value above 0.
     */
    private int advancedStatus = 0; // purchase status of the advanced articles
    /**
     * True when ConfigBiz returned non-empty text. The Weixin dialog then replaces the buy dialog
     * for country (0, 2), and the text is inserted into that dialog's message.
     */
    boolean hasWeixinParams = false;
    private String weixinParams = "";
    /**
     * Target of a running download: 0 to 3 for a continent, or 101 for the trailer.
     * onEventMainThread checks it and clears it.
     */
    private int pendingAction = -1; // -1 for none
    /**
     * Country within pendingAction's continent. It is set on every country tap, so it is current
     * when the download finishes.
     */
    private int pendingSubIndex;
    /**
     * Set at the end of onDestroy; from then on, onEventMainThread ignores events.
     */
    private boolean activityDestroyed = false;
    Context appContext;
    /**
     * Created on the thread that runs onCreate. onDestroy removes all of its pending callbacks and
     * messages.
     */
    UiHandler uiHandler;
    /**
     * Set by onActivityResult for request code 1 and consumed by the next onResume, which then
     * queries purchases.
     */
    private boolean needPurchaseRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worldmap);

        // initState must run first, because bindViews uses the videoBiz, appContext and scale
        // factors that it sets.
        initState();
        bindViews();

        // May start a passport package download on entry, using the same WiFi and storage checks
        // as the passport button, but it never opens the passport screen.
        checkPassportDownload("pp_01.png", ConstantEp.download_passport);
    }

    /**
     * Reads the saved progress and purchase status, computes the scale factors and registers for
     * events. It runs once for each activity instance.
     */
    private void initState() {
        appContext = this;
        scaleX = width / 1280f;
        scaleY = height / 720f;

        videoBiz = new VideoBiz();
        countryLevel = new CacheSp().spGetCountryLevel(appContext);
        countryProgress = CommonUtil.countryProgress(appContext, countryLevel);
        advancedStatus = new CacheSp()
                .getBuyAdvancedArticlesStatus(appContext);

        // Non-empty text here switches the locked country (0, 2) from the buy dialog to the Weixin
        // dialog.
        weixinParams = new ConfigBiz().ConfigParamsWeixin(appContext);
        if (!StringBiz.isEmpty(weixinParams)) {
            hasWeixinParams = true;
        } else {
            hasWeixinParams = false;
        }
        // Looper.myLooper() is the looper of the thread running onCreate, which for an activity is
        // the main thread.
        uiHandler = new UiHandler(this, Looper.myLooper());
        // Paired with the unregister in onDestroy; DownloadState posts reach onEventMainThread
        // only while the activity is registered.
        EventBus.getDefault().register(this);
        activityDestroyed = false;
        // With -1, no download result opens a screen until a country tap or the trailer sets a
        // target.
        pendingAction = -1;
    }

    /**
     * Looks up every view, builds the three button arrays, positions them and attaches listeners.
     * The lookups must come before the setup methods, because those copy these fields into the
     * arrays.
     */
    private void bindViews() {
        // ==== main layout ====
        rootLayout = (RelativeLayout) findViewById(R.id.rootmap);
        parallaxScrollView = (MyParallaxScrollView) findViewById(R.id.main);

        // ==== country buttons (20) ====
        countryButton0 = (ImageView) findViewById(R.id.countryButton0);
        countryButton1 = (ImageView) findViewById(R.id.countryButton1);
        countryButton2 = (ImageView) findViewById(R.id.countryButton2);
        countryButton3 = (ImageView) findViewById(R.id.countryButton3);
        countryButton4 = (ImageView) findViewById(R.id.countryButton4);
        countryButton6 = (ImageView) findViewById(R.id.countryButton6);
        countryButton7 = (ImageView) findViewById(R.id.countryButton7);
        countryButton8 = (ImageView) findViewById(R.id.countryButton8);
        countryButton9 = (ImageView) findViewById(R.id.countryButton9);
        countryButton10 = (ImageView) findViewById(R.id.countryButton10);
        countryButton12 = (ImageView) findViewById(R.id.countryButton12);
        countryButton13 = (ImageView) findViewById(R.id.countryButton13);
        countryButton14 = (ImageView) findViewById(R.id.countryButton14);
        countryButton15 = (ImageView) findViewById(R.id.countryButton15);
        countryButton16 = (ImageView) findViewById(R.id.countryButton16);
        countryButton18 = (ImageView) findViewById(R.id.countryButton18);
        countryButton19 = (ImageView) findViewById(R.id.countryButton19);
        countryButton20 = (ImageView) findViewById(R.id.countryButton20);
        countryButton21 = (ImageView) findViewById(R.id.countryButton21);
        countryButton22 = (ImageView) findViewById(R.id.countryButton22);

        // ==== trailer ====
        trailerButton = (ImageView) findViewById(R.id.trailerButton);

        // ==== flight game buttons (4) ====
        flightGameButton1 = (ImageView) findViewById(R.id.flightGameButton1);
        flightGameButton2 = (ImageView) findViewById(R.id.flightGameButton2);
        flightGameButton3 = (ImageView) findViewById(R.id.flightGameButton3);
        flightGameButton4 = (ImageView) findViewById(R.id.flightGameButton4);

        // ==== back ====
        backButton = (ImageView) findViewById(R.id.back_imagebutton);

        // ==== flags ====
        flagButton0 = (ImageView) findViewById(R.id.flagButton0);
        flagButton1 = (ImageView) findViewById(R.id.flagButton1);
        flagButton2 = (ImageView) findViewById(R.id.flagButton2);
        flagButton3 = (ImageView) findViewById(R.id.flagButton3);
        flagButton4 = (ImageView) findViewById(R.id.flagButton4);
        flagButton5 = (ImageView) findViewById(R.id.flagButton5);
        flagButton6 = (ImageView) findViewById(R.id.flagButton6);
        flagButton7 = (ImageView) findViewById(R.id.flagButton7);
        flagButton8 = (ImageView) findViewById(R.id.flagButton8);
        flagButton9 = (ImageView) findViewById(R.id.flagButton9);
        flagButton10 = (ImageView) findViewById(R.id.flagButton10);
        flagButton11 = (ImageView) findViewById(R.id.flagButton11);
        flagButton12 = (ImageView) findViewById(R.id.flagButton12);
        flagButton13 = (ImageView) findViewById(R.id.flagButton13);
        flagButton14 = (ImageView) findViewById(R.id.flagButton14);
        flagButton15 = (ImageView) findViewById(R.id.flagButton15);
        flagButton16 = (ImageView) findViewById(R.id.flagButton16);
        flagButton17 = (ImageView) findViewById(R.id.flagButton17);
        flagButton18 = (ImageView) findViewById(R.id.flagButton18);
        flagButton19 = (ImageView) findViewById(R.id.flagButton19);

        // ==== advanced article buttons ====
        advancedButton0 = (ImageView) findViewById(R.id.advancedButton0);
        advancedButton1 = (ImageView) findViewById(R.id.advancedButton1);
        advancedButton2 = (ImageView) findViewById(R.id.advancedButton2);
        advancedButton3 = (ImageView) findViewById(R.id.advancedButton3);
        advancedButton4 = (ImageView) findViewById(R.id.advancedButton4);
        advancedButton5 = (ImageView) findViewById(R.id.advancedButton5);
        advancedButton6 = (ImageView) findViewById(R.id.advancedButton6);
        advancedButton7 = (ImageView) findViewById(R.id.advancedButton7);
        advancedButton8 = (ImageView) findViewById(R.id.advancedButton8);
        advancedButton9 = (ImageView) findViewById(R.id.advancedButton9);
        advancedButton10 = (ImageView) findViewById(R.id.advancedButton10);
        advancedButton11 = (ImageView) findViewById(R.id.advancedButton11);
        advancedButton12 = (ImageView) findViewById(R.id.advancedButton12);
        advancedButton13 = (ImageView) findViewById(R.id.advancedButton13);
        advancedButton14 = (ImageView) findViewById(R.id.advancedButton14);
        advancedButton15 = (ImageView) findViewById(R.id.advancedButton15);
        advancedButton16 = (ImageView) findViewById(R.id.advancedButton16);
        advancedButton17 = (ImageView) findViewById(R.id.advancedButton17);
        advancedButton18 = (ImageView) findViewById(R.id.advancedButton18);
        advancedButton19 = (ImageView) findViewById(R.id.advancedButton19);
        advancedButton20 = (ImageView) findViewById(R.id.advancedButton20);
        advancedButton21 = (ImageView) findViewById(R.id.advancedButton21);
        // hiddenButton is only looked up here; its position and visibility are set at the end of
        // this method.
        hiddenButton = (ImageView) findViewById(R.id.hiddenButton);

        // ==== passport ====
        passportButton = (ImageView) findViewById(R.id.passport_imagebutton);
        passportButton.setOnClickListener(this);

        // ==== trailer is always visible ====
        trailerButton.setVisibility(View.VISIBLE);

        // ==== initialize arrays via separate methods ====
        setupCountryButtons();
        // Runs after setupCountryButtons, so the trailer already has its position before the flags
        // are placed.
        setupFlagButtons();
        setupAdvancedButtons();

        // ==== start refresh thread ====
        startRefreshThread();

        // ==== position buttons ====
        videoBiz.setViewPosition(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY, 0, 0, 1f);
        // The back and passport buttons use entries 0 and 15 of the rectSetUpperZ table through
        // VideoBiz, not the country tables.
        videoBiz.setViewPosition(passportButton, 15, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY, 0, 0, 1f);
        backButton.setOnClickListener(this);
        trailerButton.setOnClickListener(this);

        // ==== hide hidden button ====
        positionCountryButton(hiddenButton, 24);
        // Takes entry 24 of the country table, one past the last slot, and is then made invisible;
        // no click listener is attached to it here.
        hiddenButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds the twenty-four slots in map order: five countries and then a flight game button,
     * four times over. The flight games therefore sit at 5, 11, 17 and 23, and country (c, s) sits
     * at c*6 + s. For example, (3, 2) gives slot 20, which is countryButton20.
     */
    private void setupCountryButtons() {
        countryButtons = new ImageView[24];
        countryButtons[0] = countryButton0;
        countryButtons[1] = countryButton1;
        countryButtons[2] = countryButton2;
        countryButtons[3] = countryButton3;
        countryButtons[4] = countryButton4;
        countryButtons[5] = flightGameButton1;
        countryButtons[6] = countryButton6;
        countryButtons[7] = countryButton7;
        countryButtons[8] = countryButton8;
        countryButtons[9] = countryButton9;
        countryButtons[10] = countryButton10;
        countryButtons[11] = flightGameButton2;
        countryButtons[12] = countryButton12;
        countryButtons[13] = countryButton13;
        countryButtons[14] = countryButton14;
        countryButtons[15] = countryButton15;
        countryButtons[16] = countryButton16;
        countryButtons[17] = flightGameButton3;
        countryButtons[18] = countryButton18;
        countryButtons[19] = countryButton19;
        countryButtons[20] = countryButton20;
        countryButtons[21] = countryButton21;
        countryButtons[22] = countryButton22;
        countryButtons[23] = flightGameButton4;

        // position each country button
        for (int i = 0; i < countryButtons.length; i++) {
            // The position index equals the slot index, so the country table's entry order follows
            // the slot layout.
            positionCountryButton(countryButtons[i], i);
            // All twenty-four slots, flight games included, report to onClick.
            countryButtons[i].setOnClickListener(this);
        }
        // The trailer uses entry 25 of the same country table.
        positionCountryButton(trailerButton, 25);
    }

    /**
     * Only a height of exactly 480 pixels selects the 480 table; any other height uses the
     * standard table, scaled by scaleX and scaleY. The flag and advanced methods below follow the
     * same rule.
     */
    private void positionCountryButton(View view, int index) {
        if (height == 480) {
            LayoutParameters.setViewPosition(view, index, LayoutOffsets.countryPositions480, scaleX, scaleY, density);
        } else {
            LayoutParameters.setViewPosition(view, index, LayoutOffsets.countryPositions, scaleX, scaleY, density);
        }
    }

    /**
     * Flags are only positioned here. They get no listener, and their images come from
     * updateFlags.
     */
    private void setupFlagButtons() {
        flagButtons = new ImageView[20];
        flagButtons[0] = flagButton0;
        flagButtons[1] = flagButton1;
        flagButtons[2] = flagButton2;
        flagButtons[3] = flagButton3;
        flagButtons[4] = flagButton4;
        flagButtons[5] = flagButton5;
        flagButtons[6] = flagButton6;
        flagButtons[7] = flagButton7;
        flagButtons[8] = flagButton8;
        flagButtons[9] = flagButton9;
        flagButtons[10] = flagButton10;
        flagButtons[11] = flagButton11;
        flagButtons[12] = flagButton12;
        flagButtons[13] = flagButton13;
        flagButtons[14] = flagButton14;
        flagButtons[15] = flagButton15;
        flagButtons[16] = flagButton16;
        flagButtons[17] = flagButton17;
        flagButtons[18] = flagButton18;
        flagButtons[19] = flagButton19;

        // position each flag button
        for (int i = 0; i < flagButtons.length; i++) {
            positionFlagButton(flagButtons[i], i);
        }
    }

    private void setupAdvancedButtons() {
        advancedButtons = new ImageView[22];
        advancedButtons[0] = advancedButton0;
        advancedButtons[1] = advancedButton1;
        advancedButtons[2] = advancedButton2;
        advancedButtons[3] = advancedButton3;
        advancedButtons[4] = advancedButton4;
        advancedButtons[5] = advancedButton5;
        advancedButtons[6] = advancedButton6;
        advancedButtons[7] = advancedButton7;
        advancedButtons[8] = advancedButton8;
        advancedButtons[9] = advancedButton9;
        advancedButtons[10] = advancedButton10;
        advancedButtons[11] = advancedButton11;
        advancedButtons[12] = advancedButton12;
        advancedButtons[13] = advancedButton13;
        advancedButtons[14] = advancedButton14;
        advancedButtons[15] = advancedButton15;
        advancedButtons[16] = advancedButton16;
        advancedButtons[17] = advancedButton17;
        advancedButtons[18] = advancedButton18;
        advancedButtons[19] = advancedButton19;
        advancedButtons[20] = advancedButton20;
        advancedButtons[21] = advancedButton21;

        // position each advanced button
        for (int i = 0; i < advancedButtons.length; i++) {
            positionAdvancedButton(advancedButtons[i], i);
            // Each advanced button gets its own WorldMapClickListener carrying its index, so its
            // taps never pass through onClick.
            advancedButtons[i].setOnClickListener(new WorldMapClickListener(
                    this, i));
        }
    }

    private void positionAdvancedButton(View view, int index) {
        if (height == 480) {
            LayoutParameters.setViewPosition(view, index, LayoutOffsets.advancedPositions480, scaleX, scaleY, density);
        } else {
            LayoutParameters.setViewPosition(view, index, LayoutOffsets.advancedPositions, scaleX, scaleY, density);
        }
    }

    private void positionFlagButton(View view, int index) {
        if (height == 480) {
            LayoutParameters.setViewPosition(view, index, LayoutOffsets.flagPositions480, scaleX, scaleY, density);
        } else {
            LayoutParameters.setViewPosition(view, index, LayoutOffsets.flagPositions, scaleX, scaleY, density);
        }
    }

    /**
     * Update the flag images based on country progress. The progress is
     * reduced by the flight game stops already passed; flags below it show
     * flag_(N+20), the rest show flag_N.
     */
    final void updateFlags() {
        // Turns slot progress into country progress by removing the flight game slots already
        // passed. Progress 24 gives 20, 18 to 23 lose 3, 12 to 17 lose 2, 6 to 11 lose 1, and
        // values below 6 are unchanged. For example, progress 13 gives 11.
        int progress = countryProgress;
        if (progress == 24) {
            progress = countryProgress - 4;
        } else if (progress >= 18) {
            progress = countryProgress - 3;
        } else if (progress >= 12) {
            progress = countryProgress - 2;
        } else if (progress >= 6) {
            progress = countryProgress - 1;
        }

        // With progress 11, flags 0 to 10 show flag_21 to flag_31 and flags 11 to 19 show flag_12
        // to flag_20.
        for (int i = 0; i < flagButtons.length; i++) {
            if (i >= progress) {
                flagButtons[i].setImageResource(new BaseCommon().getImageId(
                        appContext, "flag_" + (i + 1)));
            } else {
                flagButtons[i].setImageResource(new BaseCommon().getImageId(
                        appContext, "flag_" + (i + 20 + 1)));
            }
        }
    }

    /**
     * Rereads the purchase status from CacheSp, which also refreshes the advancedStatus used by
     * onCountryClicked and the flight buttons, then sets each advanced button's visibility.
     */
    final void refreshAdvancedVisibility() {
        advancedStatus = new CacheSp()
                .getBuyAdvancedArticlesStatus(appContext);

        for (int i = 0; i < advancedButtons.length; i++) {
            // Status 1 hides buttons 0 to 10 and shows 11 to 21, and status 2 hides them all. Any
            // other value shows them all, except button 0 when getSingleStatus reports key 2100003
            // as set.
            if (advancedStatus == 1) {
                if (i < 11) {
                    advancedButtons[i].setVisibility(View.GONE);
                } else {
                    advancedButtons[i].setVisibility(View.VISIBLE);
                }

            } else if (advancedStatus == 2) {
                advancedButtons[i].setVisibility(View.GONE);

            } else {
                if (i == 0) {
                    if (new CacheSp().getSingleStatus(appContext, 2, "2100003")) {
                        advancedButtons[i].setVisibility(View.GONE);
                    } else {
                        advancedButtons[i].setVisibility(View.VISIBLE);
                    }
                } else {
                    advancedButtons[i].setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Downloads the passport package only when BaseCommon.isNeedLoad reports the given passport
     * image as needed. When it is not needed, nothing happens.
     */
    private void checkPassportDownload(String passportImage,
                                       String passportPackage) {
        boolean needCheckPassport = new BaseCommon().isNeedLoad("passport",
                passportImage);
        if (needCheckPassport) {
            // A download starts only with WiFi enabled and connected and Tools.sdCard() passing;
            // otherwise a toast says why.
            WifiManager wifi = (WifiManager) appContext
                    .getSystemService(Context.WIFI_SERVICE);
            if (wifi.isWifiEnabled() && NetworkUtil.getNetworkType(appContext) == 1) {
                if (Tools.sdCard()) {
                    // The package is saved under commonPath in a passport folder. pendingAction is
                    // still -1 from initState, so this download's DownloadState opens nothing.
                    new DialogBiz().downloadResToSd(appContext, commonPath,
                            passportPackage, "passport");
                } else {
                    Toast.makeText(appContext, "没有SD卡或者SD卡剩余空间不足！",
                            Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(appContext, "请在WIFI环境下进行下载",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Handles the passport button. If the image is still needed, it runs the same checks and
     * download as checkPassportDownload and stays on the map, so the user must tap again
     * afterwards. Otherwise it logs EnterPassport and opens PassportActivity.
     */
    private void checkPassportAndEnter(String passportImage, String passportPackage) {
        boolean needCheckPassport = new BaseCommon().isNeedLoad("passport",
                passportImage);
        if (needCheckPassport) {
            WifiManager wifi = (WifiManager) appContext
                    .getSystemService(Context.WIFI_SERVICE);
            if (wifi.isWifiEnabled() && NetworkUtil.getNetworkType(appContext) == 1) {
                if (Tools.sdCard()) {
                    // pendingAction is not changed by this download.
                    new DialogBiz().downloadResToSd(appContext, commonPath,
                            passportPackage, "passport");
                } else {
                    Toast.makeText(appContext, "没有SD卡或者SD卡剩余空间不足！",
                            Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(appContext, "请在WIFI环境下进行下载",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            EventTracker.logOtherEvent(appContext, "EnterPassport");
            startActivity(new Intent(appContext, PassportActivity.class));
        }
    }

    /**
     * Runs WorldMapLooperTask on a new thread. bindViews calls this once, after the three button
     * arrays exist.
     */
    private void startRefreshThread() {
        new Thread(new WorldMapLooperTask(this)).start();
    }

    /**
     * Passes the offset computed in onResume to PreloadTask, which runs on a new thread.
     */
    private void startPreload(int delay) {
        new Thread(new PreloadTask(this, delay)).start();
    }

    /**
     * Starts a new SyncTask thread; onResume calls this on every resume.
     */
    private void startSyncThread() {
        new Thread(new SyncTask(this)).start();
    }

    /**
     * Decides what a country tap does, applying the purchase rules first, then the lock, then the
     * login rule for (0, 1), and only then the resource check. For example, with advancedStatus 1,
     * (2, 0) passes while (2, 1) shows the buy dialog.
     */
    private void onCountryClicked(int continent, int subIndex) {
        // Cleared here; downloadCountry remembers the continent when a download starts, so
        // onEventMainThread opens this country only once that download reports success.
        pendingAction = -1;
        pendingSubIndex = subIndex;

        // `locked` is 1 when the country lies beyond the current progress
        int buttonIndex = continent * 5 + subIndex + continent;
        // buttonIndex equals continent*6 + subIndex, the country's slot in countryButtons. For
        // example, (2, 3) is slot 15, which stays locked while countryProgress is 14 or less.
        int locked = (buttonIndex >= (countryProgress + 1)) ? 1 : 0;

        // --- advanced purchase check ---
        if (advancedStatus < 1) {
            // no advanced purchase: only specific countries are open
            if (!(continent == 0 && subIndex == 0)
                    && !(continent == 0 && subIndex == 1)) {
                // With no purchase, (0, 2) is the only other country that can open, through the
                // key 2100003 status, and it goes straight to checkCountryResources without the
                // lock check below. Without that status it shows the Weixin dialog when config
                // text exists and the buy dialog otherwise; every other country shows the buy
                // dialog.
                if (continent == 0 && subIndex == 2) {
                    boolean hasAssetPurchase = new CacheSp().getSingleStatus(
                            appContext, 2, "2100003");
                    if (hasAssetPurchase) {
                        checkCountryResources(continent, subIndex);
                    } else if (hasWeixinParams) {
                        showWeixinDialog();
                    } else {
                        showBuyDialog();
                    }
                } else {
                    showBuyDialog();
                }
                // Returning here keeps a blocked tap from reaching the lock check, so no sound
                // plays.
                return;
            }
        } else if (advancedStatus == 1) {
            // Status 1 covers continents 0 and 1 and only the first country of continent 2;
            // continent 3 and the rest of continent 2 show the buy dialog. A status of 2 or more
            // skips both purchase checks.
            if (continent >= 2 && !(continent == 2 && subIndex == 0)) {
                showBuyDialog();
                return;
            }
        }

        // --- locked countries only play a sound ---
        if (locked != 0) {
            // A locked slot only plays the effect sound; no dialog or navigation follows.
            playEffectMusic();
        } else {
            // --- button click handling ---
            if (continent == 0 && subIndex == 1) {
                // login-required button
                if (User.isLogin(appContext)) {
                    // Country (0, 1) also needs a logged-in user. Otherwise the phone login screen
                    // opens and pendingAction stays -1, so the tap is not resumed later.
                    checkCountryResources(continent, subIndex);
                } else {
                    ActivityBiz.gotoPhoneLogin(appContext);
                }
            } else {
                checkCountryResources(continent, subIndex);
            }
        }
    }

    /**
     * Start the game selection activity for a specific country.
     */
    private void gotoCountryGame(int continent, int subIndex) {
        // pendingCountryIndex becomes continent + continent*5 + subIndex, the same slot index as
        // in onCountryClicked. For example, (1, 4) gives 10.
        int targetProgress = continent * 5 + subIndex;
        pendingCountryIndex = continent + targetProgress;

        startActivity(new Intent(appContext, CountryGameSelectedActivity.class)
                .putExtra("index", subIndex).putExtra("continents", continent));
        // Both players are stopped and released before leaving; onResume starts the background
        // music again.
        stopMusic();
    }

    /**
     * Either opens the game at once or starts the country's package download. The parameter order
     * is (needDownload, subIndex, continent), unlike the other country methods.
     */
    private void downloadCountry(boolean needDownload, int subIndex,
                                 int continent) {
        // Indexed by continent, so continent must be 0 to 3, the only values that onClick passes.
        String[] folderNames = new String[]{"reading01", "reading02",
                "reading03", "reading04"};

        if (!needDownload) {
            // No download is needed, so the game opens right away and pendingAction keeps the -1
            // set in onCountryClicked.
            gotoCountryGame(continent, subIndex);
            return;
        }

        String folder = folderNames[continent];
        String zipName = ActivityBiz.downCountryInfo(continent, subIndex);
        // Recording the continent and subIndex before the download starts lets the DownloadState
        // handler open this country when the download succeeds.
        pendingAction = continent;
        pendingSubIndex = subIndex;
        // The package goes under commonPath into the continent's reading folder; continent 3 uses
        // reading04, the same folder as the trailer.
        new DialogBiz().downloadResToSd(appContext, commonPath, zipName, folder);
    }

    private void checkCountryResources(int continent, int subIndex) {
        // the country needs a download if any of its three videos is missing
        boolean needLoadVideo0 = new LayoutParamsBiz()
                .advancedIsNeedLoad(continent, subIndex, BaseCommon.countryMp4(continent, subIndex, 0), false);
        boolean needLoadVideo1 = new LayoutParamsBiz()
                .advancedIsNeedLoad(continent, subIndex, BaseCommon.countryMp4(continent, subIndex, 1), false);
        boolean needLoadVideo2 = new LayoutParamsBiz()
                .advancedIsNeedLoad(continent, subIndex, BaseCommon.countryMp4(continent, subIndex, 2), false);
        // The game opens directly only when all three checks return false; a single video that
        // still needs loading is enough to download the country's package.
        if (!needLoadVideo0 && !needLoadVideo1 && !needLoadVideo2) {
            downloadCountry(false, subIndex, continent);
        } else {
            downloadCountry(true, subIndex, continent);
        }
    }

    /**
     * Stops and releases both players and nulls the fields, so playEffectMusic and onResume never
     * reuse a released player. A thrown exception is printed and not rethrown.
     */
    private void stopMusic() {
        try {
            if (bgMusicPlayer != null) {
                bgMusicPlayer.stop();
                bgMusicPlayer.release();
                bgMusicPlayer = null;
            }
            if (effectMusicPlayer != null) {
                effectMusicPlayer.stop();
                effectMusicPlayer.release();
                effectMusicPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases any earlier effect player before starting R.raw.bt_01, so rapid taps do not leave
     * several players running. It passes false as the last flag, where the background music in
     * onResume passes true.
     */
    private void playEffectMusic() {
        if (effectMusicPlayer != null) {
            effectMusicPlayer.stop();
            effectMusicPlayer.release();
            effectMusicPlayer = null;
        }
        effectMusicPlayer = MediaPlayerBiz.playMusicFromResId(appContext,
                effectMusicPlayer, R.raw.bt_01, false);
    }

    /**
     * Animates the newest playable slot, at index min(countryProgress, 23); at progress 24 nothing
     * animates. For example, progress 7 animates countryButtons[7]. onResume clears the animation
     * on the same index.
     */
    final void playCountryAnimation() {
        if (countryProgress != 24) {
            int count = (countryProgress >= animationStepLimit) ? (animationStepLimit - 1)
                    : countryProgress;
            CommonAnimation.startCountryAnimation(countryButtons[count]);
        }
    }

    /**
     * Checks connectivity through MyToast first. With no connection it shows a toast and skips the
     * query; otherwise PurchaseQueryTask runs on a new thread.
     */
    private void getPurchasesList() {
        if (!new MyToast().hasInternetConnection(appContext)) {
            new MyToast().showTextToast(appContext, "网络异常，请先检查网络是否连接");
        } else {
            new Thread(new PurchaseQueryTask(this)).start();
        }
    }

    final void showBuyDialog() {
        // Opens the purchase dialog through DialogBiz, passing "-1" as its second argument.
        new DialogBiz().gotoBuyDialog(appContext, "-1");
    }

    /**
     * Builds the Weixin purchase dialog by hand. The message is R.string.weixin, then the
     * configured weixinParams text, then R.string.weixin1.
     */
    final void showWeixinDialog() {
        AlertDialog dialog = new AlertDialog.Builder(appContext).create();
        // show() comes before setContentView because an AlertDialog builds its own window content
        // when first shown, which would replace a layout set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.weixin_buy_dialog);

        TextView message = (TextView) window
                .findViewById(R.id.weixin_buy_dialog_message);
        Button confirmBtn = (Button) window
                .findViewById(R.id.weixin_buy_dialog_confirm_btn);
        Button cancelBtn = (Button) window
                .findViewById(R.id.weixin_buy_dialog_cancel_btn);

        String buyTip = getString(R.string.weixin);
        message.setText(buyTip + weixinParams + getString(R.string.weixin1));
        confirmBtn.setText(getString(R.string.weixin_ok));
        cancelBtn.setText(getString(R.string.weixin_cancel));

        // Both listeners receive this activity and the dialog they belong to.
        confirmBtn.setOnClickListener(new WeixinConfirmListener(this, dialog));
        cancelBtn.setOnClickListener(new WeixinCancelListener(this, dialog));
    }

    /**
     * Order matters here: purchases refresh first, then the music starts, and the preload decision
     * uses the old countryProgress before it is reloaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (needPurchaseRefresh) {
            needPurchaseRefresh = false;
            getPurchasesList();
        }

        // Clears the pass-country flag in CacheSp on each return to the map.
        new CacheSp().spSetPassCountry(appContext, false);
        // The player returned by MediaPlayerBiz replaces the field, which may be null after
        // stopMusic.
        bgMusicPlayer = MediaPlayerBiz.playMusicFromResId(appContext,
                bgMusicPlayer, R.raw.bg0n, true);
        // stop any running country animation
        int stopIndex = (countryProgress < 23) ? countryProgress : 23;
        // Clears index min(countryProgress, 23), the same slot that playCountryAnimation animates.
        if (countryButtons != null) {
            countryButtons[stopIndex].clearAnimation();
        }

        // Compares against countryProgress before the reload below. For example, returning from
        // slot 7 with progress 9 skips preloading, while returning from slot 10 with progress 9
        // preloads. Before any screen was opened, the value is -1 and preloading stays on.
        if (pendingCountryIndex != -1 && pendingCountryIndex <= countryProgress) {
            shouldPreload = false;
        } else {
            shouldPreload = true;
        }

        countryLevel = new CacheSp().spGetCountryLevel(appContext);
        countryProgress = CommonUtil.countryProgress(appContext, countryLevel);

        // A new SyncTask thread starts on every resume, including the first.
        startSyncThread();

        if (shouldPreload) {
            int delay = 0;
            if (countryProgress >= 16) {
                // The map scrolls to this offset, which grows with screen width. At 1920 wide,
                // scaleX is 1.5, so progress 16 or more gives 2700, 14 or 15 gives 1500, and 10 to
                // 13 gives 750. Below progress 10, no preload thread starts.
                delay = Float.valueOf(1800 * scaleX).intValue();
            } else if (countryProgress >= 14) {
                delay = Float.valueOf(1000 * scaleX).intValue();
            } else if (countryProgress >= 10) {
                delay = Float.valueOf(500 * scaleX).intValue();
            }
            if (delay != 0) {
                startPreload(delay);
            }
        }
    }

    /**
     * Pauses both players and MediaCommon's playback, and clears keep-screen-on. The players are
     * paused here, not released; only stopMusic releases them.
     */
    @Override
    protected void onPause() {
        super.onPause();
        getWindow().getDecorView().setKeepScreenOn(false);

        if (bgMusicPlayer != null) {
            bgMusicPlayer.pause();
        }
        if (effectMusicPlayer != null) {
            effectMusicPlayer.pause();
        }
        MediaCommon.pauseMediaplay();
    }

    /**
     * Only request code 1 is handled. onActivityResult is delivered before the activity resumes,
     * so the purchase query is deferred to onResume through needPurchaseRefresh.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                needPurchaseRefresh = true;
                break;
        }
    }

    /**
     * Frees the music, drops the image and background drawables and removes handler messages, then
     * unregisters from EventBus and sets activityDestroyed.
     */
    @Override
    protected void onDestroy() {
        stopMusic();

        for (int i = 0; i < countryButtons.length; i++) {
            // setImageResource(0) clears each image. The flight game buttons are also in
            // countryButtons, so they are cleared again below.
            countryButtons[i].setImageResource(0);
        }
        for (int i = 0; i < flagButtons.length; i++) {
            flagButtons[i].setImageResource(0);
        }
        for (int i = 0; i < advancedButtons.length; i++) {
            advancedButtons[i].setImageResource(0);
        }
        passportButton.setImageResource(0);
        flightGameButton1.setImageResource(0);
        flightGameButton2.setImageResource(0);
        flightGameButton3.setImageResource(0);
        flightGameButton4.setImageResource(0);

        rootLayout.setBackgroundDrawable(null);

        // Passing null removes every pending callback and message for this handler.
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // Unregisters after super.onDestroy; the flag set on the next line makes onEventMainThread
        // ignore any event that still arrives.
        EventBus.getDefault().unregister(this);
        activityDestroyed = true;
    }

    /**
     * EventBus calls this with DownloadState posts while the activity is registered. It acts only
     * on a successful download that has a target in pendingAction: 101 plays the trailer if its
     * file now exists, and 0 to 3 opens that continent's country with pendingSubIndex. Clearing
     * pendingAction afterwards means each target opens at most once.
     */
    @Subscribe
    public void onEventMainThread(DownloadState downloadState) {
        if (downloadState.getDownloadStatus() == true
                && pendingAction != -1 && !activityDestroyed) {
            if (pendingAction == 101) {
                String videoPath = commonPath + "reading04/antarctica_trailer.mp4";
                // If the trailer file is still absent after the download, nothing plays, but the
                // target is still cleared.
                if (FileBiz.isExists(videoPath)) {
                    VideoBiz.gotoPlayVideo(appContext, videoPath);
                }
            } else {
                gotoCountryGame(pendingAction, pendingSubIndex);
            }
            pendingAction = -1;
        }
    }

    /**
     * Maps each view to its action by reference. The country button fields skip numbers 5, 11, 17
     * and 23, the flight game slots, so countryButton(c*6 + s) leads to onCountryClicked(c, s).
     */
    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();

        } else if (v == passportButton) {
            checkPassportAndEnter("pp_01.png", ConstantEp.download_passport);

        } else if (v == countryButton0) {
            onCountryClicked(0, 0);
        } else if (v == countryButton1) {
            onCountryClicked(0, 1);
        } else if (v == countryButton2) {
            onCountryClicked(0, 2);
        } else if (v == countryButton3) {
            onCountryClicked(0, 3);
        } else if (v == countryButton4) {
            onCountryClicked(0, 4);
        } else if (v == countryButton6) {
            onCountryClicked(1, 0);
        } else if (v == countryButton7) {
            onCountryClicked(1, 1);
        } else if (v == countryButton8) {
            onCountryClicked(1, 2);
        } else if (v == countryButton9) {
            onCountryClicked(1, 3);
        } else if (v == countryButton10) {
            onCountryClicked(1, 4);
        } else if (v == countryButton12) {
            onCountryClicked(2, 0);
        } else if (v == countryButton13) {
            onCountryClicked(2, 1);
        } else if (v == countryButton14) {
            onCountryClicked(2, 2);
        } else if (v == countryButton15) {
            onCountryClicked(2, 3);
        } else if (v == countryButton16) {
            onCountryClicked(2, 4);
        } else if (v == countryButton18) {
            onCountryClicked(3, 0);
        } else if (v == countryButton19) {
            onCountryClicked(3, 1);
        } else if (v == countryButton20) {
            onCountryClicked(3, 2);
        } else if (v == countryButton21) {
            onCountryClicked(3, 3);
        } else if (v == countryButton22) {
            onCountryClicked(3, 4);

        } else if (v == flightGameButton1) {
            // The flight games unlock at progress 5, 10, 15 and 20, although their slots are 5,
            // 11, 17 and 23. Each then needs a logged-in user and any advanced purchase (status
            // above 0), and none goes through onCountryClicked. For example, progress 10 already
            // opens flight game 2.
            EventTracker.logEventWithValue(appContext, "AdvancePlay",
                    "FlightGame1");
            EventTracker.trackCustomEvent(5);
            if (countryProgress < 5) {
                playEffectMusic();
            } else if (User.isLogin(appContext)) {
                if (advancedStatus > 0) {
                    // The flight game's slot goes into pendingCountryIndex, so the preload check
                    // in onResume treats it like a country.
                    pendingCountryIndex = 5;
                    startActivity(new Intent(appContext,
                            FlightChessSelectActivity.class));
                } else {
                    showBuyDialog();
                }
            } else {
                ActivityBiz.gotoPhoneLogin(appContext);
            }

        } else if (v == flightGameButton2) {
            // flight trip africa
            EventTracker.logEventWithValue(appContext, "AdvancePlay",
                    "FlightGame2");
            EventTracker.trackCustomEvent(5);
            if (countryProgress < 10) {
                playEffectMusic();
            } else if (User.isLogin(appContext)) {
                if (advancedStatus > 0) {
                    pendingCountryIndex = 11;
                    startActivity(new Intent(appContext,
                            FlightChessAfricaSelectActivity.class));
                } else {
                    showBuyDialog();
                }
            } else {
                ActivityBiz.gotoPhoneLogin(appContext);
            }
        } else if (v == flightGameButton3) {
            // flight trip asia
            EventTracker.logEventWithValue(appContext, "AdvancePlay",
                    "FlightGame3");
            EventTracker.trackCustomEvent(5);
            if (countryProgress < 15) {
                playEffectMusic();
            } else if (User.isLogin(appContext)) {
                if (advancedStatus > 0) {
                    pendingCountryIndex = 17;
                    startActivity(new Intent(appContext,
                            FlightChessAsiaSelectActivity.class));
                } else {
                    showBuyDialog();
                }
            } else {
                ActivityBiz.gotoPhoneLogin(appContext);
            }
        } else if (v == flightGameButton4) {
            // flight trip america
            EventTracker.logEventWithValue(appContext, "AdvancePlay",
                    "FlightGame4");
            EventTracker.trackCustomEvent(5);
            if (countryProgress < 20) {
                playEffectMusic();
            } else if (User.isLogin(appContext)) {
                if (advancedStatus > 0) {
                    pendingCountryIndex = 23;
                    startActivity(new Intent(appContext,
                            FlightChessAmericaSelectActivity.class));
                } else {
                    showBuyDialog();
                }
            } else {
                ActivityBiz.gotoPhoneLogin(appContext);
            }

        } else if (v == trailerButton) {
            // Plays the trailer if it is already on disk. Otherwise it sets pendingAction to 101
            // and downloads the package into reading04, and the DownloadState handler plays the
            // trailer once the download succeeds.
            String videoPath = commonPath + "reading04/antarctica_trailer.mp4";
            if (FileBiz.isExists(videoPath)) {
                VideoBiz.gotoPlayVideo(appContext, videoPath);
            } else {
                pendingAction = 101;
                new JsonResponseParser().downloadResource(appContext,
                        ConstantEp.download_country_nanji, "reading04");
            }
        }
    }
}
