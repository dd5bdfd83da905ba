/*
 * Shows a list for page 4 of EbookAfricaGameActivity. The title comes from pageTitles[4], the rows
 * from pageDescs[4] split on ';', and the audio file names from pageNotes[4] split the same way.
 * The rows go into a ChoicePanel kept in the static adapter field. The play button plays the first
 * audio file. The one MediaPlayer is paused in onPause and released when the page is hidden or the
 * fragment is destroyed; context must come from onAttach before onCreateView.
 */
package com.renlavex.raz.colorgame;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.renlavex.raz.R;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ImageLayouts;
import com.renlavex.raz.ebook_africa.activity.EbookAfricaGameActivity;
import com.renlavex.raz.utils.CommonAfrica;

import java.util.ArrayList;
import java.util.List;

public class StoryListFragment extends Fragment implements View.OnClickListener {
    private Context context;
    private View rootView;
    private float scaleX = 1;
    private float scaleY = 1;

    private View titleView;
    private TextView titleText;
    private ListView listView;

    private Button playButton;

    private MediaPlayer mediaPlayer = null;

    /**
     * Static, so it outlives this instance. onDestroy clears it only while this fragment's list
     * still uses it, so an adapter set by a newer instance survives.
     */
    public static ChoicePanel adapter;

    private List<String> items;

    /**
     * File names relative to CommonAfrica.path_game, one per ';'-separated entry; only entry 0 is
     * played here.
     */
    String[] audioPaths;

    int[] imageIds = {R.drawable.choose1, R.drawable.choose2, R.drawable.choose3, R.drawable.choose4};

    private VideoBiz videoBiz;

    /**
     * Must run before bindViews, which adds to items and uses videoBiz and the scale factors.
     */
    private void initScreen() {
        videoBiz = new VideoBiz();
        items = new ArrayList<String>();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Maps the 1280x720 design size to this screen; for example, 1920x1080 gives 1.5 on both
        // axes.
        scaleX = screenWidth / 1280f;
        scaleY = screenHeight / 720f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initScreen();
        rootView = inflater.inflate(R.layout.a_afbook_list_main, container, false);
        bindViews();
        return rootView;
    }

    private void placeView(View child, int index) {
        // Uses ImageLayouts.loadingRects; only index 0, the title's rect, is used here.
        videoBiz.setViewPosition(child, index, ImageLayouts.loadingRects, scaleX, scaleY, 0, 0, 1);
    }

    final void playSound(String path) {
        // Whatever player ActivityBiz.playSoundMusic returns replaces the field, so later pause
        // and release calls act on it.
        mediaPlayer = ActivityBiz.playSoundMusic(mediaPlayer, path);
    }

    private void bindViews() {
        titleView = rootView.findViewById(R.id.f_afbook_list_main_title);
        titleText = (TextView) rootView.findViewById(R.id.f_afbook_list_main_title_text);
        listView = (ListView) rootView.findViewById(R.id.f_afbook_list_main_list);
        playButton = (Button) rootView.findViewById(R.id.f_afbook_list_main_music);

        String titleString = EbookAfricaGameActivity.pageTitles[4];
        titleText.setText(titleString);
        String itemString = EbookAfricaGameActivity.pageDescs[4];
        // For example, "a;b;c" yields three rows. String.split drops trailing empty entries, and a
        // string without ';' gives a single row.
        String[] strings = itemString.split(";");
        String mString = EbookAfricaGameActivity.pageNotes[4];
        audioPaths = mString.split(";");
        if (strings != null && strings.length > 0) {
            for (int i = 0; i < strings.length; i++) {
                items.add(strings[i]);
            }
        }
        // The same items list built above backs the adapter, and the fragment itself is passed in
        // with it.
        adapter = new ChoicePanel(this, context, items);
        listView.setAdapter(adapter);

        placeView(titleView, 0);

        playButton.setOnClickListener(this);
    }

    private void releasePlayer() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            releasePlayer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
        if (listView != null && listView.getAdapter() == adapter) {
            adapter = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only pauses the player; it is released later in onDestroy or when the page is hidden.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // Plays only the first audio entry and does nothing when audioPaths is empty.
        if (v == playButton) {
            if (audioPaths != null && audioPaths.length > 0)
                playSound(CommonAfrica.path_game + audioPaths[0]);

        }
    }
}
