/*
 * Exercises the phone login activity against the account server. For each of two new numbers, the
 * first test checks that a short number and then a wrong code are refused. It then logs in with
 * the right code, answers the baby-profile screen that opens, and sees the activity finish with
 * the first-login medal. Field text is measured with native graphics after laying the window out
 * at 1280x720. The second test presses Back and waits for a visitor access token while no user is
 * logged in.
 */
package com.renlavex.raz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import com.renlavex.raz.activity_medal.GetMedalActivity;
import com.renlavex.raz.base.AccessToken;
import com.renlavex.raz.base.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Phone login: the SMS code logs a new phone in (it registers first, then goes on to the baby
 * profile and the first-login medal); a wrong number or code is refused; Back goes on as a visitor.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class PhoneLoginJobTest extends AccountBackend.Host {

	/**
	 * Types the number and taps send; whether a refusal toast or a confirmation dialog follows is
	 * left to the caller to check.
	 */
	private static void sendCode(PhoneLoginActivity a, String phone) {
		((EditText) a.findViewById(R.id.v2_phone_email_edit)).setText(phone);
		a.findViewById(R.id.v2_phone_send_code_button).performClick();
	}

	/** True when the field's text, or its hint while empty, fits its width inside its padding. */
	private static boolean showsWhole(EditText field) {
		// An empty field is measured by its hint, so one check covers what the field shows both
		// before and after typing.
		CharSequence shown = field.length() > 0 ? field.getText() : field.getHint();
		// The total paddings include any compound drawables. For example, a 400-pixel field with
		// 40 pixels on each side leaves 320 pixels for the text.
		return field.getPaint().measureText(shown.toString())
				<= field.getWidth() - field.getTotalPaddingLeft() - field.getTotalPaddingRight();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as the screen draws it
	public void smsCodeLogsInNewPhones() throws Exception {
		AccountBackend.device();
		String[] phones = { "13800000011", "13900000022" };
		// Each number gets a fresh activity, so the second new phone goes through the whole flow
		// after the first has logged in.
		for (String phone : phones) {
			ActivityController<PhoneLoginActivity> c = Robolectric.buildActivity(PhoneLoginActivity.class).setup();
			PhoneLoginActivity a = c.get();
			ShadowActivity sa = shadowOf(a);
			// Drains the activity starts made while the screen was starting up, so the
			// baby-profile start later is the first one found.
			while (sa.getNextStartedActivityForResult() != null)
				;
			// both hints, and then the typed 11-digit number, show whole in their fields
			LaidOut.at1280(a.getWindow().getDecorView());
			EditText phoneField = a.findViewById(R.id.v2_phone_email_edit);
			assertTrue(showsWhole(phoneField) && showsWhole(a.findViewById(R.id.v2_phone_password_edit)));

			// A seven-digit number is refused with a toast before any code is sent.
			sendCode(a, "1380000");
			assertTrue(AccountBackend.waitForToast("请填写正确的手机号码"));

			// The last code before this send is kept, so the wait below can tell a newly sent code
			// from an older one, or from none when before is null.
			String before = server.lastSmsCode();
			sendCode(a, phone);
			assertTrue(showsWhole(phoneField));
			Dialog confirm = ShadowDialog.getLatestDialog();
			// Sending first asks for confirmation in a dialog; its confirm button actually sends
			// the code.
			confirm.findViewById(R.id.phone_sure_bu).performClick();
			assertTrue(AccountBackend.waitFor(() -> server.lastSmsCode() != null && !server.lastSmsCode().equals(before)));
			Button send = (Button) a.findViewById(R.id.v2_phone_send_code_button);
			// The send button is relabelled once its countdown starts, and the wait looks for that
			// label's prefix.
			assertTrue(AccountBackend.waitFor(() -> send.getText().toString().startsWith("重新获取")));
			String code = server.lastSmsCode();

			((EditText) a.findViewById(R.id.v2_phone_password_edit)).setText("x" + code);
			// The code with an extra leading x must fail with a toast and leave the stored phone
			// unchanged.
			a.findViewById(R.id.v2_phone_login_button).performClick();
			assertTrue(AccountBackend.waitForToast("登录失败 :验证码错误"));
			assertFalse(phone.equals(new User(a).getPhone()));

			((EditText) a.findViewById(R.id.v2_phone_password_edit)).setText(code);
			a.findViewById(R.id.v2_phone_login_button).performClick();
			// The right code opens the baby-profile screen for a result. The test waits for that
			// start and then for the phone to be stored.
			assertTrue(AccountBackend.waitFor(() -> sa.peekNextStartedActivityForResult() != null));
			ShadowActivity.IntentForResult baby = sa.getNextStartedActivityForResult();
			assertEquals(BabyNewInfoActivity.class.getName(), baby.intent.getComponent().getClassName());
			assertTrue(AccountBackend.waitFor(() -> phone.equals(new User(a).getPhone())));
			// A missing extra would read as the default true, so this passes only if the screen
			// was sent is_show_close as false.
			assertFalse(baby.intent.getBooleanExtra("is_show_close", true));
			assertEquals(phone, new User(a).getPhone());

			// back from the baby profile: the tourist data uploads and the first-login medal shows
			c.pause();
			sa.receiveResult(baby.intent, Activity.RESULT_OK, null);
			c.resume();
			assertTrue(AccountBackend.waitFor(a::isFinishing));
			assertTrue(AccountBackend.waitForToast("登录成功"));
			String medal = null;
			// Every started activity is drained, keeping the first medal id of each
			// GetMedalActivity start; if there are several, the last one found wins.
			for (android.content.Intent i; (i = sa.getNextStartedActivity()) != null;)
				if (GetMedalActivity.class.getName().equals(i.getComponent().getClassName()))
					medal = i.getStringArrayExtra("medal_id")[0];
			assertEquals("first_login", medal);
		}
	}

	@Test
	public void backGoesOnAsVisitor() throws Exception {
		AccountBackend.device();
		PhoneLoginActivity a = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
		// Back goes straight to onKeyDown. The token is waited for as a string longer than 10
		// characters, since it arrives asynchronously.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
		assertTrue(AccountBackend.waitFor(() -> new AccessToken().getAccessToken(a).length() > 10));
		assertFalse(User.isLogin(a));
		assertNotNull(new AccessToken().getAccessToken(a));
	}
}
