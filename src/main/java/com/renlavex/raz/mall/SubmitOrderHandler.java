/*
 * Acts on messages for MallNewDetailActivity. Message 0 carries a list of MallBase, the shape
 * ProductsDetailTask posts; each entry becomes a Products with a count of 1, and
 * SubmitOrderActivity opens with them as a non-cart order under request code 1. Message 1 clears
 * the activity's isLoadingUrl flag and logs it.
 */
package com.renlavex.raz.mall;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.base.MallBase;
import com.renlavex.raz.base.Products;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.log.DebugLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class SubmitOrderHandler extends Handler {
    final MallNewDetailActivity activity;

    SubmitOrderHandler(MallNewDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        List<MallBase> goodsList;
        switch (msg.what) {
            case 0:
                goodsList = (List) msg.obj;
                // A null or empty list starts nothing.
                if (goodsList != null && goodsList.size() > 0) {
                    String need_post = goodsList.get(0).getNeed_post();
                    // The first item's need_post alone decides shipping for the whole order: "1"
                    // means the goods ship, and empty or any other value means they do not.
                    boolean isEntity = !StringBiz.isEmpty(need_post) && need_post.equals("1");
                    List<Products> productList = new ArrayList<Products>();
                    for (int i = 0; i < goodsList.size(); i++) {
                        MallBase goods = goodsList.get(i);
                        Products info = new Products();
                        info.setId(goods.getId());
                        info.setName(goods.getName());
                        info.setPic(goods.getPic());
                        info.setPrice(goods.getPrice());
                        info.setNum(1);
                        productList.add(info);
                    }
                    // The isShopIn value is passed on so that the order screen's submit statistics
                    // go to the matching counter.
                    activity.startActivityForResult(new Intent(activity.mContext, SubmitOrderActivity.class).putExtra("products", (Serializable) productList).putExtra("isCart", false).putExtra("isShopIn", activity.isShopIn).putExtra("isEntity", isEntity), 1);
                }
                break;
            case 1:
                activity.isLoadingUrl = false;
                DebugLog.log(activity.isLoadingUrl + "");
                break;
        }
    }
}
