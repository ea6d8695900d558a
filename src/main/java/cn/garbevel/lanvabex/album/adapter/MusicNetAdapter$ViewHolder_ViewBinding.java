/*
 * Looks up the row's rl_parentView inside source and requires it to be a RelativeLayout; if the
 * view is missing or is another widget type, the lookup throws.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class MusicNetAdapter$ViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public MusicNetAdapter$ViewHolder_ViewBinding(MusicNetAdapter$ViewHolder target, View source) {
        RelativeLayout rlParentView = Utils.castView(Utils.findRequiredView(source, R.id.rl_parentView, "field 'rlParentView'"), R.id.rl_parentView, "field 'rlParentView'", RelativeLayout.class);
        throw null;
    }

    @Override
    @CallSuper
    public final void unbind() {
        throw new IllegalStateException("Bindings already cleared.");

    }
}
