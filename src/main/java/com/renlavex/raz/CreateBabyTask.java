/*
 * Background job that SignUpHandler starts once a token arrives. It reads the baby nickname,
 * birthday and sex stored through BaseCommon, creates the baby record, and posts message 2 with
 * the Boolean result to the activity's handler.
 */
package com.renlavex.raz;

import com.renlavex.raz.base.Baby;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.DateUtil;

/**
 * 在后台创建宝宝信息,并把创建结果发送给handler
 */
class CreateBabyTask implements Runnable {
    final SignUpHandler signUpHandler;

    CreateBabyTask(SignUpHandler signUpHandler) {
        this.signUpHandler = signUpHandler;
    }

    @Override
    public void run() {
        BaseCommon common = new BaseCommon();
        Object[] babyInfo = common.getBabyInfo(signUpHandler.activity.context);
        String babyNickname = babyInfo[0].toString();
        String babyBirthday = babyInfo[1].toString();
        // babyInfo[2] must be an Integer; it is sent to createBaby as a string, such as "1".
        int sex = Integer.valueOf((Integer) babyInfo[2]);
        boolean validDate = common.IsDateFormat(babyBirthday);
        // An invalid birthday is replaced by the current date from DateUtil instead of blocking
        // creation.
        if (!validDate) {
            babyBirthday = new DateUtil().getCurrentDate();
        }
        Baby baby = new Baby(signUpHandler.activity.context);
        boolean created = baby.createBaby(signUpHandler.activity.context, babyNickname, sex + "", babyBirthday);
        signUpHandler.activity.handler.sendMessage(signUpHandler.activity.handler.obtainMessage(2, created));
    }
}
