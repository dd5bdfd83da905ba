/*
 * Wraps the store's product endpoints. It fetches product details or the full list over HTTP GET
 * and maps each JSON product into a MallBase through Gson. The buy paths run the fetch on a new
 * worker thread, turn the results into Products with quantity 1, and post back to the main looper
 * to open the submit-order screen, so callers may start them from the UI thread. Instances serve
 * both as request helpers and as the parsed product records.
 */
package com.renlavex.raz.base;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.mall.MallNewDetailActivity;
import com.renlavex.raz.mall.SubmitOrderActivity;
import com.renlavex.raz.server.CommonInterfaces;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城商品：商品详情数据，以及进入商品详情页、直接购买（提交订单页）。
 */
public class MallBase {
	private String id;
	private String name;
	private String pic;// 商品图片
	private String price;// 价格
	private String need_post;// "1" 为实物商品，需要收货地址

	/**
	 * 商品类型：商品id的第一位，5 为实物商品
	 */
	public int processProductId(String productId) {
		// Parses only the first character as an integer, e.g. "512" gives 5. An empty id throws
		// StringIndexOutOfBoundsException, and a non-digit first character throws
		// NumberFormatException.
		return Integer.valueOf(productId.substring(0, 1));
	}

	/**
	 * 进入商品详情页
	 */
	public void getGoodsDetail(Context context, String goodsId) {
		// Opens the detail page straight from the id with no network call; url is passed empty and
		// isShopIn false.
		context.startActivity(new Intent(context, MallNewDetailActivity.class)
				.putExtra("product_id", goodsId).putExtra("url", "")
				.putExtra("isShopIn", false));
	}

	/**
	 * 直接购买：取商品详情后进入提交订单页
	 */
	public void getCommonGoodsDetail(final Context context, final String pid, final boolean isShopIn) {
		new Thread() {
			public void run() {
				List<MallBase> goodsList = getProductsDetail(context, pid);
				// A failed or empty fetch ends the thread with no visible result.
				if (goodsList != null && goodsList.size() > 0) {
					String need_post = goodsList.get(0).getNeed_post();
					// Only the first product's need_post decides isEntity for the whole order.
					gotoSubmitOrder(context, goodsList, isShopIn,
							!StringBiz.isEmpty(need_post) && need_post.equals("1"));
				}
			};
		}.start();
	}

	/**
	 * 购买虚拟商品（不需要收货地址）
	 */
	public void getVirtualGoodsDetail(final Context context, final String goodsId) {
		new Thread() {
			public void run() {
				List<MallBase> goodsList = getProductsDetail(context, goodsId);
				if (goodsList != null && goodsList.size() > 0) {
					// Always passes isShopIn false and isEntity false, whatever the product
					// reports.
					gotoSubmitOrder(context, goodsList, false, false);
				}
			};
		}.start();
	}

	private void gotoSubmitOrder(final Context context, List<MallBase> goodsList,
			final boolean isShopIn, final boolean isEntity) {
		final List<Products> productList = new ArrayList<Products>();
		for (int i = 0; i < goodsList.size(); i++) {
			MallBase goods = goodsList.get(i);
			Products info = new Products();
			info.setId(goods.getId());
			info.setName(goods.getName());
			info.setPic(goods.getPic());
			info.setPrice(goods.getPrice());
			// Each product goes into the order with a quantity of 1.
			info.setNum(1);
			productList.add(info);
		}
		// Posted to the main looper because both callers reach this from a worker thread, and the
		// activity must be started on the UI thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				context.startActivity(new Intent(context, SubmitOrderActivity.class)
						.putExtra("products", (Serializable) productList)
						.putExtra("isCart", false).putExtra("isShopIn", isShopIn)
						.putExtra("isEntity", isEntity));
			}
		});
	}

	/**
	 * 商品详情 (访问方式Get) url store/products_detail
	 * 
	 * @param productIds 商品id，多个用","隔开
	 * @return 出错或网络失败为 null
	 */
	public List<MallBase> getProductsDetail(Context context, String productIds) {
		// The ids are URL-encoded because a list such as "12,34" contains commas.
		return parseProducts(new CommonInterfaces().getDataFromUrlByGet(context,
				"store/products_detail", "product_ids=" + StringBiz.toURLEncoded(productIds)));
	}

	/**
	 * 商城商品列表 (访问方式Get) url store/products
	 * 
	 * @return 出错或网络失败为 null
	 */
	public List<MallBase> getMallList(Context context) {
		return parseProducts(new CommonInterfaces().getDataFromUrlByGet(context, "store/products", ""));
	}

	/**
	 * Returns null for an empty reply, an error_code, a missing products array or invalid JSON. It
	 * returns an empty list when the array is empty. Gson fills each product by matching JSON keys
	 * to the field names.
	 */
	private List<MallBase> parseProducts(String result) {
		List<MallBase> list = null;
		if (result != null && !result.equals("")) {
			try {
				JSONObject obj = new JSONObject(result);
				if (StringBiz.isEmpty(obj.optString("error_code"))) {
					JSONArray arr = obj.optJSONArray("products");
					if (arr != null) {
						Gson gson = new Gson();
						list = new ArrayList<MallBase>();
						for (int i = 0; i < arr.length(); i++) {
							list.add(gson.fromJson(arr.optJSONObject(i).toString(), MallBase.class));
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPic() {
		return pic;
	}

	public String getPrice() {
		return price;
	}

	public String getNeed_post() {
		return need_post;
	}
}
