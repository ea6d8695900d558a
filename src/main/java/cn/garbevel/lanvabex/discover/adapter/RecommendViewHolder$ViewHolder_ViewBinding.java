/*
 * Connects RecommendViewHolder.ViewHolder's view fields to the views of an inflated item layout,
 * and clears them again. The constructor looks up each id in source and casts the view to the
 * field's type. unbind releases those references and may run only once per binding.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

public class RecommendViewHolder$ViewHolder_ViewBinding implements Unbinder {
    private RecommendViewHolder.ViewHolder target;

    /**
     * Every lookup is required. If either recommend item layout lacks one of these eight ids, or
     * has a view of another type under it, ButterKnife throws here and the holder cannot be
     * created.
     */
    @UiThread
    public RecommendViewHolder$ViewHolder_ViewBinding(RecommendViewHolder.ViewHolder target, View source) {
        this.target = target;

        target.iv_favor = Utils.castView(Utils.findRequiredView(source, R.id.iv_favor, "field 'iv_favor'"), R.id.iv_favor, "field 'iv_favor'", ImageView.class);
        target.iv_user_header = Utils.castView(Utils.findRequiredView(source, R.id.iv_user_header, "field 'iv_user_header'"), R.id.iv_user_header, "field 'iv_user_header'", ImageView.class);
        target.tv_title = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_views = Utils.castView(Utils.findRequiredView(source, R.id.tv_views, "field 'tv_views'"), R.id.tv_views, "field 'tv_views'", TextView.class);
        target.tv_favor_num = Utils.castView(Utils.findRequiredView(source, R.id.tv_favor_num, "field 'tv_favor_num'"), R.id.tv_favor_num, "field 'tv_favor_num'", TextView.class);
        // The field tvUserNice is filled from the view with id tv_user_nick.
        target.tvUserNice = Utils.castView(Utils.findRequiredView(source, R.id.tv_user_nick, "field 'tvUserNice'"), R.id.tv_user_nick, "field 'tvUserNice'", TextView.class);
        target.ivUserVipIcon = Utils.castView(Utils.findRequiredView(source, R.id.iv_user_vip_icon, "field 'ivUserVipIcon'"), R.id.iv_user_vip_icon, "field 'ivUserVipIcon'", ImageView.class);
        // mDebugRecommandInfo is required as well, so the debug text view must exist in every item
        // layout even when it is hidden.
        target.mDebugRecommandInfo = Utils.castView(Utils.findRequiredView(source, R.id.debug_recommend_info_tv, "field 'mDebugRecommandInfo'"), R.id.debug_recommend_info_tv, "field 'mDebugRecommandInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        RecommendViewHolder.ViewHolder target = this.target;
        // A second unbind on the same binding throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind hit the check above. The fields are then
        // nulled so the holder no longer keeps the item views reachable.
        this.target = null;

        target.iv_favor = null;
        target.iv_user_header = null;
        target.tv_title = null;
        target.tv_views = null;
        target.tv_favor_num = null;
        target.tvUserNice = null;
        target.ivUserVipIcon = null;
        target.mDebugRecommandInfo = null;
    }
}
