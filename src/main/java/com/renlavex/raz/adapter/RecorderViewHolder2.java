/*
 * Caches the child views of one recording row for RecorderListAdapter2, covering playback, teacher
 * review, coin reward, sharing, cover, lock and the selection check box. Listeners such as
 * RecorderItemClickListener and RecorderCommentPlayClickListener keep a holder and change its play
 * and review icons directly through these fields, so any icon change lands on the row this holder
 * belongs to.
 */
package com.renlavex.raz.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.custom.CYTextView;
import com.renlavex.raz.custom.ClickImageView;
import com.renlavex.raz.custom.DefineRoundImageView;

class RecorderViewHolder2 {
    ImageView commentPlayIcon;
    ClickImageView playButton, commentButton;
    TextView hintText, coinText, priceText, scoreText, commentText;
    RelativeLayout playLayout, commentLayout, coinLayout;
    ProgressBar playProgress, commentProgress, coinProgress;
    DefineRoundImageView avatarView;
    ClickImageView shareButton;
    TextView nameText;
    TextView dateText;
    TextView durationText;
    ClickImageView coverView;
    TextView countText;
    ImageView lockIcon;
    RelativeLayout ratingLayout;
    CheckBox selectBox;
    CYTextView titleView;
    RelativeLayout contentLayout, shareLayout, itemLayout, lockLayout, footerLayout;
    ImageView shareIcon;

    final RecorderListAdapter2 adapter;

    RecorderViewHolder2(RecorderListAdapter2 adapter) {
        this.adapter = adapter;
    }
}
