/*
 * Connects the head row's ViewHolder fields to the views of its inflated layout, and later
 * disconnects them. The constructor looks up each id under source with Utils.findRequiredView,
 * checks the view's class with Utils.castView, and stores the result in the matching field on
 * target. unbind first clears target and then nulls every field the constructor set. One instance
 * serves one holder, and unbind can succeed only once per instance.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.common.widget.NiceIconView;
import cn.garbevel.lanvabex.basicbussiness.R;

public class PlayerDetailHeadHolder$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled here. It is null after unbind, and that is how a repeated
     * unbind is detected.
     */
    private PlayerDetailHeadHolder.ViewHolder target;

    @UiThread
    public PlayerDetailHeadHolder$ViewHolder_ViewBinding(
            PlayerDetailHeadHolder.ViewHolder target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent under source, and castView throws when the
        // view is not the given class; the quoted field name is used in those error messages. So a
        // layout that lacks any of these eleven ids fails here, at construction, not later during
        // a bind.
        target.mTitle = Utils.castView(
                Utils.findRequiredView(source, R.id.player_detail_title_tv, "field 'mTitle'"),
                R.id.player_detail_title_tv, "field 'mTitle'", TextView.class);
        target.mStory = Utils.castView(
                Utils.findRequiredView(source, R.id.player_detail_subtitle_tv, "field 'mStory'"),
                R.id.player_detail_subtitle_tv, "field 'mStory'", TextView.class);
        target.mViewsCountTv = Utils.castView(
                Utils.findRequiredView(source, R.id.player_detail_play_count_tv, "field 'mViewsCountTv'"),
                R.id.player_detail_play_count_tv, "field 'mViewsCountTv'", TextView.class);
        target.mCreateTimeTv = Utils.castView(
                Utils.findRequiredView(source, R.id.player_detail_play_time_tv, "field 'mCreateTimeTv'"),
                R.id.player_detail_play_time_tv, "field 'mCreateTimeTv'", TextView.class);
        target.mTemplateNameTv = Utils.castView(
                Utils.findRequiredView(source, R.id.player_detail_template_tv, "field 'mTemplateNameTv'"),
                R.id.player_detail_template_tv, "field 'mTemplateNameTv'", TextView.class);
        // The id ends in _tv, but the cast is to ImageView, so the layout must declare this view
        // as an ImageView (or a subclass) or castView throws.
        target.mMoreIv = Utils.castView(
                Utils.findRequiredView(source, R.id.player_detail_more_tv, "field 'mMoreIv'"),
                R.id.player_detail_more_tv, "field 'mMoreIv'", ImageView.class);
        target.mCreateProduct = Utils.castView(
                Utils.findRequiredView(source, R.id.player_detail_create_tv, "field 'mCreateProduct'"),
                R.id.player_detail_create_tv, "field 'mCreateProduct'", TextView.class);
        target.mCountTv = Utils.castView(
                Utils.findRequiredView(source, R.id.player_detail_comment_count_tv, "field 'mCountTv'"),
                R.id.player_detail_comment_count_tv, "field 'mCountTv'", TextView.class);
        // The layout view must be a NiceIconView, because onBindViewHolder calls its
        // setDefaultValue and indentLabelAlt.
        target.playerDetailBottomNiceIcon = Utils.castView(
                Utils.findRequiredView(source, R.id.player_detail_bottom_nice_icon, "field 'playerDetailBottomNiceIcon'"),
                R.id.player_detail_bottom_nice_icon, "field 'playerDetailBottomNiceIcon'", NiceIconView.class);
        target.mMusicTv = Utils.castView(
                Utils.findRequiredView(source, R.id.player_detail_music_tv, "field 'mMusicTv'"),
                R.id.player_detail_music_tv, "field 'mMusicTv'", TextView.class);
        target.mThumbTv = Utils.castView(
                Utils.findRequiredView(source, R.id.player_detail_thumb_tv, "field 'mThumbTv'"),
                R.id.player_detail_thumb_tv, "field 'mThumbTv'", TextView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        // Copying target to a local lets the field be nulled first while the views are still
        // cleared through the local.
        PlayerDetailHeadHolder.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before touching the views means any later unbind call fails the check
        // above.
        this.target = null;
        // Releases each view reference the constructor stored, so the holder no longer points at
        // the layout's views.
        target.mTitle = null;
        target.mStory = null;
        target.mViewsCountTv = null;
        target.mCreateTimeTv = null;
        target.mTemplateNameTv = null;
        target.mMoreIv = null;
        target.mCreateProduct = null;
        target.mCountTv = null;
        target.playerDetailBottomNiceIcon = null;
        target.mMusicTv = null;
        target.mThumbTv = null;
    }
}
