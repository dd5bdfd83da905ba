package com.renlavex.raz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renlavex.raz.base.Baby;
import com.renlavex.raz.utils.BaseCommon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Baby profile: after a new phone logs in the nickname, birthday (from the wheels) and gender go to
 * the server and stay on the device; an empty nickname is refused; a later edit saves the new name.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class BabyProfileJobTest extends AccountBackend.Host {

	/**
	 * Builds the screen with the is_show_close extra; setup() takes it through create, start and
	 * resume, so its views are ready to tap.
	 */
	private static BabyNewInfoActivity open(Application app, boolean showClose) {
		Intent intent = new Intent(app, BabyNewInfoActivity.class).putExtra("is_show_close", showClose);
		return Robolectric.buildActivity(BabyNewInfoActivity.class, intent).setup().get();
	}

	@Test
	public void nicknameBirthdayAndGenderAreSaved() throws Exception {
		Application app = AccountBackend.device();
		AccountBackend.login(app, server, "13700000033");

		BabyNewInfoActivity a = open(app, false);
		EditText name = (EditText) a.findViewById(R.id.et_baby_info_name);
		// The name field already holds text when the screen opens, so the empty case below has to
		// clear it.
		assertFalse(name.getText().toString().isEmpty());
		// each label stands just left of its field, in the field's row
		LaidOut.at1280(a.getWindow().getDecorView());
		int[][] rows = { { R.id.ib_baby_info_icon1, R.id.et_baby_info_name },
				{ R.id.ib_baby_info_icon2, R.id.tv_baby_info_birthday }, { R.id.ib_baby_info_icon3, R.id.iv_baby_info_male } };
		for (int[] row : rows)
			assertTrue(LaidOut.sideBySide(a.findViewById(row[0]), a.findViewById(row[1]))
					&& LaidOut.bounds(a.findViewById(row[0])).top == LaidOut.bounds(a.findViewById(row[1])).top);

		// A blank name must raise the toast and leave the screen open, not finish it.
		name.setText("");
		a.findViewById(R.id.iv_baby_info_save).performClick();
		assertTrue(AccountBackend.waitForToast("昵称不能为空哦"));
		assertFalse(a.isFinishing());

		name.setText("小红");
		TextView birthday = (TextView) a.findViewById(R.id.tv_baby_info_birthday);
		birthday.performClick();
		// The date popup is a private field, read by reflection to reach its wheels.
		PopupWindow popup = ReflectionHelpers.getField(a, "popupWindow");
		assertTrue(popup.isShowing());
		((NumberPicker) popup.getContentView().findViewById(R.id.year)).setValue(2019);
		((NumberPicker) popup.getContentView().findViewById(R.id.month)).setValue(5);
		((NumberPicker) popup.getContentView().findViewById(R.id.day)).setValue(20);
		// Confirming writes the date as year-month-day with a zero-padded month: wheel values
		// 2019, 5 and 20 give "2019-05-20", so the month wheel holds the calendar month.
		popup.getContentView().findViewById(R.id.btn_date_confirm).performClick();
		assertEquals("2019-05-20", birthday.getText().toString());
		a.findViewById(R.id.iv_baby_info_female).performClick();

		a.findViewById(R.id.iv_baby_info_save).performClick();
		// The screen finishes only after the save, so this waits for that before reading either
		// store.
		assertTrue(AccountBackend.waitFor(a::isFinishing));
		assertTrue(AccountBackend.waitForToast("保存成功"));
		Object[] saved = new BaseCommon().getBabyInfo(app);
		assertEquals("小红", saved[0]);
		assertEquals("2019-05-20", saved[1]);
		// The female icon is stored on the device as the int 1 and sent to the server as the
		// string "1".
		assertEquals(1, saved[2]);
		Baby onServer = new Baby(app).getBabyList(app);
		assertEquals("小红", onServer.getName());
		assertEquals("1", onServer.getGender());

		// a second edit from the parent centre (close button shown) uploads the new name
		BabyNewInfoActivity edit = open(app, true);
		((EditText) edit.findViewById(R.id.et_baby_info_name)).setText("小明");
		edit.findViewById(R.id.iv_baby_info_save).performClick();
		assertTrue(AccountBackend.waitFor(edit::isFinishing));
		assertEquals("小明", new BaseCommon().getBabyInfo(app)[0]);
		assertEquals("小明", new Baby(app).getBabyList(app).getName());
		// The second edit never touched gender, so the female value 1 from the first save must
		// survive it.
		assertEquals(1, new BaseCommon().getBabyInfo(app)[2]);
	}
}
