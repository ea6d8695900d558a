/*
 * Fills the view fields of SubFansViewBinder.ViewHolder from an inflated fan row, and clears them
 * again on request. ButterKnife.bind in the holder's constructor creates this object. The
 * constructor looks up each of the nine views by id and casts it to the field's type. unbind nulls
 * all nine fields and may run only once. Any layout used with this holder must contain every one
 * of these ids, or construction fails.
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

public class SubFansViewBinder$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound. It is set to null by unbind, and that null marks the bindings as
     * cleared.
     */
    private SubFansViewBinder.ViewHolder target;

    @UiThread
    public SubFansViewBinder$ViewHolder_ViewBinding(SubFansViewBinder.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        int fansImgId = R.id.item_fans_user_iv;
        viewHolder.mFansImg = Utils.castView(Utils.findRequiredView(view, fansImgId, "field 'mFansImg'"), fansImgId, "field 'mFansImg'", ImageView.class);
        int fansVipId = R.id.item_fans_user_vip;
        viewHolder.mFansVip = Utils.castView(Utils.findRequiredView(view, fansVipId, "field 'mFansVip'"), fansVipId, "field 'mFansVip'", ImageView.class);
        int fansHonourId = R.id.item_fans_honour_icon;
        viewHolder.mFansHonour = Utils.castView(Utils.findRequiredView(view, fansHonourId, "field 'mFansHonour'"), fansHonourId, "field 'mFansHonour'", ImageView.class);
        int fansNameId = R.id.item_fans_user_tv;
        viewHolder.mFansName = Utils.castView(Utils.findRequiredView(view, fansNameId, "field 'mFansName'"), fansNameId, "field 'mFansName'", TextView.class);
        int fansNumsId = R.id.item_fans_tv;
        viewHolder.mFansNumsTv = Utils.castView(Utils.findRequiredView(view, fansNumsId, "field 'mFansNumsTv'"), fansNumsId, "field 'mFansNumsTv'", TextView.class);
        int timeId = R.id.item_fans_time_tv;
        viewHolder.mTimeTv = Utils.castView(Utils.findRequiredView(view, timeId, "field 'mTimeTv'"), timeId, "field 'mTimeTv'", TextView.class);
        int followId = R.id.item_fans_follow_tv;
        viewHolder.mFollowTv = Utils.castView(Utils.findRequiredView(view, followId, "field 'mFollowTv'"), followId, "field 'mFollowTv'", TextView.class);
        int unFollowId = R.id.item_fans_unfollow_tv;
        viewHolder.mUnFollowTv = Utils.castView(Utils.findRequiredView(view, unFollowId, "field 'mUnFollowTv'"), unFollowId, "field 'mUnFollowTv'", TextView.class);
        int hintId = R.id.item_fans_user_hint_tv;
        viewHolder.mSubOrFollowHint = Utils.castView(Utils.findRequiredView(view, hintId, "field 'mSubOrFollowHint'"), hintId, "field 'mSubOrFollowHint'", TextView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        SubFansViewBinder.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.mFansImg = null;
            viewHolder.mFansVip = null;
            viewHolder.mFansHonour = null;
            viewHolder.mFansName = null;
            viewHolder.mFansNumsTv = null;
            viewHolder.mTimeTv = null;
            viewHolder.mFollowTv = null;
            viewHolder.mUnFollowTv = null;
            viewHolder.mSubOrFollowHint = null;
            return;
        }
        // Reached only when unbind has already run on this binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
