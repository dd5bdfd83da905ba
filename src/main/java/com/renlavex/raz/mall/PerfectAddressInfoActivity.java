/*
 * Edits one shipping address, or creates a new one, using the Intent extras. initData reads the
 * optional Address and the current address count. initViews then finds and scales the views, and
 * fillData copies the address into them and decides whether the default flag is set and locked.
 * Save checks the name, phone, area and detail address in that order, shows the progress overlay
 * and starts a background thread. That thread creates the address when there is no id and updates
 * it otherwise. Delete starts a similar thread. The default checkbox toggles only while
 * defaultLocked is false.
 */
package com.renlavex.raz.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.ProgressLailaiBaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.area.AreaPicker;
import com.renlavex.raz.base.Address;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MyToast;

public class PerfectAddressInfoActivity extends ProgressLailaiBaseActivity implements OnClickListener {
	/**
	 * Screen width over the 1280 design width, so a 1920-pixel-wide screen gives 1.5; used with
	 * scaleY on every layout-table rect.
	 */
	private float scaleX = 1.0f;

	private float scaleY = 1.0f;

	Context context;

	private ImageView backImage;
	private TextView saveText;
	private TextView deleteText;

	private EditText nameEdit;
	private EditText phoneEdit;
	private TextView areaText;
	private ImageView areaArrow;
	private EditText addressEdit;
	private RelativeLayout topLayout;
	private ImageView defaultImage;

	private VideoBiz videoBiz;

	private Address address;

	private AreaPicker areaPicker;

	private String addressId;

	/**
	 * Sent as "1" or "0" when saving, and drawn by the checkbox image.
	 */
	private boolean isDefault = false;

	/**
	 * Once the picker has been opened, save takes the city id from the picker instead of keeping
	 * the address's stored one.
	 */
	private boolean areaChanged = false;

	/**
	 * Set for an address that is already the default, or for the first address; the checkbox then
	 * refuses to toggle.
	 */
	private boolean defaultLocked = false;

	boolean isFirst = false;

	/**
	 * How many addresses the caller already has; 0 makes a new address the locked default.
	 */
	private int addressCount;

	Handler handler = new AddressSaveHandler(this);

	/**
	 * Must run before initViews, because fillData needs address and addressCount and positioning
	 * needs videoBiz and the scales; the Intent must carry extras, or getExtras() returns null and
	 * this throws.
	 */
	private void initData() {
		context = this;
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		isFirst = getIntent().getExtras().getBoolean("isFirst");
		addressCount = getIntent().getExtras().getInt("addressLength");
		address = (Address) getIntent().getExtras().getSerializable("address");
	}

	private void positionView(View view, int index) {
		videoBiz.setViewPosition(view, index, ViewLayoutTables.rectSetAy, scaleX, scaleY, 0, 0, 1);
	}

	/**
	 * Runs off the UI thread; the task gets this activity and the id, and nothing here waits for
	 * it.
	 */
	private void deleteAddress(String id) {
		Thread thread = new Thread(new DeleteAddressTask(this, id));
		thread.start();
	}

	private void addAddress(String real_name, String phone, String address, String default_address) {
		Thread thread = new Thread(new CreateAddressTask(this, real_name, phone, address, default_address));
		thread.start();
	}

	private void updateAddress(String id, String real_name, String phone, String address, String default_address) {
		Thread thread = new Thread(new UpdateAddressTask(this, id, real_name, phone, address, default_address));
		thread.start();
	}

	/**
	 * Returns true when data is empty, after showing emptyTip, so callers return early on true;
	 * false means the value is present.
	 */
	private boolean checkNotEmpty(String data, String emptyTip) {
		if (StringBiz.isEmpty(data)) {
			new MyToast().showTextToast(context, emptyTip);
			return true;
		}
		return false;
	}

	private void initViews() {
		setTopView("正在加载中...");
		backImage = (ImageView) findViewById(R.id.iv_back);
		videoBiz.setViewPositionNoSuoxiao(backImage, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		topLayout = (RelativeLayout) findViewById(R.id.rl_address_item);
		saveText = (TextView) findViewById(R.id.tv_perfect_address_save);
		deleteText = (TextView) findViewById(R.id.tv_perfect_address_delete);
		areaText = (TextView) findViewById(R.id.tv_perfect_address_area);
		areaArrow = (ImageView) findViewById(R.id.iv_perfect_address_area_arrow);
		defaultImage = (ImageView) findViewById(R.id.iv_perfect_address_default);
		nameEdit = (EditText) findViewById(R.id.et_perfect_address_name);
		phoneEdit = (EditText) findViewById(R.id.et_perfect_address_phone);
		addressEdit = (EditText) findViewById(R.id.et_perfect_address_addr);

		// Layout is applied before fillData, and the listeners go on last, after every view has
		// been found and filled.
		initTopLayout();
		positionView(saveText, 2);
		fillData();

		backImage.setOnClickListener(this);
		saveText.setOnClickListener(this);
		deleteText.setOnClickListener(this);
		areaText.setOnClickListener(this);
		areaArrow.setOnClickListener(this);
		defaultImage.setOnClickListener(this);
	}

	/**
	 * Filled from an existing address; on save it is replaced by the picker's area when it is
	 * empty or areaChanged is set.
	 */
	String cityId;

	private void fillData() {
		if (address != null) {
			addressId = address.getId();
			nameEdit.setText(address.getReal_name());
			nameEdit.setSelection(nameEdit.length());
			phoneEdit.setText(address.getPhone());
			addressEdit.setText(address.getAddress());
			cityId = address.getCity_id();
			// The city id is cached (empty for a new address, see below) before the AreaPicker is
			// built at the end of this method.
			new CacheSp().spAreaId(context, cityId);
			String is_default = address.getIs_default();
			// A default address can be neither deleted nor unchecked, so delete is hidden and the
			// flag locked.
			if (!StringBiz.isEmpty(is_default) && is_default.equals("1")) {
				isDefault = true;
				deleteText.setVisibility(View.GONE);
				defaultLocked = true;
			} else {
				isDefault = false;
				deleteText.setVisibility(View.VISIBLE);
				defaultLocked = false;
			}
		} else {
			nameEdit.setText("");
			phoneEdit.setText("");
			addressEdit.setText("");
			areaText.setText("");
			// the first address becomes the default one
			if (addressCount == 0) {
				isDefault = true;
				defaultLocked = true;
			}
			// A new address has no id yet, so there is nothing to delete.
			deleteText.setVisibility(View.GONE);
			new CacheSp().spAreaId(context, "");
		}
		areaPicker = new AreaPicker(this, areaText);
		updateDefaultImage();
	}

	private void updateDefaultImage() {
		// The save label is reset on every refresh, not only at start-up.
		saveText.setText("保\n存");
		if (isDefault) {
			defaultImage.setImageResource(R.drawable.east_activity_checkbox_selected);
		} else {
			defaultImage.setImageResource(R.drawable.east_activity_checkbox);
		}
	}

	private void initTopLayout() {
		topLayout.setLayoutParams(new LayoutParameters().setViewPositionParams2(ViewLayoutTables.rectSetAy[1][0], LayoutParams.WRAP_CONTENT, ViewLayoutTables.rectSetAy[1][2], scaleX, scaleY, 0, 0));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backImage) {
			finish();
		} else if (v == saveText) {
			String real_name = nameEdit.getText().toString();
			if (checkNotEmpty(real_name, "昵称不能为空哦"))
				return;
			String phone = phoneEdit.getText().toString();
			if (checkNotEmpty(phone, "电话不能为空哦"))
				return;
			// A phone longer than 19 characters is rejected, e.g. a 20-digit entry.
			if (phone.length() > 19) {
				new MyToast().showTextToast(context, "电话超过了19位，请重新填写");
				return;
			}
			if (areaPicker != null && areaPicker.getArea() != null) {
				// Editing without opening the picker keeps address.getCity_id(); an empty id or an
				// opened picker takes the picker's area id.
				if (StringBiz.isEmpty(cityId) || areaChanged) {
					cityId = areaPicker.getArea().getAreaid();
				}
			}
			if (checkNotEmpty(cityId, "所在地区不能为空哦"))
				return;
			String address = addressEdit.getText().toString();
			if (checkNotEmpty(address, "详细地址不能为空哦"))
				return;
			// The overlay is shown before the thread starts, so it covers the whole request.
			rlDefineProgress.setVisibility(View.VISIBLE);
			startAnimationView();
			String default_address = "0";
			if (isDefault)
				default_address = "1";
			// No id means the address is new, so it is created instead of updated.
			if (StringBiz.isEmpty(addressId)) {
				addAddress(real_name, phone, address, default_address);
			} else {
				updateAddress(addressId, real_name, phone, address, default_address);
			}
		} else if (v == deleteText) {
			// Delete is only visible for a non-default existing address, so addressId is set here.
			rlDefineProgress.setVisibility(View.VISIBLE);
			startAnimationView();
			deleteAddress(addressId);
		} else if (v == areaText || v == areaArrow) {
			// Set even when this tap only closes the picker.
			areaChanged = true;
			if (areaPicker != null && areaPicker.isShowing()) {
				areaPicker.dismiss();
			} else {
				areaPicker.show(v);
			}
		} else if (v == defaultImage) {
			if (defaultLocked) {
				new MyToast().showTextToast(context, "您必须要设置一个当前地址哦");
			} else {
				isDefault = !isDefault;
				updateDefaultImage();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_perfect_address_info);
		initData();
		initViews();
	}
}
