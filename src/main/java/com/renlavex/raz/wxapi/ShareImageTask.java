package com.renlavex.raz.wxapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.renlavex.raz.utils.CommonUtil;

class ShareImageTask extends AsyncTask {
    final SendMsgToWxActivity activity;

    ShareImageTask(SendMsgToWxActivity sendMsgToWxActivity) {
        activity = sendMsgToWxActivity;
    }

    protected String shareBitmap(Object aobj[])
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
                catch(Exception exception)
                {
                    exception.printStackTrace();
                }
            } else
            if((activity.imgPath == null || activity.imgPath.equals("")) && activity.picUrl != null && !activity.picUrl.equals(""))
            {
                // 先把图片地址保存到本地文件再解码
                activity.imgPath = (new CommonUtil()).saveURLToFile(activity.picUrl);
                try
                {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    bitmap = BitmapFactory.decodeFile(activity.imgPath, options);
                }
                catch(Exception exception1)
                {
                    exception1.printStackTrace();
                }
            } else
            {
                bitmap = BitmapFactory.decodeResource(activity.getResources(), 0x7f0204d7);
            }
        }
        catch(Exception exception2)
        {
            exception2.printStackTrace();
        }
        boolean flag;
        if(!activity.sent)
        {
            flag = false;
            try
            {
                flag = activity.shareSender.shareWebpage(activity.api, activity.title, activity.content, activity.postUrl, bitmap, activity.isFriend);
            }
            catch(Exception exception3)
            {
            }
            activity.sent = true;
        } else
        {
            flag = false;
        }
        String s = "-1";
        if(flag)
            s = "0";
        return s;
    }

    protected void finishActivity(String s)
    {
        activity.finish();
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return shareBitmap(aobj);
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
