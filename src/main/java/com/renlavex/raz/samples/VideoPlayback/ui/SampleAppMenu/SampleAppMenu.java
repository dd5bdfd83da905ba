package com.renlavex.raz.samples.VideoPlayback.ui.SampleAppMenu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Side menu of an AR screen. It slides in from the left and pushes the content view (and any extra
 * views) to the right by its width; its groups hold the text, switch and radio items.
 */
public class SampleAppMenu {

	/**
	 * Menu width as a part of the content view's shorter side.
	 */
	static float menuWidthRatio = 0.6f;

	final SampleAppMenuInterface menuInterface;
	final Activity activity;
	final View contentView;
	final List<View> extraViews;
	float[] extraViewsX;
	final SampleAppMenuView menuView;
	final List<SampleAppMenuGroup> menuItems = new ArrayList<SampleAppMenuGroup>();
	final MenuAnimator menuAnimator;
	final MenuGestureListener gestureListener;
	int menuWidth = 0;
	boolean dockMenu = false;
	boolean menuDisplaying = false;
	boolean scrollStarted = false;

	public SampleAppMenu(SampleAppMenuInterface menuInterface, Activity activity, String menuTitle, View movableView,
			RelativeLayout parentLayout, List<View> additionalViewsToHide) {
		this.menuInterface = menuInterface;
		this.activity = activity;
		this.contentView = movableView;
		this.extraViews = additionalViewsToHide;
		if (extraViews != null) {
			extraViewsX = new float[extraViews.size()];
		}
		menuView = (SampleAppMenuView) LayoutInflater.from(activity).inflate(R.layout.sample_app_menu_layer, null, false);
		((TextView) menuView.findViewById(R.id.settings_menu_title)).setText(menuTitle);
		menuView.setVisibility(View.INVISIBLE);
		parentLayout.addView(menuView);
		menuAnimator = new MenuAnimator(this);
		gestureListener = new MenuGestureListener(this);
	}

	public SampleAppMenuGroup addGroup(String title, boolean hasTitle) {
		SampleAppMenuGroup group = new SampleAppMenuGroup(menuInterface, activity, this, hasTitle, title);
		menuItems.add(group);
		return group;
	}

	/**
	 * Adds the groups to the menu; its width is set once the content view has its size.
	 */
	public void attachMenu() {
		for (SampleAppMenuGroup group : menuItems) {
			menuView.addView(group.getMenuLayout());
		}
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new MenuLayoutListener(this));
	}

	public void showMenu() {
		startViewsAnimation(true);
	}

	public void hideMenu() {
		if (menuDisplaying) {
			startViewsAnimation(false);
		}
	}

	public boolean isMenuVisible() {
		return menuDisplaying;
	}

	/**
	 * Slides the content from where it is to the menu width (display) or back to 0.
	 */
	void startViewsAnimation(boolean display) {
		menuView.setVisibility(View.VISIBLE);
		menuAnimator.animateTo(getX(contentView), display ? menuWidth : 0);
		menuAnimator.start();
		setMenuDisplaying(display);
	}

	void setAnimationX(float animationX) {
		menuView.setHorizontalClipping((int) animationX);
		setX(contentView, animationX);
		if (extraViews != null) {
			for (int i = 0; i < extraViews.size(); i++) {
				setX(extraViews.get(i), extraViewsX[i] + animationX);
			}
		}
	}

	void setMenuDisplaying(boolean displaying) {
		menuDisplaying = displaying;
	}

	void setDockMenu(boolean docked) {
		dockMenu = docked;
	}

	void onMenuHidden() {
		menuView.setVisibility(View.INVISIBLE);
		scrollStarted = false;
	}

	float getX(View view) {
		return view.getX();
	}

	void setX(View view, float x) {
		view.setX(x);
	}
}
