/*
 * Looks up the eight views of a fan-list row by id, assigns them to FansViewBinder.ViewHolder
 * fields, and releases all of them on unbind.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

public class FansViewBinder$ViewHolder_ViewBinding implements Unbinder {
    private FansViewBinder.ViewHolder target;

    @UiThread
    public FansViewBinder$ViewHolder_ViewBinding(FansViewBinder.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another class. A
        // renamed layout id therefore fails at holder creation rather than on first use.
        target.mFansImg = Utils.castView(Utils.findRequiredView(source, R.id.item_fans_user_iv, "field 'mFansImg'"), R.id.item_fans_user_iv, "field 'mFansImg'", ImageView.class);
        target.mFansVip = Utils.castView(Utils.findRequiredView(source, R.id.item_fans_user_vip, "field 'mFansVip'"), R.id.item_fans_user_vip, "field 'mFansVip'", ImageView.class);
        target.mFansName = Utils.castView(Utils.findRequiredView(source, R.id.item_fans_user_tv, "field 'mFansName'"), R.id.item_fans_user_tv, "field 'mFansName'", TextView.class);
        target.mFansNumsTv = Utils.castView(Utils.findRequiredView(source, R.id.item_fans_tv, "field 'mFansNumsTv'"), R.id.item_fans_tv, "field 'mFansNumsTv'", TextView.class);
        target.mTimeTv = Utils.castView(Utils.findRequiredView(source, R.id.item_fans_time_tv, "field 'mTimeTv'"), R.id.item_fans_time_tv, "field 'mTimeTv'", TextView.class);
        target.mFollowTv = Utils.castView(Utils.findRequiredView(source, R.id.item_fans_follow_tv, "field 'mFollowTv'"), R.id.item_fans_follow_tv, "field 'mFollowTv'", TextView.class);
        target.mUnFollowTv = Utils.castView(Utils.findRequiredView(source, R.id.item_fans_unfollow_tv, "field 'mUnFollowTv'"), R.id.item_fans_unfollow_tv, "field 'mUnFollowTv'", TextView.class);
        // vBottomLine is held as a plain View, so this lookup needs no cast.
        target.vBottomLine = Utils.findRequiredView(source, R.id.vBottomLine, "field 'vBottomLine'");
    }

    @Override
    @CallSuper
    public final void unbind() {
        FansViewBinder.ViewHolder target = this.target;
        // unbind may run only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the holder's references to the row views; touching them after
        // unbind throws NullPointerException.
        target.mFansImg = null;
        target.mFansVip = null;
        target.mFansName = null;
        target.mFansNumsTv = null;
        target.mTimeTv = null;
        target.mFollowTv = null;
        target.mUnFollowTv = null;
        target.vBottomLine = null;
    }
}
