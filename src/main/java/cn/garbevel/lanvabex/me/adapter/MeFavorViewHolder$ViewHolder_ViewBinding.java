/*
 * Finds the twelve views of a favorites grid item by id, stores them in
 * MeFavorViewHolder.ViewHolder, and clears all twelve again on unbind.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

public class MeFavorViewHolder$ViewHolder_ViewBinding implements Unbinder {
    private MeFavorViewHolder.ViewHolder target;

    @UiThread
    public MeFavorViewHolder$ViewHolder_ViewBinding(MeFavorViewHolder.ViewHolder target, View source) {
        this.target = target;

        // Each view is required: a missing id, or a view of the wrong class in the item layout,
        // throws when the holder is built, and the message names the field given in the
        // description string.
        target.iv_recommend_card = Utils.castView(Utils.findRequiredView(source, R.id.iv_recommend_card, "field 'iv_recommend_card'"), R.id.iv_recommend_card, "field 'iv_recommend_card'", CardView.class);
        target.iv_recommend_cover = Utils.castView(Utils.findRequiredView(source, R.id.iv_recommend_cover, "field 'iv_recommend_cover'"), R.id.iv_recommend_cover, "field 'iv_recommend_cover'", ImageView.class);
        target.tv_title = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_user_header = Utils.castView(Utils.findRequiredView(source, R.id.iv_user_header, "field 'iv_user_header'"), R.id.iv_user_header, "field 'iv_user_header'", ImageView.class);
        // The field tvUserNice is bound to the id tv_user_nick. The field name and id differ, so
        // renaming either one must keep this pairing.
        target.tvUserNice = Utils.castView(Utils.findRequiredView(source, R.id.tv_user_nick, "field 'tvUserNice'"), R.id.tv_user_nick, "field 'tvUserNice'", TextView.class);
        target.iv_favor = Utils.castView(Utils.findRequiredView(source, R.id.iv_favor, "field 'iv_favor'"), R.id.iv_favor, "field 'iv_favor'", ImageView.class);
        target.tv_favor_num = Utils.castView(Utils.findRequiredView(source, R.id.tv_favor_num, "field 'tv_favor_num'"), R.id.tv_favor_num, "field 'tv_favor_num'", TextView.class);
        target.tv_views = Utils.castView(Utils.findRequiredView(source, R.id.tv_views, "field 'tv_views'"), R.id.tv_views, "field 'tv_views'", TextView.class);
        target.ivUserVipIcon = Utils.castView(Utils.findRequiredView(source, R.id.iv_user_vip_icon, "field 'ivUserVipIcon'"), R.id.iv_user_vip_icon, "field 'ivUserVipIcon'", ImageView.class);
        target.mDebugRecommandInfo = Utils.castView(Utils.findRequiredView(source, R.id.debug_recommend_info_tv, "field 'mDebugRecommandInfo'"), R.id.debug_recommend_info_tv, "field 'mDebugRecommandInfo'", TextView.class);
        target.rl_favor = Utils.castView(Utils.findRequiredView(source, R.id.rl_favor, "field 'rl_favor'"), R.id.rl_favor, "field 'rl_favor'", RelativeLayout.class);
        // The layout's root_view must be a ConstraintLayout for this cast to succeed.
        target.root_view = Utils.castView(Utils.findRequiredView(source, R.id.root_view, "field 'root_view'"), R.id.root_view, "field 'root_view'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        MeFavorViewHolder.ViewHolder target = this.target;
        // A second unbind throws here instead of nulling fields of a holder that was already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twelve fields are reset, so any use of them after unbind throws
        // NullPointerException.
        target.iv_recommend_card = null;
        target.iv_recommend_cover = null;
        target.tv_title = null;
        target.iv_user_header = null;
        target.tvUserNice = null;
        target.iv_favor = null;
        target.tv_favor_num = null;
        target.tv_views = null;
        target.ivUserVipIcon = null;
        target.mDebugRecommandInfo = null;
        target.rl_favor = null;
        target.root_view = null;
    }
}
