/*
 * Connects each view field of a MusicCollectViewBinder.ViewHolder to its widget in an inflated row
 * and later clears those fields. The constructor looks up fourteen views by resource id and casts
 * each to the field's type. unbind sets the same fourteen fields back to null. The holder
 * reference kept between the two calls is what allows unbind to run once and reject any repeat.
 */
package cn.garbevel.lanvabex.album.music.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.music.R;
import cn.garbevel.lanvabex.album.music.view.MusicPlayingView;

public class MusicCollectViewBinder$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; it becomes null once unbind has run, which is how a second unbind is
     * detected.
     */
    private MusicCollectViewBinder.ViewHolder target;

    @UiThread
    public MusicCollectViewBinder$ViewHolder_ViewBinding(MusicCollectViewBinder.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Each required lookup throws an exception naming the field when the id is missing from
        // the layout or the widget has another type, so a layout mismatch shows up at bind time
        // rather than as a null field later.
        viewHolder.rlParentView = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.rl_parentView, "field 'rlParentView'", RelativeLayout.class);
        // vCircle is only needed as a plain View, so it is fetched without a type cast.
        viewHolder.vCircle = Utils.findRequiredView(view, R.id.v_circle, "field 'vCircle'");
        viewHolder.music_collect_item_check = (CheckBox) Utils.findRequiredViewAsType(view, R.id.music_collect_item_check, "field 'music_collect_item_check'", CheckBox.class);
        viewHolder.ivMusicCover = (ImageView) Utils.findRequiredViewAsType(view, R.id.iv_music_cover, "field 'ivMusicCover'", ImageView.class);
        viewHolder.ivPlay = (ImageView) Utils.findRequiredViewAsType(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        viewHolder.tvName = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        viewHolder.tvSinger = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_singer, "field 'tvSinger'", TextView.class);
        viewHolder.tvDuration = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        viewHolder.tvOrderNum = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        viewHolder.musicPlaying = (MusicPlayingView) Utils.findRequiredViewAsType(view, R.id.music_playing, "field 'musicPlaying'", MusicPlayingView.class);
        viewHolder.btnUse = (Button) Utils.findRequiredViewAsType(view, R.id.btn_use, "field 'btnUse'", Button.class);
        viewHolder.ivCollect = (ImageView) Utils.findRequiredViewAsType(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        viewHolder.mAuthTipTv = (TextView) Utils.findRequiredViewAsType(view, R.id.collect_music_auth_tip_tv, "field 'mAuthTipTv'", TextView.class);
        viewHolder.tvLyrics = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_lyrics, "field 'tvLyrics'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MusicCollectViewBinder.ViewHolder viewHolder = this.target;
        // A second call fails loudly instead of doing nothing.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields, so the guard above trips on any later call; nulling
        // the fields drops the holder's references to the row's widgets.
        this.target = null;
        viewHolder.rlParentView = null;
        viewHolder.vCircle = null;
        viewHolder.music_collect_item_check = null;
        viewHolder.ivMusicCover = null;
        viewHolder.ivPlay = null;
        viewHolder.tvName = null;
        viewHolder.tvSinger = null;
        viewHolder.tvDuration = null;
        viewHolder.tvOrderNum = null;
        viewHolder.musicPlaying = null;
        viewHolder.btnUse = null;
        viewHolder.ivCollect = null;
        viewHolder.mAuthTipTv = null;
        viewHolder.tvLyrics = null;
    }
}
