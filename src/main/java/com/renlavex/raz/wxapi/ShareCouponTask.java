package com.renlavex.raz.wxapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CacheSp;

class ShareCouponTask extends AsyncTask {
    final SendMsgToWxActivity activity;

    ShareCouponTask(SendMsgToWxActivity sendMsgToWxActivity) {
        activity = sendMsgToWxActivity;
    }

    protected String shareWithCoupon(Object aobj[])
    {
        Bitmap bitmap = null;
        String s = (new CacheSp()).spGetShareType(activity.context);
        if(!s.equals("HuoQuYouHuiQuan") && !s.equals("FuMuZhongXin"))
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
            {
                bitmap = BitmapFactory.decodeResource(activity.getResources(), 0x7f0201d3);
            }
        } else
        {
            bitmap = BitmapFactory.decodeResource(activity.getResources(), 0x7f0201d3);
        }
        String s1;
        if(activity.shareSender.shareImage(activity.api, bitmap, activity.isFriend))
        {
            // 这两类分享成功后领取优惠券
            if(s.equals("HuoQuYouHuiQuan") || s.equals("FuMuZhongXin"))
            {
                String shareCoupon = CommonHTTP.getShareCoupon(activity.context);
                System.out.println("++++++ :2" + shareCoupon);
            }
            s1 = "0";
        } else
        {
            s1 = "-1";
        }
        return s1;
    }

    protected void finishActivity(String s)
    {
        activity.finish();
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return shareWithCoupon(aobj);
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
