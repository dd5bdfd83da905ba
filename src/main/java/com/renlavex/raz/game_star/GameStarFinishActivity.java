/*
 * Shows the win or lose screen after a star-game round and hands the outcome back to the screen
 * that opened it. onCreate runs init before setView, because setView reads isWin and isShowBuy,
 * which init sets. init reads the intent extras, plays a win or lose clip, maps the slot index to
 * a product id and records progress for indexes 3 and 4. setView then places views at scaled slots
 * and fills them. Clicks and the back key save progress through uploadData, set a status result
 * and close the screen. For indexes 3 and 4, "next" instead launches a randomly chosen follow-up
 * game.
 */
package com.renlavex.raz.game_star;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.activity_magicgame.MagicGame1Activity;
import com.renlavex.raz.activity_magicgame.MagicGame2Activity;
import com.renlavex.raz.activity_magicgame.MagicGame3Activity;
import com.renlavex.raz.activity_magicgame.MagicGame4Activity;
import com.renlavex.raz.activity_magicgame.MagicGame5Activity;
import com.renlavex.raz.activity_magicgame.MagicGame6Activity;
import com.renlavex.raz.activity_magicgame.MagicGame7Activity;
import com.renlavex.raz.activity_magicgame.MagicGamePindu1Activity;
import com.renlavex.raz.activity_magicgame.MagicGamePindu2Activity;
import com.renlavex.raz.activity_magicgame.MagicGamePindu3Activity;
import com.renlavex.raz.activity_magicgame.MagicGamePindu4Activity;
import com.renlavex.raz.activity_magicgame.MagicGamePindu5Activity;
import com.renlavex.raz.activity_magicgame.MagicGamePindu6Activity;
import com.renlavex.raz.activity_magicgame.MagicGamePindu7Activity;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.StatisticsBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.ClickImageView;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.mall.MallNewDetailActivity;
import com.renlavex.raz.samples.common.state.AppState;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.CommonGetMedal;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.ConstantMagicGame;
import com.renlavex.raz.widgets.StrokeTextView;

import java.io.File;

public class GameStarFinishActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Made visible only on a win and hidden on a loss.
     */
    private RelativeLayout rlWinView;

    private ImageView ivBg, ivGloryBg, ivGold, ivProp, ivLevel, ivStar, ivLine,ivCurrencyPic;

    private TextView tvLevel, tvStar;
    private StrokeTextView tvGoldNum;

    private ClickImageView ivNextPass, ivSignOut, ivTrainingGround;

    private VideoBiz biz;

    /**
     * Stay 1 until init divides the screen size by the 1280x720 design size, so a 1920-wide screen
     * gives 1.5.
     */
    private float scaleQPW = 1f;
    private float scaleQPH = 1f;

    boolean isWin = false;
    /**
     * Filled from intent extras in init, except currentGold, which setView sets only on a win.
     */
    int currentLevel, currentStar, currentGold, gameId;

    /**
     * Player returned by MediaPlayerBiz and passed back into it on each play; released in
     * clearView.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Slot index from "current_index"; it picks the product id and whether the indexes 3 and 4
     * flow applies.
     */
    private int index;

    /**
     * Stays empty for an index outside 0 to 6, and an empty id keeps the buy button hidden.
     */
    private String productId = "";
    String error_word = "";

    /**
     * Runs from onDestroy; nulling the field after release makes a second call do nothing.
     */
    private void clearView() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Acts only for index 3 or 4, and then always finishes, even for a game id outside 1 to 5 that
     * launches nothing.
     */
    private void game1_2NextPass() {
        if (index == 3 || index == 4) {
            // Each band of three values picks one of seven activities, so 10 falls in 9 to 11 and
            // opens MagicGame4Activity; any value outside 0 to 20 opens the fifth.
            int randData = BaseCommon.randData(21);
            if (gameId == 1) {
                if (randData < 3) {
                    startActivity(new Intent(mContext, MagicGame1Activity.class));
                } else if (randData >= 3 && randData < 6) {
                    startActivity(new Intent(mContext, MagicGame2Activity.class));
                } else if (randData >= 6 && randData < 9) {
                    startActivity(new Intent(mContext, MagicGame3Activity.class));
                } else if (randData >= 9 && randData < 12) {
                    startActivity(new Intent(mContext, MagicGame4Activity.class));
                } else if (randData >= 12 && randData < 15) {
                    startActivity(new Intent(mContext, MagicGame5Activity.class));
                } else if (randData >= 15 && randData < 18) {
                    startActivity(new Intent(mContext, MagicGame6Activity.class));
                } else if (randData >= 18 && randData < 21) {
                    startActivity(new Intent(mContext, MagicGame7Activity.class));
                } else {
                    startActivity(new Intent(mContext, MagicGame5Activity.class));
                }
            } else if (gameId == 2 || gameId == 3 || gameId == 4 || gameId == 5) {
                if (randData < 3) {
                    startActivity(new Intent(mContext, MagicGamePindu1Activity.class).putExtra("grade", gameId-1));
                } else if (randData >= 3 && randData < 6) {
                    startActivity(new Intent(mContext, MagicGamePindu2Activity.class).putExtra("grade", gameId-1));
                } else if (randData >= 6 && randData < 9) {
                    startActivity(new Intent(mContext, MagicGamePindu3Activity.class).putExtra("grade", gameId-1));
                } else if (randData >= 9 && randData < 12) {
                    startActivity(new Intent(mContext, MagicGamePindu4Activity.class).putExtra("grade", gameId-1));
                } else if (randData >= 12 && randData < 15) {
                    startActivity(new Intent(mContext, MagicGamePindu5Activity.class).putExtra("grade", gameId-1));
                } else if (randData >= 15 && randData < 18) {
                    startActivity(new Intent(mContext, MagicGamePindu6Activity.class).putExtra("grade", gameId-1));
                } else if (randData >= 18 && randData < 21) {
                    startActivity(new Intent(mContext, MagicGamePindu7Activity.class).putExtra("grade", gameId-1));
                } else {
                    startActivity(new Intent(mContext, MagicGamePindu5Activity.class).putExtra("grade", gameId-1));
                }
            }
            finish();
        }
    }

    private void init() {
        // width and height come from BaseActivity.
        scaleQPW = width / 1280f;
        scaleQPH = height / 720f;
        biz = new VideoBiz();

        // The launching intent must carry extras, because getExtras returns null without them and
        // these reads would then throw.
        isWin = getIntent().getExtras().getBoolean("is_win");
        currentLevel = getIntent().getExtras().getInt("current_level");
        currentStar = getIntent().getExtras().getInt("current_star");
        index = getIntent().getExtras().getInt("current_index");
        gameId = getIntent().getExtras().getInt("game_id");
        // The empty catch ignores any failure here, so init goes on to the audio and product
        // setup.
        try {
            if (getIntent().getExtras().getString("error_word") != null && !getIntent().getExtras().getString("error_word").equals("")) {
                error_word = getIntent().getExtras().getString("error_word");
                // Reached only for a non-null, non-empty word.
                postErrorWord();
            }
        } catch (Exception e) {
        }

        if (isWin) {
            playSentence(R.raw.magic_game_win);
        } else {
            playSentence(R.raw.magic_game_lose);
        }

        // Indexes 4 and 5 share one product id, and indexes above 6 leave it empty.
        if (index == 0) {
            productId = "5000003";
        } else if (index == 1) {
            productId = "5000004";
        } else if (index == 2) {
            productId = "5000007";
        } else if (index == 3) {
            productId = "5000001";
        } else if (index == 4) {
            productId = "5000002";
        } else if (index == 5) {
            productId = "5000002";
        } else if (index == 6) {
            productId = "5000013";
        }
        setGame1_2();
        // Hides the buy option when there is no product or it is already bought; setView reads the
        // result in the lose branch.
        if (StringBiz.isEmpty(productId) || ConstantMagicGame.isBuyidOfProduct(mContext, productId)) {
            isShowBuy = false;
        } else {
            isShowBuy = true;
        }
    }

    /**
     * The parameter is a raw audio resource; on an exception the field keeps its earlier player.
     */
    private void playSentence(int imgId) {
        try {
            mMediaPlayer = MediaPlayerBiz.playMusicFromResId(mContext, mMediaPlayer, imgId, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void postErrorWord() {
        // Runs on a new background thread, handing the runnable this activity.
        new Thread(new GameStarFinishErrorWordRunnable(GameStarFinishActivity.this)).start();
    }

    private void returnIntent(int status) {
        // The result code is always RESULT_OK, and the outcome travels in "status": 1 for quit,
        // back or shop, 3 for a lost retry, 4 for a won continue.
        setResult(RESULT_OK, new Intent().putExtra("status", status));
    }

    private void setGame1_2() {
        // For indexes 3 and 4, medal progress and the star count are stored whether or not the
        // round was won.
        if (index == 3 || index == 4) {
            CommonGetMedal.magicChuangguanFinish(mContext, AppState.magicGameState, currentLevel);
            CommonSharePreferences.setStarNum(mContext, currentStar);
            // Only a win saves the level under the setter for game ids 1 to 5; other ids save
            // nothing.
            if (isWin) {
                if (gameId == 1) {
                    CommonSharePreferences.setMagicGameLevel001(mContext, currentLevel);
                } else if (gameId == 2) {
                    CommonSharePreferences.setMagicGameLevel002(mContext, currentLevel);
                } else if (gameId == 3) {
                    CommonSharePreferences.setMagicGameLevel003(mContext, currentLevel);
                } else if (gameId == 4) {
                    CommonSharePreferences.setMagicGameLevel004(mContext, currentLevel);
                } else if (gameId == 5) {
                    CommonSharePreferences.setMagicGameLevel005(mContext, currentLevel);
                }

                // Levels up to 5 add 5 studied words, 6 to 10 add 10, and higher levels add 15, so
                // level 8 adds 10.
                if (currentLevel <= 5) {
                    ConstantMagicGame.num_word_studyed += 5;
                } else if (currentLevel > 5 && currentLevel <= 10) {
                    ConstantMagicGame.num_word_studyed += 10;
                } else {
                    ConstantMagicGame.num_word_studyed += 15;
                }
            }

        }
    }

    private void setView() {
        rlWinView = (RelativeLayout) findViewById(R.id.rl_wind_view);

        ivGloryBg = (ImageView) findViewById(R.id.ivGloryBg);
        ivBg = (ImageView) findViewById(R.id.ivBg);
        ivGold = (ImageView) findViewById(R.id.ivGold);
        ivProp = (ImageView) findViewById(R.id.ivProp);
        ivLevel = (ImageView) findViewById(R.id.ivLevel);
        ivStar = (ImageView) findViewById(R.id.ivStar);
        ivLine = (ImageView) findViewById(R.id.ivLine);
        ivCurrencyPic = (ImageView) findViewById(R.id.ivCurrencyPic);

        tvLevel = (TextView) findViewById(R.id.tvLevel);
        tvStar = (TextView) findViewById(R.id.tvStar);

        tvGoldNum = (StrokeTextView) findViewById(R.id.tvGoldNum);

        ivNextPass = (ClickImageView) findViewById(R.id.ivNextPass);
        ivSignOut = (ClickImageView) findViewById(R.id.ivSignOut);
        ivTrainingGround = (ClickImageView) findViewById(R.id.ivTrainingGround);

        StringBiz.setTextPaint(tvGoldNum);

        // Win layout; each number is a slot in ViewLayoutTables.rectSetBn.
        if (isWin) {
            setViewPosition(ivBg, 1);

            ivGloryBg.setVisibility(View.VISIBLE);
            rlWinView.setVisibility(View.VISIBLE);
            ivTrainingGround.setVisibility(View.GONE);
            ivCurrencyPic.setVisibility(View.GONE);

            ivBg.setImageResource(R.drawable.back2);
            setViewPosition(ivGloryBg, 0);
            setViewPosition(ivLevel, 2);
            setViewPosition(ivStar, 3);
            setViewPosition(ivLine, 4);

            setViewPosition(ivSignOut, 8);
            setViewPosition(ivNextPass, 9);
            ivProp.setVisibility(View.GONE);
            setViewPosition(ivGold, 7);

            ivNextPass.setImageResource(R.drawable.magic_continue);

            // The shown gold bonus is the first element of the list from getBetweenList(50, 101).
            currentGold = BaseCommon.getBetweenList(50, 101)[0];
            tvGoldNum.setText("+" + currentGold);
        } else {

            // Lose layout, with dimmed text and a card image.
            setViewPosition(ivBg, 17);

            ivGloryBg.setVisibility(View.GONE);
            rlWinView.setVisibility(View.GONE);
            ivTrainingGround.setVisibility(View.VISIBLE);
            ivCurrencyPic.setVisibility(View.VISIBLE);

            ivBg.setImageResource(R.drawable.magic_lose);
            ivLevel.setImageResource(R.drawable.magic_word_level);
            ivStar.setImageResource(R.drawable.magic_word_star);
            ivLine.setVisibility(View.GONE);
            setViewPosition(ivLevel, 10);
            setViewPosition(ivStar, 11);
            setViewPosition(ivCurrencyPic, 16);
            // Looks for a stored card named by index plus one, so index 2 needs
            // gameover_card_3.png, and falls back to the bundled drawable.
            File file = new File(ConstantEp.path_game_star + "images/" + "gameover_card_" + (index + 1) + ".png");
            if (file.exists()) {
                Drawable d = CommonBitmap.drawableChange(ConstantEp.path_game_star + "images/", "gameover_card_" + (index + 1));
                ivCurrencyPic.setImageDrawable(d);
            } else {
                ivCurrencyPic.setImageResource(R.drawable.magic_lose_card);
            }

            ivSignOut.setImageResource(R.drawable.magic_quit);

            tvLevel.setTextColor(getResources().getColor(R.color.gold_alpha40));
            tvStar.setTextColor(getResources().getColor(R.color.gold_alpha40));

            // With the buy button, the three buttons take slots 13 to 15; without it, the two
            // remaining buttons take slots 18 and 19.
            if (isShowBuy) {
                ivTrainingGround.setVisibility(View.VISIBLE);
                setViewPosition(ivSignOut, 13);
                setViewPosition(ivNextPass, 14);
                setViewPosition(ivTrainingGround, 15);
            } else {
                ivTrainingGround.setVisibility(View.GONE);
                setViewPosition(ivSignOut, 18);
                setViewPosition(ivNextPass, 19);
            }

            ivNextPass.setImageResource(R.drawable.magic_try);
        }

        tvLevel.setText(currentLevel + "");
        tvStar.setText(currentStar + "");


        ivNextPass.setOnClickListener(this);
        ivSignOut.setOnClickListener(this);
        ivTrainingGround.setOnClickListener(this);
    }

    private void setViewPosition(View view, int position) {
        // Places the view by slot from rectSetBn with the screen scale factors, zero offsets and a
        // factor of 1.
        biz.setViewPosition(view, position, ViewLayoutTables.rectSetBn,
                scaleQPW, scaleQPH, 0, 0, 1f);
    }

    private void startARActivity() {
        String mPackageName = getPackageName();
        // The target class name is built at run time from the package name and started through
        // setClassName.
        String mActivityName = mPackageName
                + "."
                + "samples.VideoPlayback.app.VideoPlayback.VideoPlayback";

        Intent intent = new Intent();
        intent.setClassName(mPackageName, mActivityName);
        startActivity(intent);
    }

    /**
     * Runs before every exit path so progress is saved whatever button or key closes the screen.
     */
    private void uploadData() {
        if (isWin) {
            // Caches the won level under "game_star_" plus the game id, the key
            // GameStarSelActivity reads in onResume.
            new CacheSp().spSetGameStarLevel(mContext, "game_star_"+gameId, "" + currentLevel);
        }
        // The save runnable runs on a background thread for wins and losses alike.
        new Thread(new GameStarFinishSaveRunnable(GameStarFinishActivity.this)).start();
    }


    /**
     * Set by init and read by setView to decide whether the training-ground button shows.
     */
    private boolean isShowBuy = false;

    @Override
    public void onClick(View v) {

        // Next or retry saves, then indexes 3 and 4 launch a follow-up game; other indexes report
        // 4 on a win or 3 on a loss.
        if (v == ivNextPass) {
            uploadData();
            if (index == 3 || index == 4) {
                game1_2NextPass();
            } else {
                if (isWin) {
                    returnIntent(4);
                } else {
                    returnIntent(3);
                }
            }
        } else if (v == ivSignOut) {
            uploadData();
            // For indexes 3 and 4 the screen closes without setting a result.
            if (index == 3 || index == 4) {
                finish();
            } else {
                returnIntent(1);
            }
        } else if (v == ivTrainingGround) {
            // Logs the shop click, opens the mall detail for productId, and reports status 1.
            StatisticsBiz.statisticsShopItemOut(mContext, "Click", "name", productId);
            startActivity(new Intent(mContext, MallNewDetailActivity.class).putExtra("url", "").putExtra("product_id", productId).putExtra("isShopIn", false).putExtra("isEntity", false));
            returnIntent(1);
        }

        // Runs after every branch, so any click closes this screen.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_game_win);
        init();
        setView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the audio player after the base teardown.
        clearView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back saves progress, reports status 1, closes the screen and consumes the key by
        // returning true; other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            uploadData();
            returnIntent(1);
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
