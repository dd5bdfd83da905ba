/*
 * Picks the type index passed to ViewLayoutTables for a level-select layout from the act number,
 * and returns null for combinations it does not cover.
 */
package com.renlavex.raz.utils;

import android.widget.RelativeLayout;

import com.renlavex.raz.data.ViewLayoutTables;

public class SelectLevelLayoutParameters {

	public static RelativeLayout.LayoutParams shouParams(int act, int type, float height, float width, int liziHeight, int liziWidth, float screenWidth) {
		RelativeLayout.LayoutParams params = null;
		// Act 4 always passes type 0. Act 3 passes any type, act 2 also accepts type 4, and other
		// acts accept only types 0 to 3, so act 1 with type 5 returns null.
		if (act != 4) {
			if (type >= 0 && type <= 3) {
				params = new ViewLayoutTables().getLayoutParams(type, act, height, width, liziHeight, liziWidth,screenWidth);
			}
			if (act == 2 && type == 4) {
				params = new ViewLayoutTables().getLayoutParams(4, act, height, width, liziHeight, liziWidth,screenWidth);
			}
			if (act == 3) {
				params = new ViewLayoutTables().getLayoutParams(type, act, height, width, liziHeight, liziWidth,screenWidth);
			}
		} else {
			params = new ViewLayoutTables().getLayoutParams(0, act, height, width, liziHeight, liziWidth,screenWidth);
		}
		return params;
	}

}
