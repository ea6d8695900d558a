/*
 * Connects LiveOrderBinder.ViewHolder to its row. The constructor looks up the Banner and stores
 * it as mBanner. unbind drops the target and clears that field.
 */
package cn.lanvabex.lib.live.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.live.R;

import com.youth.banner.Banner;

public class LiveOrderBinder$ViewHolder_ViewBinding implements Unbinder {

    private LiveOrderBinder.ViewHolder target;

    @UiThread
    public LiveOrderBinder$ViewHolder_ViewBinding(LiveOrderBinder.ViewHolder target, View source) {
        this.target = target;

        // Throws if the row lacks this id or the view found is not a Banner.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.item_live_banner, "field 'mBanner'", Banner.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LiveOrderBinder.ViewHolder target = this.target;
        // unbind can run once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBanner = null;
    }
}
