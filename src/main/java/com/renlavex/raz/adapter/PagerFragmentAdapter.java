/*
 * Supplies a view pager with a fixed list of fragments, one page per entry in list order, holding
 * the given list by reference.
 */
package com.renlavex.raz.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class PagerFragmentAdapter extends FragmentPagerAdapter{
	
	private List<Fragment> fragments;

	public PagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments=fragments;
	}


	@Override
	public int getCount() {
		return fragments.size();
	}


	@Override
	public Fragment getItem(int index) {
		// The index must lie within the list's size.
		return fragments.get(index);
	}

}
