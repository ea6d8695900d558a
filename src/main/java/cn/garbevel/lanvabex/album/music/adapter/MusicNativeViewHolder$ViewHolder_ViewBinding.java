/*
 * Attaches the widgets of a MusicNativeViewHolder.ViewHolder found in an inflated row and later
 * detaches them. The constructor assigns nine holder fields by resource id, and each lookup throws
 * when the view is absent or of the wrong type. unbind clears its stored holder and then sets
 * those same nine fields to null.
 */
package cn.garbevel.lanvabex.album.music.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.music.R;
import cn.garbevel.lanvabex.album.music.view.MusicPlayingView;

public class MusicNativeViewHolder$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes any repeat unbind throw.
     */
    private MusicNativeViewHolder.ViewHolder target;

    @UiThread
    public MusicNativeViewHolder$ViewHolder_ViewBinding(MusicNativeViewHolder.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.rlParentView = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.rl_parentView, "field 'rlParentView'", RelativeLayout.class);
        // vCircle is fetched as a plain View without a type cast.
        viewHolder.vCircle = Utils.findRequiredView(view, R.id.v_circle, "field 'vCircle'");
        ImageView ivMusicCover = Utils.findRequiredViewAsType(view, R.id.iv_music_cover, "field 'ivMusicCover'", ImageView.class);
        viewHolder.ivPlay = (ImageView) Utils.findRequiredViewAsType(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        viewHolder.tvName = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        viewHolder.tvSinger = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_singer, "field 'tvSinger'", TextView.class);
        viewHolder.tvDuration = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        viewHolder.tvOrderNum = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        viewHolder.musicPlaying = (MusicPlayingView) Utils.findRequiredViewAsType(view, R.id.music_playing, "field 'musicPlaying'", MusicPlayingView.class);
        viewHolder.btnUse = (Button) Utils.findRequiredViewAsType(view, R.id.btn_use, "field 'btnUse'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MusicNativeViewHolder.ViewHolder viewHolder = this.target;
        // Target is cleared next, so this check lets unbind succeed only once.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the fields drops the holder's references to the row's views.
        viewHolder.rlParentView = null;
        viewHolder.vCircle = null;
        viewHolder.ivPlay = null;
        viewHolder.tvName = null;
        viewHolder.tvSinger = null;
        viewHolder.tvDuration = null;
        viewHolder.tvOrderNum = null;
        viewHolder.musicPlaying = null;
        viewHolder.btnUse = null;
    }
}
