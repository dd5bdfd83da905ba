/*
 * Shows the default shipping address in a top card above a list of addresses, and opens
 * PerfectAddressInfoActivity to add entries. initData starts AddressListLoadTask. A result for
 * request 1 brings a serialized address list in the "address" extra, which fills the card and
 * rebinds the list adapter. Leaving through the back image or the back key returns RESULT_OK with
 * a null "address" extra.
 */
package com.renlavex.raz.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.base.Address;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MyToast;

import java.io.Serializable;
import java.util.List;

/**
 * 商城--地址列表
 */
public class ShippingAddressListActivity extends BaseActivity implements OnClickListener {
	Context context;
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	private RelativeLayout topLayout;
	private RelativeLayout listLayout;
	private ImageView ribbonImage;
	private TextView nameText;
	private TextView phoneText;
	private TextView addressText;
	private View dividerView;
	private TextView addButton;
	private ImageView backImage;
	ListView addressList;

	AddressListAdapter addressAdapter;

	private VideoBiz videoBiz;

	/**
	 * When true, the add button shows the limit toast instead of opening the editor.
	 */
	boolean isAddressFull = false;

	/**
	 * The load task starts before initViews has found any views.
	 */
	private void initData() {
		context = this;
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		new AddressListLoadTask(this).execute(new String[0]);
	}

	private void showAddress(Address address) {
		if (address == null)
			return;
		nameText.setText("收货人：" + address.getReal_name());
		phoneText.setText(address.getPhone());
		addressText.setText(address.getAddress());
	}

	/**
	 * Request code 1 matches the case handled in onActivityResult; addressLength becomes the
	 * editor's addressCount.
	 */
	final void openEditor(Address address, int addressLength) {
		Intent intent = new Intent(context, PerfectAddressInfoActivity.class).putExtra("isFirst", false).putExtra("address", address)
				.putExtra("addressLength", addressLength);
		startActivityForResult(intent, 1);
	}

	/**
	 * Shows the first address whose is_default is "1", falling back to index 0; with flags
	 * "0","1","1" the entry at index 1 is shown. An empty list would throw, so callers must pass
	 * at least one entry.
	 */
	void selectDefaultAddress(List<Address> addressList) {
		int defaultPosition = 0;
		for (int i = 0; i < addressList.size(); i++) {
			String isDefault = addressList.get(i).getIs_default();
			if (!StringBiz.isEmpty(isDefault) && isDefault.equals("1")) {
				defaultPosition = i;
				break;
			}
		}
		Address defaultAddress = addressList.get(defaultPosition);
		showAddress(defaultAddress);
	}

	private void initViews() {

		backImage = (ImageView) findViewById(R.id.iv_back);
		videoBiz.setViewPositionNoSuoxiao(backImage, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		dividerView = findViewById(R.id.view_address_divider);
		topLayout = (RelativeLayout) findViewById(R.id.rl_address_item);
		listLayout = (RelativeLayout) findViewById(R.id.rl_address_list_layout);
		ribbonImage = (ImageView) findViewById(R.id.iv_address_item_ribbon);
		nameText = (TextView) findViewById(R.id.tv_address_item_name);
		phoneText = (TextView) findViewById(R.id.tv_address_item_phone);
		addressText = (TextView) findViewById(R.id.tv_address_item_address);
		addButton = (TextView) findViewById(R.id.tv_address_item_add_address);

		addressList = (ListView) findViewById(R.id.lv_address_list);

		initLayout();
		backImage.setOnClickListener(this);
		topLayout.setOnClickListener(this);
		addButton.setOnClickListener(this);
	}

	/**
	 * The top card, list and ribbon all use row 0 of rectSetAy. The divider shifts those values by
	 * -30 and +15 and is 15*scaleY tall, e.g. 22 at scaleY 1.5.
	 */
	private void initLayout() {
		topLayout.setLayoutParams(new LayoutParameters().setViewPositionParams2(ViewLayoutTables.rectSetAy[0][0], LayoutParams.WRAP_CONTENT, ViewLayoutTables.rectSetAy[0][2], scaleX, scaleY, 0, 0));
		listLayout.setLayoutParams(new LayoutParameters().setViewPositionParams2(ViewLayoutTables.rectSetAy[0][0], LayoutParams.MATCH_PARENT, ViewLayoutTables.rectSetAy[0][2], scaleX, scaleY, R.id.iv_address_item_ribbon, 15));
		dividerView.setLayoutParams(new LayoutParameters().setViewPositionParams2(ViewLayoutTables.rectSetAy[0][0] - 30, (int) (15 * scaleY), ViewLayoutTables.rectSetAy[0][2] + 15, scaleX, scaleY, R.id.iv_address_item_ribbon, 0));
		ribbonImage.setLayoutParams(new LayoutParameters().setColorRibbonParams(ViewLayoutTables.rectSetAy[0][0], ViewLayoutTables.rectSetAy[0][2], scaleX, scaleY, R.id.rl_address_item));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:

			// Canceling the editor can return no Intent; the list is left as it was.
			if (data == null)
				break;
			List<Address> addressList = (List<Address>) data.getExtras().getSerializable("address");
			// A missing or empty list keeps the current card and adapter.
			if (addressList != null && addressList.size() > 0) {
				selectDefaultAddress(addressList);
				// A new adapter is built from the returned list every time, replacing any earlier
				// one.
				addressAdapter = new AddressListAdapter(this, context, addressList);
				this.addressList.setAdapter(addressAdapter);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backImage) {
			finishWithResult();
		} else if (v == topLayout) {

		} else if (v == addButton) {
			if (!isAddressFull) {
				// The editor locks the new address as the default when addressLength is 0.
				openEditor(null, addressList.getCount());
			} else {
				new MyToast().showTextToast(context, "地址数量已达上限");
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shipping_address_list);
		initData();
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed so it returns the same result as the back image.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void finishWithResult() {
		Intent data = new Intent();
		// A null Serializable is put on purpose, so the caller receives an "address" key with no
		// value.
		data.putExtra("address", (Serializable) null);
		setResult(RESULT_OK, data);
		finish();
	}
}
