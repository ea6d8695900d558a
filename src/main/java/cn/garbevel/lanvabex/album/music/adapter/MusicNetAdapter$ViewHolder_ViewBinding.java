/*
 * Binding class for MusicNetAdapter$ViewHolder. Its constructor stores the holder and looks up
 * rl_parentView as a RelativeLayout, then throws a NullPointerException, so construction never
 * completes. unbind throws IllegalStateException on every call.
 */
package cn.garbevel.lanvabex.album.music.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.music.R;

public class MusicNetAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MusicNetAdapter$ViewHolder target;

    @UiThread
    public MusicNetAdapter$ViewHolder_ViewBinding(MusicNetAdapter$ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        RelativeLayout rl_parentView = Utils.findRequiredViewAsType(view, R.id.rl_parentView, "field 'rlParentView'", RelativeLayout.class);
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
