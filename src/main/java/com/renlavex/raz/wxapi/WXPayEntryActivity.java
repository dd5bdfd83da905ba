/*
 * Receives WeChat Pay results: onCreate and onNewIntent pass the intent to the api's handleIntent,
 * which calls onResp. For a pay response it shows a toast chosen by error code, records success
 * statistics with the cached commodity name, stores a finished-pay flag in CacheSp, and closes the
 * activity.
 */
package com.renlavex.raz.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.renlavex.raz.biz.StatisticsBiz;
import com.renlavex.raz.utils.CacheSp;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调界面
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI 	api;
	private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }



	@Override
	public void onReq(BaseReq req) {
	}


	@Override
	public void onResp(BaseResp resp) {
		Log.d("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);

		// Responses of any other type are ignored and leave the activity open.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			
		// errCode 0 is success, -1 an error and -2 a user cancel; any other code sets no flag but
		// still finishes. The cached commodity name is cleared after it is reported.
		if (resp.errCode == 0) {
			Toast.makeText(this, "支付成功！", Toast.LENGTH_SHORT).show();
			String commodityName = new CacheSp().spGetCommodityName(context);
			StatisticsBiz.processPaySucData(context, commodityName, "WeiXin");
			new CacheSp().spSetCommodityName(context, "");
			new CacheSp().spSetFinishWxPay(context, true);
		} else if (resp.errCode == -1) {
			Toast.makeText(this, "支付错误！", Toast.LENGTH_SHORT).show();
			new CacheSp().spSetFinishWxPay(context, false);
		} else if (resp.errCode == -2) {
			Toast.makeText(this, "用户取消！", Toast.LENGTH_SHORT).show();
			new CacheSp().spSetFinishWxPay(context, false);
		}
		finish();
		}
	}
}
