/*
 * Confirmation handler for clearing data. It resets the scan card record and the in-memory game
 * record, clears the saved token and calls for a visitor token, and marks the activity logged out.
 * It then wipes level, purchase, user, medal and learning-progress stores before refreshing the
 * login display. The first-open mark is the last thing written.
 */
package com.renlavex.raz;

import android.content.DialogInterface;

import com.renlavex.raz.base.AccessToken;
import com.renlavex.raz.data.MedalManager;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantMagicGame;
import com.renlavex.raz.utils.DataCleanManager;

/**
 * Handles the "clear data" dialog confirmation click.
 * Resets all user data, scan records, login state and medals.
 */
class ClearDataDialogClickListener implements android.content.DialogInterface.OnClickListener {
    final SettingsNewActivity activity;

    ClearDataDialogClickListener(SettingsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        Constant.isUpdate = true;
        String Default_Code = "0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000";
        CommonSharePreferences.spSetScanCard1(activity.mContext, Default_Code);
        // Resets the in-memory game record: each char slot becomes '0' and each int slot becomes
        // 48, the character code of '0', so the two arrays describe the same record. The loop
        // bound comes from game_record1's length, so i_game_record1 must be at least that long.
        for (int i = 0; i < ConstantMagicGame.game_record1.length; i++) {
            ConstantMagicGame.game_record1[i] = '0';
            ConstantMagicGame.i_game_record1[i] = 48;
            ConstantMagicGame.i_record_length1 = 48;
        }
        // Nulls the saved access token before visitorToken is called, so visitorToken runs with no
        // user token stored.
        new AccessToken().spSetAccessToken(activity.mContext, null);
        new AccessToken().visitorToken(activity.mContext);
        activity.isLoggedIn = false;
        CommonSharePreferences.loginOutClearData(activity.mContext);

        // Resets the selected level to 0 alongside clearing the cached level data below.
        new BaseCommon().spSelectLevel(activity.mContext, 0);
        new CacheSp().clearAlreadyPlayedLevel(activity.mContext);
        new CacheSp().clearBuy(activity.mContext);
        new CacheSp().clearUserInfo(activity.mContext);
        new CacheSp().clearBuyStatusInfo(activity.mContext);
        new CacheSp().spClearFirstEnter(activity.mContext);
        CommonSharePreferences CommonSharePreferences = new CommonSharePreferences();
        // 勋章
        CommonSharePreferences.spClear(activity.mContext, "my_medal");
        CommonSharePreferences.spClear(activity.mContext, "share_type");
        CommonSharePreferences.spClear(activity.mContext, "game_star_level");
        CommonSharePreferences.spClear(activity.mContext, "bind_weixin_status");
        CommonSharePreferences.spClear(activity.mContext, "game_star_magic_status");
        // 重置勋章解锁状态
        MedalManager.resetUnlockState();

        new CacheSp().clearLevel(activity.mContext);
        CommonSharePreferences.delBookLevel(activity.mContext);
        CommonSharePreferences.delFinishLevel(activity.mContext);
        CommonSharePreferences.clearLetterLearningProgress(activity.mContext);
        CommonSharePreferences.clearAlreadyCommonBase(activity.mContext);
        // 清除其他数据
        DataCleanManager.cleanSharedPreference(activity.mContext);
        // Updates the visible login state only after isLoggedIn is false and every store above has
        // been cleared.
        activity.refreshLoginState();

        CacheSp CacheSp = new CacheSp();
        // Written after DataCleanManager.cleanSharedPreference has run, so this first-open mark is
        // set after the wipe.
        CacheSp.spSetFirstOpenApp(activity.mContext);
    }
}
