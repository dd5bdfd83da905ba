/*
 * Builds a thumbnail bitmap and shares the activity's title, content and postUrl as a webpage
 * through WeixinShareHelper on a background thread, then finishes the owning activity. The bitmap
 * comes from imgPath, else from picUrl downloaded to a file by CommonUtil, else from the bundled
 * icon_pic drawable. The activity's sent flag limits sharing to one attempt per activity instance.
 */
package com.renlavex.raz.wxapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.renlavex.raz.R;
import com.renlavex.raz.utils.CommonUtil;

class ShareImageTask extends AsyncTask {
    final SendMsgToWxActivity activity;

    ShareImageTask(SendMsgToWxActivity sendMsgToWxActivity) {
        activity = sendMsgToWxActivity;
    }

    protected String shareBitmap(Object params[])
    {
        Bitmap bitmap = null;
        try
        {
            if(activity.imgPath != null && !activity.imgPath.equals(""))
            {
                try
                {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    bitmap = BitmapFactory.decodeFile(activity.imgPath, options);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            } else
            if((activity.imgPath == null || activity.imgPath.equals("")) && activity.picUrl != null && !activity.picUrl.equals(""))
            {
                // 先把图片地址保存到本地文件再解码
                activity.imgPath = (new CommonUtil()).saveURLToFile(activity.picUrl);
                // imgPath was overwritten with the downloaded file's path just before this decode,
                // so later reads on the activity see the local file.
                try
                {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    bitmap = BitmapFactory.decodeFile(activity.imgPath, options);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            } else
            {
                bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_pic);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        boolean shared;
        // Once sent is true, later runs skip shareWebpage and return "-1"; an exception from
        // shareWebpage leaves shared false, and sent is still set.
        if(!activity.sent)
        {
            shared = false;
            try
            {
                shared = activity.shareSender.shareWebpage(activity.api, activity.title, activity.content, activity.postUrl, bitmap, activity.isFriend);
            }
            catch(Exception e)
            {
            }
            activity.sent = true;
        } else
        {
            shared = false;
        }
        // "0" means shared and "-1" means not; finishActivity ignores the value either way.
        String result = "-1";
        if(shared)
            result = "0";
        return result;
    }

    protected void finishActivity(String result)
    {
        activity.finish();
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        return shareBitmap(params);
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
