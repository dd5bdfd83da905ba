package com.renlavex.raz.wheel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.renlavex.raz.R;

import java.util.Calendar;

/**
 * Birthday picker made of the year, month and day wheels (NumberPicker) of a popup view. The day
 * wheel follows the length of the chosen month. screenHeight, set before init, sizes the wheels.
 */
public class DatePickerWheel {

	/** 可选的最早年份 */
	private static final int START_YEAR = 1990;

	public int screenHeight;
	private NumberPicker yearWheel;
	private NumberPicker monthWheel;
	private NumberPicker dayWheel;

	/**
	 * @param view   view holding the wheels year, month and day
	 * @param cyclic true: the month and day wheels wrap around
	 */
	public DatePickerWheel(View view, boolean cyclic) {
		yearWheel = (NumberPicker) view.findViewById(R.id.year);
		monthWheel = (NumberPicker) view.findViewById(R.id.month);
		dayWheel = (NumberPicker) view.findViewById(R.id.day);
		yearWheel.setWrapSelectorWheel(false);
		monthWheel.setWrapSelectorWheel(cyclic);
		dayWheel.setWrapSelectorWheel(cyclic);
		NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				updateDays();
			}
		};
		yearWheel.setOnValueChangedListener(listener);
		monthWheel.setOnValueChangedListener(listener);
	}

	/**
	 * @param month 0 to 11, as in Calendar
	 */
	public void initDatePicker(int year, int month, int day) {
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		yearWheel.setMinValue(START_YEAR);
		yearWheel.setMaxValue(Math.max(thisYear, year));
		yearWheel.setValue(year);
		monthWheel.setMinValue(1);
		monthWheel.setMaxValue(12);
		monthWheel.setValue(month + 1);
		updateDays();
		dayWheel.setValue(day);
		if (screenHeight > 0) {
			setWheelHeight(yearWheel);
			setWheelHeight(monthWheel);
			setWheelHeight(dayWheel);
		}
	}

	/**
	 * The birthday popup has no time wheels, so only the date is shown and returned.
	 */
	public void initDateTimePicker(int year, int month, int day, int hour, int minute) {
		initDatePicker(year, month, day);
	}

	/** 选中的日期，格式 yyyy-MM-dd */
	public String getTime() {
		return yearWheel.getValue() + "-" + twoDigits(monthWheel.getValue()) + "-"
				+ twoDigits(dayWheel.getValue());
	}

	private void updateDays() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
		dayWheel.setMinValue(1);
		dayWheel.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	private void setWheelHeight(NumberPicker wheel) {
		ViewGroup.LayoutParams params = wheel.getLayoutParams();
		if (params != null) {
			params.height = screenHeight / 3;
			wheel.setLayoutParams(params);
		}
	}

	private static String twoDigits(int value) {
		return value < 10 ? "0" + value : String.valueOf(value);
	}
}
