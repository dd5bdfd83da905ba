/*
 * Drives the mall's address screens and its coupon picker against a stub backend started once for
 * the class, with a user signed in. Each address editor is built from an intent carrying isFirst,
 * an address and the number of addresses already saved. On save it finishes with a result under
 * "address": a single Address on the first save, and the full list when one already exists. The
 * list screen then shows both addresses and returns the one picked, and the editor intent it
 * launches is used twice, once to rename and once to delete. The looper is paused, so the test
 * waits for any step that finishes later.
 */
package com.renlavex.raz.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renlavex.raz.R;
import com.renlavex.raz.base.Address;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Area 10: shipping addresses are added, listed, picked and deleted; no coupon can be chosen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MallAddressTest {

	@BeforeClass
	public static void backend() throws Exception {
		// One backend serves every test in the class.
		MallTestSupport.startServer();
	}

	@Test
	public void addressesAreAddedListedPickedAndDeleted() throws Exception {
		// Every address and coupon request below runs as this signed-in user.
		MallTestSupport.signIn("13900000007");

		// no area picked: nothing is saved
		PerfectAddressInfoActivity first = Robolectric.buildActivity(PerfectAddressInfoActivity.class, new Intent()
				.putExtra("isFirst", true).putExtra("address", (java.io.Serializable) null).putExtra("addressLength", 0)).setup().get();
		((EditText) first.findViewById(R.id.et_perfect_address_name)).setText("王小明");
		((EditText) first.findViewById(R.id.et_perfect_address_phone)).setText("13900000007");
		((EditText) first.findViewById(R.id.et_perfect_address_addr)).setText("人民路1号");
		first.findViewById(R.id.tv_perfect_address_save).performClick();
		// Saving with no area shows a toast and keeps the editor open.
		assertEquals("所在地区不能为空哦", ShadowToast.getTextOfLatestToast());
		assertFalse(first.isFinishing());

		first.findViewById(R.id.tv_perfect_address_area).performClick();
		// The area picker is read from the activity's private field; its content is a ListView
		// whose item clicks set the area.
		PopupWindow picker = ReflectionHelpers.getField(first, "areaPicker");
		((ListView) picker.getContentView()).performItemClick(null, 1, 1);
		// Clicking item 1 fills the area text; the saved address then carries city_id 120000.
		assertEquals("天津市", ((TextView) first.findViewById(R.id.tv_perfect_address_area)).getText().toString());
		first.findViewById(R.id.tv_perfect_address_save).performClick();
		// The save finishes later, so the test waits for the activity to finish before reading its
		// result.
		MallTestSupport.waitFor(first::isFinishing);
		Address saved = (Address) shadowOf(first).getResultIntent().getSerializableExtra("address");
		assertEquals("王小明", saved.getReal_name());
		assertEquals("120000", saved.getCity_id());

		// With isFirst false and addressLength 1, the result is a list holding the earlier address
		// as well as this one.
		PerfectAddressInfoActivity second = Robolectric.buildActivity(PerfectAddressInfoActivity.class, new Intent()
				.putExtra("isFirst", false).putExtra("address", (java.io.Serializable) null).putExtra("addressLength", 1)).setup().get();
		((EditText) second.findViewById(R.id.et_perfect_address_name)).setText("李小红");
		((EditText) second.findViewById(R.id.et_perfect_address_phone)).setText("13900000008");
		((EditText) second.findViewById(R.id.et_perfect_address_addr)).setText("解放路2号");
		second.findViewById(R.id.tv_perfect_address_area).performClick();
		((ListView) ((PopupWindow) ReflectionHelpers.getField(second, "areaPicker")).getContentView()).performItemClick(null, 8, 8);
		second.findViewById(R.id.tv_perfect_address_save).performClick();
		MallTestSupport.waitFor(second::isFinishing);
		@SuppressWarnings("unchecked")
		List<Address> both = (List<Address>) shadowOf(second).getResultIntent().getSerializableExtra("address");
		// Two addresses: the one from the first editor and this one.
		assertEquals(2, both.size());

		ShippingAddressListActivity list = Robolectric.buildActivity(ShippingAddressListActivity.class).setup().get();
		// the list's rows are laid out on a frame after the adapter is set
		MallTestSupport.waitFor(() -> list.addressAdapter != null && list.findViewById(R.id.tv_address_item_name) != null);
		assertEquals(2, list.addressAdapter.getCount());
		// The first row shows the first address's name after a prefix.
		assertEquals("收货人：王小明", ((TextView) list.findViewById(R.id.tv_address_item_name)).getText().toString());

		// picking the second address returns it
		android.view.View row = list.addressAdapter.getView(1, null, list.addressList);
		row.findViewById(R.id.rl_container).performClick();
		// Picking sets the result at once, so no wait is needed.
		assertEquals("李小红", ((Address) shadowOf(list).getResultIntent().getSerializableExtra("address")).getReal_name());

		// editing the second one saves the new name; deleting it then leaves one
		list.addressAdapter.getView(1, null, list.addressList).findViewById(R.id.iv_address_edit).performClick();
		// The edit icon starts a new editor; its intent is kept so it can be built twice.
		Intent edit = shadowOf(list).getNextStartedActivity();
		PerfectAddressInfoActivity renamer = Robolectric.buildActivity(PerfectAddressInfoActivity.class, edit).setup().get();
		// The editor starts filled in from the address in its intent.
		assertEquals("李小红", ((EditText) renamer.findViewById(R.id.et_perfect_address_name)).getText().toString());
		((EditText) renamer.findViewById(R.id.et_perfect_address_name)).setText("李小兰");
		renamer.findViewById(R.id.tv_perfect_address_save).performClick();
		MallTestSupport.waitFor(renamer::isFinishing);
		@SuppressWarnings("unchecked")
		List<Address> renamed = (List<Address>) shadowOf(renamer).getResultIntent().getSerializableExtra("address");
		assertEquals("李小兰", renamed.get(1).getReal_name());
		// Renaming keeps the second address's street.
		assertEquals("解放路2号", renamed.get(1).getAddress());
		// A second editor is built from the same intent to test deleting.
		PerfectAddressInfoActivity editor = Robolectric.buildActivity(PerfectAddressInfoActivity.class, edit).setup().get();
		editor.findViewById(R.id.tv_perfect_address_delete).performClick();
		MallTestSupport.waitFor(editor::isFinishing);
		@SuppressWarnings("unchecked")
		List<Address> left = (List<Address>) shadowOf(editor).getResultIntent().getSerializableExtra("address");
		// Deleting leaves one address in the returned list.
		assertEquals(1, left.size());

		// the coupon picker with no coupons: "use none" returns -1
		MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class, new Intent().putExtra("isToSel", true)
				.putExtra("couponId", "").putExtra("idArray", new String[] { "5001" }).putExtra("numArray", new String[] { "1" }))
				.setup().get();
		// The picker shows a progress view while loading, so the test waits until it is hidden.
		MallTestSupport.waitFor(() -> coupons.rlDefineProgress.getVisibility() != android.view.View.VISIBLE);
		coupons.findViewById(R.id.coupons_no_img).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(coupons).getResultCode());
		// With no coupons, choosing none returns RESULT_OK with discountAmount -1.
		assertEquals("-1", shadowOf(coupons).getResultIntent().getStringExtra("discountAmount"));
	}
}
