/*
 * Shows the user's notices in a ListView with a load-more footer, and a delete mode toggled by the
 * top text button. Fetching, deleting and the unread lookup each run on their own thread through
 * NoticeLoadTask, NoticeDeleteTask and UnreadNoticeTask. These tasks, NoticeListHandler and
 * NoticeScrollListener are given this activity, which exposes package-visible fields and final
 * methods such as refreshAdapter and hideFooter. The messages list is shared by the adapter and by
 * deleteSelected, which edits it in place before notifying. A result for request code 2 marks the
 * list for reloading on the next onResume.
 */
package com.renlavex.raz.revision;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renlavex.raz.ProgressLailaiBaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.adapter.MessageAdapter;
import com.renlavex.raz.base.Messages;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.BoxLayouts;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

public class SystemNotificationActivity extends ProgressLailaiBaseActivity implements
        View.OnClickListener {

    Context context;
    private VideoBiz videoBiz;
    private float scaleX = 1;
    private float scaleY = 1;
    private ImageView helpButton;
    private ImageView backButton;
    private TextView editButton;
    private ListView messageList;
    List<Messages> messages;
    private MessageAdapter adapter;
    private boolean deleteMode = false;
    private View footerView;
    private ProgressBar footerProgress;
    private TextView footerLoadingText, footerEmptyText;
    String lastId = "0";
    private boolean firstLoad = true;
    boolean footerHidden = false;
    private boolean hasUnread = false;

    private boolean needRefresh = false;
    Handler handler = new NoticeListHandler(this);

    private void initData() {
        context = this;
        videoBiz = new VideoBiz();
        // Scale factors map the 1280x720 layout to the screen; a screen 1920 pixels wide gives
        // scaleX 1.5.
        scaleX = this.width / 1280f;
        scaleY = this.height / 720f;
        messages = new ArrayList<Messages>();
        // The starting Intent must carry extras; a missing is_have_unread key reads as false and
        // skips the unread fetch.
        hasUnread = getIntent().getExtras().getBoolean("is_have_unread");
    }

    private void positionView(View v, int index) {
        videoBiz.setViewPosition(v, index, BoxLayouts.ribbonRects, scaleX,
                scaleY, 0, 0, 1);
    }

    private void deleteMessagesOnServer(String oids) {
        Thread t = new Thread(new NoticeDeleteTask(this, oids));
        t.start();
    }

    private void initViews() {
        setTopView("正在加载中，请稍后...");
        messageList = (ListView) findViewById(R.id.message_list);
        editButton = (TextView) findViewById(R.id.top_image_text);
        backButton = (ImageView) findViewById(R.id.back_button);
        videoBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
        helpButton = (ImageView) findViewById(R.id.help_button);
        footerView = View.inflate(context, R.layout.load_more, null);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.progress_bar);
        footerLoadingText = (TextView) footerView.findViewById(R.id.load_more_tv);
        footerEmptyText = (TextView) footerView.findViewById(R.id.load_more_tv_empty);
        // The footer is added before refreshAdapter first attaches an adapter, since older
        // ListView versions reject footers added after setAdapter.
        messageList.addFooterView(footerView);
        loadMessages();
        if(hasUnread){
        	loadUnreadMessages();
        }
        setScrollListener();
        editButton.setLayoutParams(LayoutParameters
                .setViewWidthAndHeightParams4(148, 71, scaleX, scaleY));
        positionView(helpButton, 0);
        backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
    }

    @SuppressWarnings("unchecked")
    private void deleteSelected() {
        List<Integer> pos = new ArrayList<Integer>();
        if (adapter != null) {
            pos = adapter.getPosition();
        }
        if (pos != null && pos.size() > 0) {
            int cnt = pos.size();
            StringBuffer oids = new StringBuffer();
            List<String> deleteOids = new ArrayList<String>();
            for (int i = 0; i < cnt; i++) {
                String oid = messages.get(pos.get(i)).getId();
                deleteOids.add(oid);
                if (i == cnt - 1) {
                    oids.append(oid);
                } else {
                    oids.append(oid + ",");
                }
            }
            deleteMessagesOnServer(oids.toString());
            adapter.clearSelection();
            // Removal matches by id rather than by saved position, because each remove shifts
            // later indices; only the first message with a given id is removed.
            for (int i = 0; i < deleteOids.size(); i++) {
                String id = deleteOids.get(i);
                for (int j = 0; j < messages.size(); j++) {
                    if (id.equals(messages.get(j).getId())) {
                        messages.remove(j);
                        break;
                    }
                }
            }
            editButton.setText("删除");
            refreshDeleteState();
        } else {
            editButton.setText("删除");
            refreshDeleteState();
        }
    }

    /**
     * Pushes the current deleteMode into the adapter, redraws it, and hides the base class's
     * progress overlay if a load left it showing.
     */
    private void refreshDeleteState() {
        if (adapter != null) {
            adapter.setDelete(deleteMode);
            adapter.notifyDataSetChanged();
        }
        if (rlDefineProgress.getVisibility() == View.VISIBLE) {
            rlDefineProgress.setVisibility(View.GONE);
        }
    }

    final void showFooter() {
        footerView.setVisibility(View.VISIBLE);
        footerProgress.setVisibility(View.VISIBLE);
        footerLoadingText.setVisibility(View.VISIBLE);
        footerEmptyText.setVisibility(View.INVISIBLE);
    }

    private void setScrollListener() {
        messageList.setOnScrollListener(new NoticeScrollListener(this));
    }

    /**
     * Without a connection this does nothing, leaving the list and overlay as they are; otherwise
     * it shows the overlay and loads on a new thread.
     */
    final void loadMessages() {
        if (new MyToast().hasInternetConnection(context)) {
            rlDefineProgress.setVisibility(View.VISIBLE);
            startAnimationView();
            Thread t = new Thread(new NoticeLoadTask(this));
            t.start();
        }
    }

    private void loadUnreadMessages() {
        if (new MyToast().hasInternetConnection(context) && User.isLogin(context)) {
            Thread t = new Thread(new UnreadNoticeTask(this));
            t.start();
        }
    }

    final void hideFooter() {
        // Only the first call sets footerHidden; later calls just hide the footer again.
        if (firstLoad) {
            footerHidden = true;
            firstLoad = false;
        }
        // Negative top padding equal to the footer's height collapses it as well as hiding it.
        footerView.setPadding(0, -1 * footerView.getHeight(), 0, 0);
        footerView.setVisibility(View.GONE);
    }

    final void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            // The adapter is created once and wraps the same messages list, so later changes need
            // only notifyDataSetChanged.
            adapter = new MessageAdapter(context, messages, deleteMode,
                    commonPath);
            messageList.setAdapter(adapter);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                needRefresh = true;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == editButton) {
            // The first tap enters delete mode and relabels the button; the second tap leaves it
            // and deletes whatever is selected.
            deleteMode = !deleteMode;
            if (deleteMode) {
                editButton.setText("确定");
            }
            if (deleteMode) {
                refreshDeleteState();
            } else {
                deleteSelected();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintop);
        initData();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set by onActivityResult for request code 2, and cleared before reloading so that one
        // result triggers one reload.
        if (needRefresh) {
            needRefresh = false;
            loadMessages();
        }
    }

}
