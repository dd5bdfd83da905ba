/*
 * Reuses the fetch and profile update of HuibenListTask, then either opens the tapped level or
 * shows a failure toast.
 */
package com.renlavex.raz.revision;

import com.renlavex.raz.R;
import com.renlavex.raz.data.BookList;
import com.renlavex.raz.utils.MyToast;

/**
 * 点绘本级别时列表还没有取回：先取回列表，再打开该级别；取不到时提示加载失败。
 */
class LoadLevelTask extends HuibenListTask {

	private final int level;

	LoadLevelTask(BookRoomNewActivity activity, int level) {
		super(activity);
		this.level = level;
	}

	@Override
	protected void onPostExecute(BookList result) {
		// super runs first, so profile already holds the new list when openLevelBook is called.
		super.onPostExecute(result);
		if (result != null) {
			activity.openLevelBook(level);
		} else {
			new MyToast().showTextToast(activity.context,
					activity.getString(R.string.is_loading_failure));
		}
	}
}
