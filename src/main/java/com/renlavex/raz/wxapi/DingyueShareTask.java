/*
 * Runs the subscribe-message send on a background thread, using the scene, template id and
 * reserved values stored on the owning SendMsgToWxActivity. It then finishes that activity on the
 * main thread, whatever the outcome.
 */
package com.renlavex.raz.wxapi;

import android.os.AsyncTask;

class DingyueShareTask extends AsyncTask {
    final SendMsgToWxActivity activity;

    DingyueShareTask(SendMsgToWxActivity sendMsgToWxActivity) {
        activity = sendMsgToWxActivity;
    }

    protected String sendDingyueMessage(Object params[])
    {
        boolean sent = 	activity.shareSender.subscribeMessage(activity.api, activity.scene, activity.templateId, activity.reserved);
        System.out.println("6-------dingyueWxSendMsg----------okokokokokok");
        // The "0" or "-1" code reaches onPostExecute, but finishActivity ignores it, so the
        // activity closes after both success and failure.
        return sent ? "0" : "-1";
    }

    protected void finishActivity(String result)
    {
        activity.finish();
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        return sendDingyueMessage(params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        finishActivity((String)result);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }
}
