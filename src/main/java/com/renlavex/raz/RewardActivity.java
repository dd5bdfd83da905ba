/*
 * Shows a coin reward screen. The amount comes from the "jinbi" intent extra and is added to the
 * stored coin total in shared preferences. For a logged-in user it is also queued with setAddCoin
 * when offline, or a profile fetch starts when online. Views are placed relative to a 1280x720
 * design, a success sound plays, and a background thread runs DelayedFinishTask. The back key and
 * the home image both close the screen.
 */
package com.renlavex.raz;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.MyToast;

public class RewardActivity extends BaseActivity
  implements View.OnClickListener
{
  private Button coinButton;
  private RelativeLayout rewardLayout;
  private ImageView backImage;
  private ImageView rewardImage;
  private VideoBiz videoBiz;
  /**
   * Stays 1.0 until initData computes the real factors from the inherited width and height.
   */
  private float scaleX = 1.0F;
  private float scaleY = 1.0F;
  /**
   * The default of 20 is always overwritten by the intent extra in initData.
   */
  int coinCount = 20;
  Context context;
  Handler handler = new RewardActivityHandler(this);

  private void initData()
  {
    this.context = this;
    // For example, a 1920x1080 screen gives scaleX = 1920 / 1280 = 1.5 and scaleY = 1080 / 720 =
    // 1.5.
    this.scaleX = (this.width / 1280.0F);
    this.scaleY = (this.height / 720.0F);
    this.videoBiz = new VideoBiz();
    // Fails if the intent has no extras. A missing "jinbi" key gives 0 from Bundle.getInt.
    this.coinCount = getIntent().getExtras().getInt("jinbi");
    CommonSharePreferences.setAddMyJinbi(this.context, this.coinCount);
    // This test and the next one exclude each other, so a logged-in user either has coins queued
    // locally or has the profile fetched.
    if ((User.isLogin(this.context)) && (!new MyToast().hasInternetConnection(this.context)))
      CommonSharePreferences.setAddCoin(this.context, this.coinCount);
    if ((User.isLogin(this.context)) && (new MyToast().hasInternetConnection(this.context)))
      getProfile();
  }

  /**
   * Starts ModifyCoinTask asynchronously. The method returns before the task finishes.
   */
  final void modifyCoin(int amount, boolean flag, int mode)
  {
    new ModifyCoinTask(this, amount, mode, flag).execute(new Void[0]);
  }

  private void initView()
  {
    this.rewardLayout = ((RelativeLayout)findViewById(R.id.layout2));
    this.backImage = ((ImageView)findViewById(R.id.bt_home));
    // The integer picks an entry of rectSetUpperZ, which is scaled by scaleX and scaleY.
    this.videoBiz.setViewPositionNoSuoxiao(this.backImage, 0, ViewLayoutTables.rectSetUpperZ, this.scaleX, this.scaleY);
    this.backImage.setOnClickListener(this);
    this.coinButton = ((Button)findViewById(R.id.bt_jinbi2));
    this.rewardImage = ((ImageView)findViewById(R.id.iv_dialog));
    this.videoBiz.setViewPositionNoSuoxiao(this.rewardImage, 3, ViewLayoutTables.rectSetUpperZ, this.scaleX, this.scaleY);
    this.videoBiz.setViewPositionNoSuoxiao(this.coinButton, 4, ViewLayoutTables.rectSetUpperZ, this.scaleX, this.scaleY);
    // Needs coinCount from initData, which is why onCreate calls initData before initView.
    showReward();
    MediaCommon.playSuccess(this.context);
    startRewardThread();
  }

  private void showReward()
  {
    updateRewardView();
  }

  private void updateRewardView()
  {
    this.rewardLayout.setVisibility(View.VISIBLE);
    // Any language other than English gets the jinbi_ch image.
    if (Constant.languageType == Constant.LANGUAGE_ENGLISH)
      this.rewardImage.setBackgroundResource(R.drawable.jinbi_en);
    else
      this.rewardImage.setBackgroundResource(R.drawable.jinbi_ch);
    this.coinButton.setText("+" + this.coinCount);
  }

  private void startRewardThread()
  {
    new Thread(new DelayedFinishTask(this)).start();
  }

  private void getProfile()
  {
    new FetchRewardProfileTask(this).execute(new Void[0]);
  }

  public void onClick(View view)
  {
    if (view == this.backImage)
      finish();
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.reward);
    initData();
    initView();
  }

  public boolean onKeyDown(int i, KeyEvent kv)
  {
    boolean ret;
    // The back key is consumed here. Other keys go to the default handling.
    if (i == KeyEvent.KEYCODE_BACK)
    {
      finish();
      ret = true;
    }
    else
    {
     ret=super.onKeyDown(i, kv);  	
    }
    return ret;
  }
}
