/*
 * Binds and releases the two text views of a MusicFooterViewBinder.ViewHolder. The constructor
 * looks up each one by id as a TextView and fails if either is missing; unbind nulls both fields.
 */
package cn.garbevel.lanvabex.album.music.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.music.R;

public class MusicFooterViewBinder$ViewHolder_ViewBinding implements Unbinder {
    private MusicFooterViewBinder.ViewHolder target;

    @UiThread
    public MusicFooterViewBinder$ViewHolder_ViewBinding(MusicFooterViewBinder.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.tvTotalDuration = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_total_duration, "field 'tvTotalDuration'", TextView.class);
        viewHolder.tvAddMusic = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_add_music, "field 'tvAddMusic'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MusicFooterViewBinder.ViewHolder viewHolder = this.target;
        // Target is nulled right after this check, so only the first unbind gets through and any
        // later one throws.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewHolder.tvTotalDuration = null;
        viewHolder.tvAddMusic = null;
    }
}
