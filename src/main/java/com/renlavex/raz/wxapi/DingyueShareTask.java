package com.renlavex.raz.wxapi;

import android.os.AsyncTask;

class DingyueShareTask extends AsyncTask {
    final SendMsgToWxActivity activity;

    DingyueShareTask(SendMsgToWxActivity sendMsgToWxActivity) {
        activity = sendMsgToWxActivity;
    }

    protected String sendDingyueMessage(Object aobj[])
    {
        boolean flag = 	activity.shareSender.subscribeMessage(activity.api, activity.scene, activity.templateId, activity.reserved);
        System.out.println("6-------dingyueWxSendMsg----------okokokokokok");
        return flag ? "0" : "-1";
    }

    protected void finishActivity(String s)
    {
        activity.finish();
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return sendDingyueMessage(aobj);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        finishActivity((String)obj);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }
}
