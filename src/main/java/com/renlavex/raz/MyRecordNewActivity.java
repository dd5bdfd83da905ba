/*
 * Loads the signed-in user's recordings page by page into a list view and lets the user delete
 * one. onCreate runs initData, which reads the intent extras, then initViews, which builds the
 * list, footer and adapter, and then calls click to clear the list and request the first page.
 * loadNextPage holds the shared loadFinished flag. It sets the flag to false and starts
 * RecordLoadRunnable on a new thread, so no second page is requested until that flag is set true
 * again. Delete mode, the confirm dialog and RecordDeleteRunnable handle removal. The mediaPlayer
 * field is released on every exit path and paused in onPause.
 */
package com.renlavex.raz;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.adapter.RecorderListAdapter2;
import com.renlavex.raz.base.Recorder;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的录音：从服务器分页取回录音（全部，或 is_once_book 时一本书的），可播放、分享、删除，有老师点评的可听点评、领金币。
 */
public class MyRecordNewActivity extends ProgressLailaiBaseActivity implements View.OnClickListener {

	Context context;
	/**
	 * Scale factors from the 1280x720 layout tables to the screen, set in initData. For example, a
	 * 1920x1080 screen gives 1.5 for both.
	 */
	private float scaleX = 1, scaleY = 1;
	private VideoBiz videoBiz;
	private ImageView backButton;
	TextView deleteButton;
	private ListView listView;
	private View footerView;
	private RelativeLayout footerLayout;
	public RecorderListAdapter2 recordAdapter;
	/** 已取回的录音 */
	List<Recorder> recordList = new ArrayList<Recorder>();
	/** 媒体播放器 */
	public MediaPlayer mediaPlayer;

	/**
	 * Set from the is_once_book extra. Only when it is true are bookId and pageType replaced by
	 * the book_id and book_type extras.
	 */
	boolean isOnceBook;
	/** 书的id，全部录音为 "all" */
	String bookId = "all";
	/**
	 * Sort key passed back into click on every toggle or reload, so a reload keeps the current
	 * sort.
	 */
	String sortType = "review";
	/** 书的类型：book 或 illustrated */
	String pageType = "";
	/**
	 * Paging cursor for the next request. click resets it to "0" before reloading from the first
	 * page.
	 */
	String nextCursor = "0";
	/** 上一页已取回，可以取下一页 */
	boolean loadFinished = true;
	/**
	 * Mirrors the adapter's delete flag. onClick uses it to decide whether the delete button
	 * enters delete mode or confirms the deletion.
	 */
	private boolean deleteMode = false;
	/** 删除对话框被取消 */
	boolean userCancelled = false;
	/** 领金币的那一行 */
	public int coinPosition = -1;
	/** 正在播放老师点评的那一行，-1 为没有 */
	public int commentPlayPosition = -1;

	/**
	 * Created with this activity, so the loader and delete runnables can report back through it.
	 */
	Handler handler = new MyRecordNewHandler(this);

	private void initData() {
		context = this;
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		isOnceBook = getIntent().getBooleanExtra("is_once_book", false);
		if (isOnceBook) {
			bookId = getIntent().getStringExtra("book_id");
			pageType = getIntent().getStringExtra("book_type");
		}
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_button);
		videoBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		deleteButton = (TextView) findViewById(R.id.tv_del);
		listView = (ListView) findViewById(R.id.record_listview);
		footerView = View.inflate(context, R.layout.footer_loading, null);
		footerLayout = (RelativeLayout) footerView.findViewById(R.id.rl_loading_container);
		// 底部"加载中"要在setAdapter之前加上
		listView.addFooterView(footerView, null, false);
		// The adapter gets its own empty list rather than recordList. That is why click clears
		// both lists, and why new items are added through appendAdapterItems.
		recordAdapter = new RecorderListAdapter2(context, new ArrayList<Recorder>(), scaleX, scaleY);
		listView.setAdapter(recordAdapter);
		listView.setOnScrollListener(new LoadMoreScrollListener(this));

		backButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
	}

	/**
	 * 切换排序、删除模式；isReload 时清空列表从第一页重新取回
	 */
	public final void click(String sort, boolean isDelete, boolean isReload) {
		sortType = sort;
		deleteMode = isDelete;
		// The adapter and the button label are switched together, so the button reads "完成"
		// whenever rows are in delete mode.
		recordAdapter.setDelete(isDelete);
		deleteButton.setText(isDelete ? "完成" : "删除");
		if (isReload) {
			// Both lists are emptied and the cursor is reset before the load, so the first page
			// replaces the old rows instead of being appended to them.
			recordList.clear();
			recordAdapter.recorders.clear();
			nextCursor = "0";
			// The footer and the progress overlay are shown before the request. If there is no
			// network, loadNextPage hides them again.
			showLoadingFooter();
			showProgress("正在加载中...");
			loadNextPage();
		}
		// Runs even without a reload, so a change of delete mode alone still redraws the rows.
		refreshList();
	}

	/**
	 * Appends to the list the adapter draws, not to recordList. The rows only change on screen
	 * after refreshList.
	 */
	static void appendAdapterItems(MyRecordNewActivity activity, List<Recorder> recorders) {
		activity.recordAdapter.recorders.addAll(recorders);
	}

	final void refreshList() {
		recordAdapter.notifyDataSetChanged();
	}

	final void showLoadingFooter() {
		footerLayout.setVisibility(View.VISIBLE);
	}

	final void hideLoadingFooter() {
		footerLayout.setVisibility(View.GONE);
	}

	/**
	 * 从 nextCursor 取下一页；上一页还没回来时不取
	 */
	final void loadNextPage() {
		// A call made while a page is still loading returns silently and does not queue a request.
		if (!loadFinished) {
			return;
		}
		// Without a network connection, both loading indicators are hidden and a toast is shown.
		// loadFinished stays true, so a later call can try again.
		if (!new MyToast().hasInternetConnection(context)) {
			rlDefineProgress.setVisibility(View.GONE);
			hideLoadingFooter();
			new MyToast().showTextToast(context, getString(R.string.net_error));
			return;
		}
		// Cleared before the thread starts, so a scroll event that arrives in the meantime cannot
		// start a second load.
		loadFinished = false;
		new Thread(new RecordLoadRunnable(this)).start();
	}

	/**
	 * Shows the overlay from ProgressLailaiBaseActivity with des as its text. Hiding it means
	 * setting rlDefineProgress to GONE.
	 */
	final void showProgress(String des) {
		setTopView(des);
		rlDefineProgress.setVisibility(View.VISIBLE);
		startAnimationView();
	}

	/**
	 * Runs the delete request for audioName on a new thread.
	 */
	final void startDelete(String audioName) {
		new Thread(new RecordDeleteRunnable(this, audioName)).start();
	}

	private void showDeleteDialog(String audioName) {
		// Reset every time the dialog opens, so an earlier cancel does not carry over.
		userCancelled = false;
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		// show() 之后再设置布局，否则会被对话框自己的布局替换
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_comment_default);
		TextView messageText = (TextView) window.findViewById(R.id.dialog_comment_default_TvMessage);
		TextView cancelText = (TextView) window.findViewById(R.id.dialog_comment_default_tv_cancel);
		TextView confirmText = (TextView) window.findViewById(R.id.dialog_comment_default_tv_confirm);
		messageText.setText("确定删除这条录音吗？");
		cancelText.setText(getString(R.string.cancel));
		confirmText.setText("确定");
		window.findViewById(R.id.dialog_comment_default_rl_cancel).setOnClickListener(
				new CancelClickListener(this, dialog));
		window.findViewById(R.id.dialog_comment_default_rl_confirm).setOnClickListener(
				new DeleteConfirmClickListener(this, dialog, audioName));
		// Cancelling the dialog and pressing keys while it is open are handled by their own
		// listeners.
		dialog.setOnCancelListener(new DialogCancelListener(this, dialog));
		dialog.setOnKeyListener(new DialogKeyListener(this, dialog));
	}

	/**
	 * Setting the field to null after release lets a second call, and onPause, skip the player.
	 */
	private void releasePlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			releasePlayer();
			finish();
		} else if (v == deleteButton) {
			// 进入删除模式；删除模式下选了录音就确认删除，没选就退出删除模式
			if (!deleteMode) {
				// Enters delete mode without reloading, keeping the current sort.
				click(sortType, true, false);
			} else if (!StringBiz.isEmpty(recordAdapter.checkedId)) {
				showDeleteDialog(recordAdapter.checkedId);
			} else {
				click(sortType, false, false);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1：领完金币；2：登录回来。都重新取回列表
		if ((requestCode == 1 && resultCode == RESULT_OK) || requestCode == 2) {
			// Reloads from the first page and leaves delete mode.
			click(sortType, false, true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_record_new);
		initData();
		initViews();
		// First page load, using the default "review" sort.
		click(sortType, false, true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releasePlayer();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key releases the player and finishes, and returns true so the default back
			// handling does not run as well.
			releasePlayer();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// isPlaying throws IllegalStateException on a player in an invalid state. The catch lets
		// onPause finish anyway.
		try {
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
