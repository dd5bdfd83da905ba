/*
 * Applies the results of the submit-order page's background work. Its what codes 0 to 4 match
 * those posted to productsHandler by the address, payment, coupon, profile and order-detail tasks.
 * Case 1 starts the chosen payment and may set needRefresh or needReload, which case 4 reads and
 * clears when it records a paid order.
 */
package com.renlavex.raz.mall;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.WebViewCmbActivity;
import com.renlavex.raz.base.Coupon;
import com.renlavex.raz.base.CouponList;
import com.renlavex.raz.base.Order;
import com.renlavex.raz.base.Products;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.StatisticsBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.MyToast;

import java.util.List;

class SubmitOrderHandler2 extends Handler {
	final SubmitOrderActivity activity;

	SubmitOrderHandler2(SubmitOrderActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.rlDefineProgress.setVisibility(View.GONE);
			activity.showAddress(activity.selectedAddress);
			break;
		case 1:
			activity.rlDefineProgress.setVisibility(View.GONE);
			// A null payment only hides the overlay. An empty message on a non-null payment means
			// the order was created.
			if(activity.payment != null){
				String errMsg = activity.payment.getMsg();
				if(StringBiz.isEmpty(errMsg)){
					// A physical order with no address stops here, before any payment starts,
					// after recording an empty submit statistic.
					if(StringBiz.isEmpty(activity.addressId) &&activity.isEntity){
						activity.statisticsSubmit("");
						new MyToast().showTextToast(activity.context, "收货地址不能为空哦");
						return;
					}else{
						activity.statisticsSubmit("YES");
					}
					if(activity.isCart){
						// Each product's current count is copied into productQuantities, so the
						// encoded cart data matches the edited quantities.
						for(int i=0; i<activity.products.size(); i++){
							activity.productQuantities[i] = activity.products.get(i).getNum();
						}
						String data = StringBiz.parseProducts(activity.context, activity.cartProductIds, activity.productNums, activity.productQuantities);
						activity.requestOrderData(data);
					}
					activity.orderId = activity.payment.getOut_trade_no();
					if(!StringBiz.isEmpty(activity.payMethod) && activity.payMethod.equals("alipay")){
						activity.startAlipay();
					}else if(!StringBiz.isEmpty(activity.payMethod) && activity.payMethod.equals("wxpay")){
						if(ActivityBiz.isWeixinAvilible(activity.context)){
							// The saved name is the product name only for a single product.
							// Several products save an empty name, and no products save nothing.
							String name = "";
							if(activity.products!=null && activity.products.size()>0){
								if(activity.products.size() > 1){
									name = "";
								}else{
									name = activity.products.get(0).getName();
								}
								// 保存微信支付的商品名字
								new CacheSp().spSetCommodityName(
										activity.context, name);
							}
							activity.startWxPay();
						}else{
							new MyToast().showTextToast(activity.context, "");
						}
					}else if(!StringBiz.isEmpty(activity.payMethod) && activity.payMethod.equals("qrcode")){
						System.out.println("--------------qrcode-------------扫码支付-------");
						String qrcodeImgUrl = activity.payment.getQrcode_img_url();
						if(!StringBiz.isEmpty(qrcodeImgUrl)){
							// needRefresh makes case 4 tag this order's success statistic with the
							// Qrcode label.
							activity.needRefresh = true;
							activity.startActivity(new Intent(activity.context, QrcodePayActivity.class).putExtra("qrcode_img_url", qrcodeImgUrl));
						}
					}else if(!StringBiz.isEmpty(activity.payMethod) && activity.payMethod.equals("cmbpay")){
						// needReload makes case 4 record the success statistic with an empty
						// label.
						activity.needReload = true;
						activity.orderId = activity.payment.getOut_trade_no();
						String xml = activity.payment.getXml();
						activity.startActivity(new Intent(activity.context, WebViewCmbActivity.class).putExtra("xml", xml));
					}
				}else{
					activity.statisticsSubmit("");
					String errCode = activity.payment.getErrCode();
					// Error code "401" opens the login dialog. Any other error message is shown as
					// a toast.
					if(!StringBiz.isEmpty(errCode) && errCode.equals("401")){
						new DialogBiz().gotoLogin(activity.context);
					}else{
						new MyToast().showTextToast(activity.context, errMsg);
					}
				}
			}
			break;
		case 2:
			CouponList coupons = (CouponList) msg.obj;
			String couponId = "";
			String discount_amount = "";
			boolean isNoCoupon = true;
			if (coupons != null) {
				List<Coupon> list = coupons.getListCoupon();
				if (list != null && list.size() > 0) {
					// Only the first coupon is examined. Its id is used only while
					// firstCouponApply is set, so later loads pass an empty coupon id.
					Coupon coupon = list.get(0);
					String valid_flag = coupon.getValid_flag();
					// An empty valid flag, like any flag other than "1", leaves isNoCoupon true
					// and the discount empty.
					if (!StringBiz.isEmpty(valid_flag)) {

						if (valid_flag.equals("1")) {
							discount_amount = coupon.getDiscount_amount();
							if (activity.firstCouponApply) {
								couponId = coupon.getId();
							}
							isNoCoupon = false;
						} else {
							isNoCoupon = true;
						}
					}
				}
				// applyCoupon takes the first coupon off the total and then clears firstCouponApply
				if (!StringBiz.isEmpty(discount_amount) && activity.firstCouponApply) {
					// The discount must be whole-number text: "5" gives 5, while "5.5" makes
					// Integer.valueOf throw.
					activity.discountValue = Integer.valueOf(discount_amount);
				}
				activity.applyCoupon(couponId, discount_amount, discount_amount, isNoCoupon);
			}
			break;
		case 3:
			// This sets result code 1 with an empty intent for the caller.
			activity.setResult(1, new Intent());
			break;
		case 4:
			Order order = (Order) msg.obj;
			if(order != null){
				String status = order.getStatus();
				// Any non-empty status other than "0" counts as paid. A status of "0" or an empty
				// status opens the order detail.
				if(!StringBiz.isEmpty(status) && !status.equals("0")){
					String name = "";
					if(activity.products!=null && activity.products.size()>0){
						if(activity.products.size() > 1){
							name = "";
						}else{
							name = activity.products.get(0).getName();
						}
					}
					// At most one statistic is recorded, and the flag is cleared so the same
					// payment is not counted twice.
					if(activity.needRefresh){
						activity.needRefresh = false;
						StatisticsBiz.processPaySucData(activity.context, name, "Qrcode");
					}else if(activity.needReload){
						activity.needReload = false;
						StatisticsBiz.processPaySucData(activity.context, name, "");
					}
					activity.gotoSuccessPage();
				}else{
					activity.gotoOrderDetail(order);
				}
			}
			// The page finishes in every case, including a null order.
			activity.finish();
			break;
		}
	}
}
