/*
 * Decodes a bitmap and shares it as an image through WeixinShareHelper on a background thread,
 * choosing the picture by the cached share type. After a successful share of type HuoQuYouHuiQuan
 * or FuMuZhongXin, it calls CommonHTTP.getShareCoupon, then finishes the owning activity.
 */
package com.renlavex.raz.wxapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.renlavex.raz.R;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CacheSp;

class ShareCouponTask extends AsyncTask {
    final SendMsgToWxActivity activity;

    ShareCouponTask(SendMsgToWxActivity sendMsgToWxActivity) {
        activity = sendMsgToWxActivity;
    }

    protected String shareWithCoupon(Object params[])
    {
        Bitmap bitmap = null;
        String shareType = (new CacheSp()).spGetShareType(activity.context);
        // For these two share types the bundled default_share drawable is always used, even when
        // imgPath is set; other types use imgPath when it is non-empty.
        if(!shareType.equals("HuoQuYouHuiQuan") && !shareType.equals("FuMuZhongXin"))
        {
            if(activity.imgPath != null && !activity.imgPath.equals(""))
            {
                try
                {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // An inSampleSize of 1 decodes at full resolution; if decoding throws, the
                    // exception is only printed, bitmap stays null, and that null is still passed
                    // to shareImage.
                    options.inSampleSize = 1;
                    bitmap = BitmapFactory.decodeFile(activity.imgPath, options);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            } else
            {
                bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.default_share);
            }
        } else
        {
            bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.default_share);
        }
        String result;
        // isFriend is passed through to shareImage; the coupon request runs only after a
        // successful share, on this background thread, and its response is only printed.
        if(activity.shareSender.shareImage(activity.api, bitmap, activity.isFriend))
        {
            // 这两类分享成功后领取优惠券
            if(shareType.equals("HuoQuYouHuiQuan") || shareType.equals("FuMuZhongXin"))
            {
                String shareCoupon = CommonHTTP.getShareCoupon(activity.context);
                System.out.println("++++++ :2" + shareCoupon);
            }
            result = "0";
        } else
        {
            result = "-1";
        }
        return result;
    }

    protected void finishActivity(String result)
    {
        activity.finish();
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        return shareWithCoupon(params);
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
