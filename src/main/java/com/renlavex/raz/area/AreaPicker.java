/*
 * A popup list of province-level areas. When an area is picked, its name is written into areaText
 * and kept as an Area object. The constructor preselects the area whose code matches the saved
 * area_id. show opens the list under an anchor at the width of the text view.
 */
package com.renlavex.raz.area;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renlavex.raz.utils.CacheSp;

/**
 * 收货地址的所在地区选择框，选中的地区名称显示在areaText中
 */
public class AreaPicker extends PopupWindow {

	/** 省级行政区，{行政区划代码, 名称} */
	private static final String[][] areas = { { "110000", "北京市" }, { "120000", "天津市" }, { "130000", "河北省" },
			{ "140000", "山西省" }, { "150000", "内蒙古自治区" }, { "210000", "辽宁省" }, { "220000", "吉林省" },
			{ "230000", "黑龙江省" }, { "310000", "上海市" }, { "320000", "江苏省" }, { "330000", "浙江省" },
			{ "340000", "安徽省" }, { "350000", "福建省" }, { "360000", "江西省" }, { "370000", "山东省" },
			{ "410000", "河南省" }, { "420000", "湖北省" }, { "430000", "湖南省" }, { "440000", "广东省" },
			{ "450000", "广西壮族自治区" }, { "460000", "海南省" }, { "500000", "重庆市" }, { "510000", "四川省" },
			{ "520000", "贵州省" }, { "530000", "云南省" }, { "540000", "西藏自治区" }, { "610000", "陕西省" },
			{ "620000", "甘肃省" }, { "630000", "青海省" }, { "640000", "宁夏回族自治区" }, { "650000", "新疆维吾尔自治区" },
			{ "710000", "台湾省" }, { "810000", "香港特别行政区" }, { "820000", "澳门特别行政区" } };

	private TextView areaText;
	private Area area;

	/**
	 * 已保存的地区id（CacheSp的area_id）对应的地区先显示出来
	 */
	public AreaPicker(Context context, TextView areaText) {
		super(context);
		this.areaText = areaText;
		// Example: a saved id of "310000" selects 上海市 and shows it in areaText at once. An id that
		// matches no entry selects nothing, so getArea stays null.
		String savedId = new CacheSp().spGetAreaId(context);
		String[] names = new String[areas.length];
		for (int i = 0; i < areas.length; i++) {
			names[i] = areas[i][1];
			if (areas[i][0].equals(savedId)) {
				selectArea(i);
			}
		}
		ListView listView = new ListView(context);
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping a row selects it and closes the popup.
				selectArea(position);
				dismiss();
			}
		});
		setContentView(listView);
		// The list takes half the screen height.
		setHeight(context.getResources().getDisplayMetrics().heightPixels / 2);
		setFocusable(true);
		setOutsideTouchable(true);
		// A background drawable is set together with outside touchable, so a tap outside the popup
		// closes it.
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
	}

	private void selectArea(int index) {
		// A new Area is built for each selection.
		area = new Area(areas[index][0], areas[index][1]);
		areaText.setText(area.getName());
	}

	/** 选中的地区，没有选过时为null */
	public Area getArea() {
		return area;
	}

	/** 在anchor下面弹出，和地区文字一样宽 */
	public void show(View anchor) {
		// The width is read at show time, once areaText has been laid out.
		setWidth(areaText.getWidth());
		showAsDropDown(anchor);
	}
}
