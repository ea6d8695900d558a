/*
 * Connects the view fields of AlbumViewHolder.ViewHolder to the views inside one inflated album
 * row, and can clear them again. The constructor looks up each id under the row's root view with
 * Utils.findRequiredView. It casts the result to the field's declared type with Utils.castView and
 * assigns it straight into the holder's package-private field. In ButterKnife, a missing id or a
 * view of an unrelated type throws IllegalStateException, and the quoted description names the
 * field in that message. The holder is kept as target so unbind can null the same fields later.
 * unbind works once per binding, and a second call throws.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.common.widget.NiceIconView;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.widget.MeScoreWidget;
import cn.garbevel.lanvabex.album.widget.ScrollEditText;
import cn.lanvabex.lib.widget.DrawableTextView;

/**
 * ButterKnife.bind finds this class by taking the holder's binary class name and adding
 * "_ViewBinding". Renaming this class, ViewHolder or its outer class breaks that lookup at run
 * time.
 */
public class AlbumViewHolder$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding filled. The first unbind sets it to null, and that null is
     * how a repeat call is detected.
     */
    private AlbumViewHolder.ViewHolder target;

    /**
     * Touches views, so it must run on the UI thread. view is the row root inflated in
     * onCreateViewHolder, and every lookup searches beneath it. No assignment depends on another,
     * so their order carries no meaning.
     */
    @UiThread
    public AlbumViewHolder$ViewHolder_ViewBinding(AlbumViewHolder.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Each line follows one pattern: find the required view by id, then cast it to the field
        // type. The quoted text only feeds the exception message, which is why it repeats the
        // field name.
        viewHolder.main_me_old_item_container = Utils.castView(Utils.findRequiredView(view, R.id.main_me_old_item_container, "field 'main_me_old_item_container'"), R.id.main_me_old_item_container, "field 'main_me_old_item_container'", ConstraintLayout.class);
        viewHolder.cardView = Utils.castView(Utils.findRequiredView(view, R.id.card_view, "field 'cardView'"), R.id.card_view, "field 'cardView'", CardView.class);
        viewHolder.viewNiceAlbumIcon = Utils.castView(Utils.findRequiredView(view, R.id.view_nice_icon, "field 'viewNiceAlbumIcon'"), R.id.view_nice_icon, "field 'viewNiceAlbumIcon'", NiceIconView.class);
        viewHolder.ivAlbumCover = Utils.castView(Utils.findRequiredView(view, R.id.iv_album_cover, "field 'ivAlbumCover'"), R.id.iv_album_cover, "field 'ivAlbumCover'", ImageView.class);
        viewHolder.tvAlbumTitle = Utils.castView(Utils.findRequiredView(view, R.id.tv_album_title, "field 'tvAlbumTitle'"), R.id.tv_album_title, "field 'tvAlbumTitle'", TextView.class);
        viewHolder.tvAlbumViews = Utils.castView(Utils.findRequiredView(view, R.id.tv_album_views, "field 'tvAlbumViews'"), R.id.tv_album_views, "field 'tvAlbumViews'", TextView.class);
        viewHolder.tvAlbumLikes = Utils.castView(Utils.findRequiredView(view, R.id.tv_album_likes, "field 'tvAlbumLikes'"), R.id.tv_album_likes, "field 'tvAlbumLikes'", TextView.class);
        viewHolder.tvAlbumCommentNum = Utils.castView(Utils.findRequiredView(view, R.id.tv_album_comment_num, "field 'tvAlbumCommentNum'"), R.id.tv_album_comment_num, "field 'tvAlbumCommentNum'", TextView.class);
        viewHolder.tvAlbumShareNum = Utils.castView(Utils.findRequiredView(view, R.id.tv_album_share_num, "field 'tvAlbumShareNum'"), R.id.tv_album_share_num, "field 'tvAlbumShareNum'", TextView.class);
        viewHolder.tvToolbarMore = Utils.castView(Utils.findRequiredView(view, R.id.tv_toolbar_more, "field 'tvToolbarMore'"), R.id.tv_toolbar_more, "field 'tvToolbarMore'", DrawableTextView.class);
        viewHolder.tvToolbarModify = Utils.castView(Utils.findRequiredView(view, R.id.tv_toolbar_modify, "field 'tvToolbarModify'"), R.id.tv_toolbar_modify, "field 'tvToolbarModify'", DrawableTextView.class);
        viewHolder.tvToolbarShare = Utils.castView(Utils.findRequiredView(view, R.id.tv_toolbar_share, "field 'tvToolbarShare'"), R.id.tv_toolbar_share, "field 'tvToolbarShare'", DrawableTextView.class);
        // The public/private button is assigned here whether or not the row shows it. Visibility
        // is decided later in onBindViewHolder.
        viewHolder.btnPublicAlbum = Utils.castView(Utils.findRequiredView(view, R.id.btn_public_album, "field 'btnPublicAlbum'"), R.id.btn_public_album, "field 'btnPublicAlbum'", Button.class);
        viewHolder.tvBanNotice = Utils.castView(Utils.findRequiredView(view, R.id.tv_ban_notice, "field 'tvBanNotice'"), R.id.tv_ban_notice, "field 'tvBanNotice'", TextView.class);
        viewHolder.llToolbar = Utils.castView(Utils.findRequiredView(view, R.id.ll_toolbar, "field 'llToolbar'"), R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
        viewHolder.tvBanHelp = Utils.castView(Utils.findRequiredView(view, R.id.tv_ban_help, "field 'tvBanHelp'"), R.id.tv_ban_help, "field 'tvBanHelp'", TextView.class);
        viewHolder.rlSmectite = Utils.castView(Utils.findRequiredView(view, R.id.rl_smectite, "field 'rlSmectite'"), R.id.rl_smectite, "field 'rlSmectite'", RelativeLayout.class);
        viewHolder.tvMakeTime = Utils.castView(Utils.findRequiredView(view, R.id.tv_make_time, "field 'tvMakeTime'"), R.id.tv_make_time, "field 'tvMakeTime'", TextView.class);
        viewHolder.tvTpl = Utils.castView(Utils.findRequiredView(view, R.id.tv_tpl, "field 'tvTpl'"), R.id.tv_tpl, "field 'tvTpl'", TextView.class);
        viewHolder.segCoverView = Utils.castView(Utils.findRequiredView(view, R.id.segment_cover_view, "field 'segCoverView'"), R.id.segment_cover_view, "field 'segCoverView'", RelativeLayout.class);
        // Group is a ConstraintLayout helper rather than a drawn view, yet it is found by id the
        // same way. The layout must give it this id, or the lookup throws before the row can be
        // used.
        viewHolder.segCoverCreatingGroup = Utils.castView(Utils.findRequiredView(view, R.id.segment_cover_group_creating_group, "field 'segCoverCreatingGroup'"), R.id.segment_cover_group_creating_group, "field 'segCoverCreatingGroup'", Group.class);
        viewHolder.segCoverCreatErrorGroup = Utils.castView(Utils.findRequiredView(view, R.id.segment_cover_group_error_group, "field 'segCoverCreatErrorGroup'"), R.id.segment_cover_group_error_group, "field 'segCoverCreatErrorGroup'", Group.class);
        viewHolder.segCoverMakeTime = Utils.castView(Utils.findRequiredView(view, R.id.segment_cover_createing_time, "field 'segCoverMakeTime'"), R.id.segment_cover_createing_time, "field 'segCoverMakeTime'", TextView.class);
        viewHolder.segmentLeftBtn = Utils.castView(Utils.findRequiredView(view, R.id.segment_cover_view_left_btn, "field 'segmentLeftBtn'"), R.id.segment_cover_view_left_btn, "field 'segmentLeftBtn'", Button.class);
        viewHolder.segmentRightBtn = Utils.castView(Utils.findRequiredView(view, R.id.segment_cover_view_right_btn, "field 'segmentRightBtn'"), R.id.segment_cover_view_right_btn, "field 'segmentRightBtn'", Button.class);
        viewHolder.segmentCoverCreateErrorContent = Utils.castView(Utils.findRequiredView(view, R.id.segment_cover_create_error_content, "field 'segmentCoverCreateErrorContent'"), R.id.segment_cover_create_error_content, "field 'segmentCoverCreateErrorContent'", TextView.class);
        viewHolder.segmentCoverCreatingDot = Utils.castView(Utils.findRequiredView(view, R.id.segment_cover_creating_dot, "field 'segmentCoverCreatingDot'"), R.id.segment_cover_creating_dot, "field 'segmentCoverCreatingDot'", ImageView.class);
        viewHolder.tvCoverCreatingDot = Utils.castView(Utils.findRequiredView(view, R.id.tv_cover_creating_dot, "field 'tvCoverCreatingDot'"), R.id.tv_cover_creating_dot, "field 'tvCoverCreatingDot'", ImageView.class);
        // The fields from here on belong to the questionnaire section that bindNpsSection fills.
        // They are bound for every row even when the section stays hidden, so the row layout must
        // always contain them.
        viewHolder.main_album_nps_info_container = Utils.castView(Utils.findRequiredView(view, R.id.main_album_nps_info_container, "field 'main_album_nps_info_container'"), R.id.main_album_nps_info_container, "field 'main_album_nps_info_container'", ConstraintLayout.class);
        viewHolder.nps_content = Utils.castView(Utils.findRequiredView(view, R.id.nps_content, "field 'nps_content'"), R.id.nps_content, "field 'nps_content'", RecyclerView.class);
        viewHolder.nps_top_title_tv = Utils.castView(Utils.findRequiredView(view, R.id.nps_top_title_tv, "field 'nps_top_title_tv'"), R.id.nps_top_title_tv, "field 'nps_top_title_tv'", TextView.class);
        viewHolder.nps_title_tv = Utils.castView(Utils.findRequiredView(view, R.id.nps_title_tv, "field 'nps_title_tv'"), R.id.nps_title_tv, "field 'nps_title_tv'", TextView.class);
        viewHolder.nps_bottom_title_tv = Utils.castView(Utils.findRequiredView(view, R.id.nps_bottom_title_tv, "field 'nps_bottom_title_tv'"), R.id.nps_bottom_title_tv, "field 'nps_bottom_title_tv'", TextView.class);
        viewHolder.nps_content_title_tv = Utils.castView(Utils.findRequiredView(view, R.id.nps_content_title_tv, "field 'nps_content_title_tv'"), R.id.nps_content_title_tv, "field 'nps_content_title_tv'", TextView.class);
        viewHolder.nps_input_number_tv = Utils.castView(Utils.findRequiredView(view, R.id.nps_input_number_tv, "field 'nps_input_number_tv'"), R.id.nps_input_number_tv, "field 'nps_input_number_tv'", TextView.class);
        // The cast checks the found view against MeScoreWidget with the same rule as for platform
        // views. A subclass passes; an unrelated view type throws.
        viewHolder.nps_score_sw = Utils.castView(Utils.findRequiredView(view, R.id.nps_score_sw, "field 'nps_score_sw'"), R.id.nps_score_sw, "field 'nps_score_sw'", MeScoreWidget.class);
        viewHolder.nps_input_et = Utils.castView(Utils.findRequiredView(view, R.id.nps_input_et, "field 'nps_input_et'"), R.id.nps_input_et, "field 'nps_input_et'", ScrollEditText.class);
        viewHolder.nps_group = Utils.castView(Utils.findRequiredView(view, R.id.nps_group, "field 'nps_group'"), R.id.nps_group, "field 'nps_group'", Group.class);
        viewHolder.nps_submit_btn = Utils.castView(Utils.findRequiredView(view, R.id.nps_submit_btn, "field 'nps_submit_btn'"), R.id.nps_submit_btn, "field 'nps_submit_btn'", Button.class);
        viewHolder.nps_cancel_btn = Utils.castView(Utils.findRequiredView(view, R.id.nps_cancel_btn, "field 'nps_cancel_btn'"), R.id.nps_cancel_btn, "field 'nps_cancel_btn'", Button.class);
        // The republish panel, button and error text are used only by the local-entry failure path
        // of onBindViewHolder. They are still required here like every other field.
        viewHolder.rlRepublish = Utils.castView(Utils.findRequiredView(view, R.id.rl_republish, "field 'rlRepublish'"), R.id.rl_republish, "field 'rlRepublish'", RelativeLayout.class);
        viewHolder.btnRepublish = Utils.castView(Utils.findRequiredView(view, R.id.btn_republish, "field 'btnRepublish'"), R.id.btn_republish, "field 'btnRepublish'", Button.class);
        viewHolder.tvErrorMsg = Utils.castView(Utils.findRequiredView(view, R.id.tv_error_msg, "field 'tvErrorMsg'"), R.id.tv_error_msg, "field 'tvErrorMsg'", TextView.class);
    }

    /**
     * Releases the holder's references to the row's views, so these fields no longer keep the view
     * tree reachable through the holder.
     */
    @Override
    @CallSuper
    public final void unbind() {
        // Read into a local first so the fields can be cleared after target has already been set
        // to null.
        AlbumViewHolder.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            // target is cleared before the fields, so the null check above catches any later call,
            // even if a line below were to throw.
            this.target = null;
            viewHolder.main_me_old_item_container = null;
            viewHolder.cardView = null;
            viewHolder.viewNiceAlbumIcon = null;
            viewHolder.ivAlbumCover = null;
            viewHolder.tvAlbumTitle = null;
            viewHolder.tvAlbumViews = null;
            viewHolder.tvAlbumLikes = null;
            viewHolder.tvAlbumCommentNum = null;
            viewHolder.tvAlbumShareNum = null;
            viewHolder.tvToolbarMore = null;
            viewHolder.tvToolbarModify = null;
            viewHolder.tvToolbarShare = null;
            viewHolder.btnPublicAlbum = null;
            viewHolder.tvBanNotice = null;
            viewHolder.llToolbar = null;
            viewHolder.tvBanHelp = null;
            viewHolder.rlSmectite = null;
            viewHolder.tvMakeTime = null;
            viewHolder.tvTpl = null;
            viewHolder.segCoverView = null;
            viewHolder.segCoverCreatingGroup = null;
            viewHolder.segCoverCreatErrorGroup = null;
            viewHolder.segCoverMakeTime = null;
            viewHolder.segmentLeftBtn = null;
            viewHolder.segmentRightBtn = null;
            viewHolder.segmentCoverCreateErrorContent = null;
            viewHolder.segmentCoverCreatingDot = null;
            viewHolder.tvCoverCreatingDot = null;
            viewHolder.main_album_nps_info_container = null;
            viewHolder.nps_content = null;
            viewHolder.nps_top_title_tv = null;
            viewHolder.nps_title_tv = null;
            viewHolder.nps_bottom_title_tv = null;
            viewHolder.nps_content_title_tv = null;
            viewHolder.nps_input_number_tv = null;
            viewHolder.nps_score_sw = null;
            viewHolder.nps_input_et = null;
            viewHolder.nps_group = null;
            viewHolder.nps_submit_btn = null;
            viewHolder.nps_cancel_btn = null;
            viewHolder.rlRepublish = null;
            viewHolder.btnRepublish = null;
            viewHolder.tvErrorMsg = null;
            return;
        }
        // Reached only on a repeat call, because the constructor always sets target to the holder
        // it filled.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
