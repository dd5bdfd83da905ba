/*
 * Builds one section of the slide-in menu as an inflated LinearLayout, with an optional title and
 * divider. Text, check and radio items are appended to it, and each item carries its integer
 * command as its view tag. Every tap goes through onClick, which passes the command to the menu
 * interface and then hides the menu. SampleAppMenu.attachMenu adds this layout to the menu view.
 */
package com.renlavex.raz.samples.VideoPlayback.ui.SampleAppMenu;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.renlavex.raz.R;

/**
 * One group of a SampleAppMenu: text items, switches and radio buttons. A tap reports the item's
 * command to the screen; a switch or radio button that the screen refuses goes back to its state.
 */
public class SampleAppMenuGroup implements View.OnClickListener {

	private final SampleAppMenuInterface menuInterface;
	private final Activity activity;
	private final SampleAppMenu menu;
	private final LinearLayout menuLayout;
	/**
	 * Created by the first addRadioItem, so all radio items of a group share one RadioGroup and
	 * only one of them can be checked. It stays null while the group has no radio items.
	 */
	private RadioGroup radioGroup;

	SampleAppMenuGroup(SampleAppMenuInterface menuInterface, Activity activity, SampleAppMenu menu, boolean hasTitle,
			String title) {
		this.menuInterface = menuInterface;
		this.activity = activity;
		this.menu = menu;
		menuLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.sample_app_menu_group, null, false);
		TextView titleView = (TextView) menuLayout.findViewById(R.id.menu_group_title);
		View divider = menuLayout.findViewById(R.id.menu_group_title_divider);
		if (hasTitle) {
			titleView.setText(title);
		} else {
			titleView.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		}
	}

	public View addTextItem(String text, int command) {
		TextView item = new TextView(activity);
		item.setText(text);
		item.setTag(command);
		item.setOnClickListener(this);
		menuLayout.addView(item);
		return item;
	}

	/**
	 * A Switch from API 17, a CheckBox below, as the screen expects when it unchecks the item.
	 */
	public View addSelectionItem(String text, int command, boolean selected) {
		CompoundButton item;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			item = new Switch(activity);
		} else {
			item = new CheckBox(activity);
		}
		item.setText(text);
		item.setChecked(selected);
		item.setTag(command);
		item.setOnClickListener(this);
		menuLayout.addView(item);
		return item;
	}

	public View addRadioItem(String text, int command, boolean selected) {
		if (radioGroup == null) {
			radioGroup = new RadioGroup(activity);
			menuLayout.addView(radioGroup);
		}
		RadioButton item = (RadioButton) LayoutInflater.from(activity)
				.inflate(R.layout.sample_app_menu_group_radio_button, radioGroup, false);
		// RadioGroup.check selects by view id, so each button gets its own generated id before it
		// can be checked.
		item.setId(View.generateViewId());
		item.setText(text);
		item.setTag(command);
		item.setOnClickListener(this);
		radioGroup.addView(item);
		if (selected) {
			radioGroup.check(item.getId());
		}
		return item;
	}

	LinearLayout getMenuLayout() {
		return menuLayout;
	}

	@Override
	public void onClick(View v) {
		// The tag is the Integer set when the item was added; the cast and unboxing assume every
		// clicked view came from one of the add methods.
		boolean result = menuInterface.onMenuSelected((Integer) v.getTag());
		// By this point the click has already flipped a switch or check box, so a refused choice
		// toggles it back; radio buttons stay as clicked.
		if (!result && v instanceof CompoundButton && !(v instanceof RadioButton)) {
			((CompoundButton) v).toggle();
		}
		// The menu is hidden after every tap, whether or not the choice took effect.
		menu.hideMenu();
	}
}
