/*
 * Produces bitmaps and PNG files. getBitmap downloads and decodes an image over HTTP,
 * generateShareMedalPic saves a drawable resource as a PNG, and generateDressingPic composes the
 * current character with its worn clothes. Composition draws each layer row through drawLayer,
 * which shifts the row from design coordinates into the frame given by row 1 of the body table.
 * savePng writes the result under Constant.sdcard_path.
 */
package com.renlavex.raz.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.renlavex.raz.data.ItemCatalog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageManager {

	/**
	 * 下载网络图片。在后台线程调用；下载或解码失败时返回 null。
	 */
	public static Bitmap getBitmap(String url) {
		Bitmap bitmap = null;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			try {
				// Connecting waits at most 5 s and each read at most 10 s; a timeout lands in the
				// catch and leaves the result null, as does a stream that isn't an image.
				conn.setConnectTimeout(5000);
				conn.setReadTimeout(10000);
				InputStream is = conn.getInputStream();
				try {
					bitmap = BitmapFactory.decodeStream(is);
				} finally {
					is.close();
				}
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 把勋章图片存为分享用的 raz_english/share_medal.png。
	 */
	public void generateShareMedalPic(Context context, int medalId) {
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), medalId);
		savePng(bitmap, new File(Constant.sdcard_path + "/raz_english/share_medal.png"));
	}

	/**
	 * 按当前穿戴合成人物图片：先画身体各层，再按 鞋子、裤子、上衣、套装、挎包、面罩、眼镜 的顺序
	 * 画上每类最后穿戴的衣服（getLastBuyClothes 为 -1 表示没有穿）。图片写到资源根目录的
	 * ll_pic_N.png（实小美为 sxm_pic_N.png），N 是 getLlOrSxmClothId，首页从这里读取并上传为头像。
	 * N 不大于 0 时不生成。
	 */
	public void generateDressingPic(Context context) {
		boolean isLailai = CommonSharePreferences.getLailaiOrShixiaomei(context);
		int clothId = CommonSharePreferences.getLlOrSxmClothId(context);
		// Checked before any drawing, so an id of 0 or less writes no file at all.
		if (clothId <= 0) {
			return;
		}
		String[][] body;
		String[] types;
		String[][][] tables;
		if (isLailai) {
			body = ItemCatalog.llBodyLayouts;
			types = new String[] { "type_xz", "type_kz", "type_sy", "type_ts", "type_kuabao", "type_mianzhao",
					"type_yanjing" };
			tables = new String[][][] { ItemCatalog.xzLayouts, ItemCatalog.kzLayouts, ItemCatalog.syLayouts,
					ItemCatalog.tsLayouts, ItemCatalog.tsLayouts, ItemCatalog.tsLayouts, ItemCatalog.tsLayouts };
		} else {
			body = ItemCatalog.llBodyLayoutsSxm;
			types = new String[] { "type_sxm_xz", "type_sxm_kz", "type_sxm_sy", "type_sxm_ts", "type_sxm_kuabao",
					"type_sxm_mianzhao", "type_sxm_yanjing" };
			tables = new String[][][] { ItemCatalog.sxmXzLayouts, ItemCatalog.sxmKzLayouts, ItemCatalog.sxmSyLayouts,
					ItemCatalog.sxmTsLayouts, ItemCatalog.sxmTsLayouts, ItemCatalog.sxmTsLayouts,
					ItemCatalog.sxmTsLayouts };
		}
		// 第 1 行是衣服共用的画框，例如来来的 417, -29, 400, 500
		int frameX = Integer.parseInt(body[1][1]);
		int frameY = Integer.parseInt(body[1][2]);
		Bitmap picture = Bitmap.createBitmap(Integer.parseInt(body[1][3]), Integer.parseInt(body[1][4]),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(picture);
		// Every body row is drawn, including row 1 itself, which lands at (0, 0) and fills the
		// whole picture; later rows paint over earlier ones.
		for (int i = 0; i < body.length; i++) {
			drawLayer(context, canvas, body[i], frameX, frameY);
		}
		for (int i = 0; i < types.length; i++) {
			// The stored value picks the row of tables[i]. Draws follow the order of types, so
			// later types end up on top.
			int value = CommonSharePreferences.getLastBuyClothes(context, types[i]);
			if (value != -1) {
				drawLayer(context, canvas, tables[i][value], frameX, frameY);
			}
		}
		// For example, clothId 3 with isLailai true gives ll_pic_3.png.
		String name = (isLailai ? "ll_pic_" : "sxm_pic_") + clothId + ".png";
		savePng(picture, new File(Constant.sdcard_path + "/raz_english/" + name));
	}

	/** row 为 {图片名, x, y, w, h}，画在相对画框的位置 */
	private void drawLayer(Context context, Canvas canvas, String[] row, int frameX, int frameY) {
		Bitmap layer = BitmapFactory.decodeResource(context.getResources(),
				BaseCommon.getBaowuImageViewId(context, row[0]));
		// A failed decode skips only this layer.
		if (layer == null) {
			return;
		}
		// Design coordinates become frame-relative: with a frame at (417, -29), a row at x 450, y
		// 10 lands at left 33, top 39.
		int left = Integer.parseInt(row[1]) - frameX;
		int top = Integer.parseInt(row[2]) - frameY;
		canvas.drawBitmap(layer, null, new Rect(left, top, left + Integer.parseInt(row[3]),
				top + Integer.parseInt(row[4])), null);
		// The pixels are already drawn into the picture, so the layer bitmap is freed at once
		// instead of holding memory until the whole figure is built.
		layer.recycle();
	}

	private void savePng(Bitmap bitmap, File file) {
		// Creates raz_english if needed. An I/O failure only prints a stack trace, so callers
		// can't tell whether the file was written.
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
