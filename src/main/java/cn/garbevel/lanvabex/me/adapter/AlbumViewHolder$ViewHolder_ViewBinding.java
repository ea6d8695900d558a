/*
 * Connects each view field of AlbumViewHolder.ViewHolder to its view in an inflated row, and later
 * releases those links. The constructor looks up every id inside the given row view, checks the
 * view's type and stores it in the matching field of the target holder. unbind() then clears the
 * stored target and sets every one of those fields back to null. The target reference doubles as a
 * flag, so unbind() works once and fails on any later call.
 */
package cn.garbevel.lanvabex.me.adapter;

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

import cn.garbevel.lanvabex.widget.MeScoreWidget;
import cn.garbevel.lanvabex.widget.NiceIconView;
import cn.garbevel.lanvabex.widget.ScrollEditText;
import cn.lanvabex.lib.widget.DrawableTextView;

import com.talmevo.jsbridge.R;

public class AlbumViewHolder$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. It is non-null from construction until the first unbind() and null
     * afterwards; unbind() reads it to detect a repeated call.
     */
    private AlbumViewHolder.ViewHolder target;

    /**
     * Runs on the main thread because it reads views from the row hierarchy. Every listed id must
     * exist in the row, or construction stops at the first id that is missing.
     */
    @UiThread
    public AlbumViewHolder$ViewHolder_ViewBinding(AlbumViewHolder.ViewHolder target, View source) {
        this.target = target;
        
        // findRequiredViewAsType searches source for the id and casts the result. A missing id or
        // a view of a different class raises an exception whose message contains the quoted field
        // description, so the layout and this list must change together.
        target.main_me_old_item_container = Utils.findRequiredViewAsType(source, R.id.main_me_old_item_container, "field 'main_me_old_item_container'", ConstraintLayout.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
        target.viewNiceAlbumIcon = Utils.findRequiredViewAsType(source, R.id.view_nice_album_icon, "field 'viewNiceAlbumIcon'", NiceIconView.class);
        target.ivAlbumCover = Utils.findRequiredViewAsType(source, R.id.iv_album_cover, "field 'ivAlbumCover'", ImageView.class);
        target.tvAlbumTitle = Utils.findRequiredViewAsType(source, R.id.tv_album_title, "field 'tvAlbumTitle'", TextView.class);
        target.tvAlbumViews = Utils.findRequiredViewAsType(source, R.id.tv_album_views, "field 'tvAlbumViews'", TextView.class);
        target.tvAlbumLikes = Utils.findRequiredViewAsType(source, R.id.tv_album_likes, "field 'tvAlbumLikes'", TextView.class);
        target.tvAlbumCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_album_comment_num, "field 'tvAlbumCommentNum'", TextView.class);
        target.tvAlbumShareNum = Utils.findRequiredViewAsType(source, R.id.tv_album_share_num, "field 'tvAlbumShareNum'", TextView.class);
        target.tvToolbarMore = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_more, "field 'tvToolbarMore'", DrawableTextView.class);
        target.tvToolbarModify = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_modify, "field 'tvToolbarModify'", DrawableTextView.class);
        target.tvToolbarShare = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_share, "field 'tvToolbarShare'", DrawableTextView.class);
        target.btnPublicAlbum = Utils.findRequiredViewAsType(source, R.id.btn_public_album, "field 'btnPublicAlbum'", Button.class);
        target.tvBanNotice = Utils.findRequiredViewAsType(source, R.id.tv_ban_notice, "field 'tvBanNotice'", TextView.class);
        target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
        target.tvBanHelp = Utils.findRequiredViewAsType(source, R.id.tv_ban_help, "field 'tvBanHelp'", TextView.class);
        target.rlSmectite = Utils.findRequiredViewAsType(source, R.id.rl_smectite, "field 'rlSmectite'", RelativeLayout.class);
        target.tvMakeTime = Utils.findRequiredViewAsType(source, R.id.tv_make_time, "field 'tvMakeTime'", TextView.class);
        target.tvTpl = Utils.findRequiredViewAsType(source, R.id.tv_tpl, "field 'tvTpl'", TextView.class);
        target.segCoverView = Utils.findRequiredViewAsType(source, R.id.seg_cover_view, "field 'segCoverView'", RelativeLayout.class);
        // These three are ConstraintLayout Group views. The adapter only toggles their visibility,
        // and a Group passes that visibility on to each view it references.
        target.segCoverCreatingGroup = Utils.findRequiredViewAsType(source, R.id.seg_cover_creating_group, "field 'segCoverCreatingGroup'", Group.class);
        target.segCoverCreatErrorGroup = Utils.findRequiredViewAsType(source, R.id.seg_cover_create_error_group, "field 'segCoverCreatErrorGroup'", Group.class);
        target.segCoverMakeTime = Utils.findRequiredViewAsType(source, R.id.seg_cover_make_time, "field 'segCoverMakeTime'", TextView.class);
        target.segmentLeftBtn = Utils.findRequiredViewAsType(source, R.id.segment_left_btn, "field 'segmentLeftBtn'", Button.class);
        target.segmentRightBtn = Utils.findRequiredViewAsType(source, R.id.segment_right_btn, "field 'segmentRightBtn'", Button.class);
        target.segmentCoverCreateErrorContent = Utils.findRequiredViewAsType(source, R.id.segment_cover_create_error_content, "field 'segmentCoverCreateErrorContent'", TextView.class);
        target.main_album_nps_info_container = Utils.findRequiredViewAsType(source, R.id.main_album_nps_info_container, "field 'main_album_nps_info_container'", ConstraintLayout.class);
        target.nps_content = Utils.findRequiredViewAsType(source, R.id.nps_content, "field 'nps_content'", RecyclerView.class);
        target.nps_top_title_tv = Utils.findRequiredViewAsType(source, R.id.nps_top_title_tv, "field 'nps_top_title_tv'", TextView.class);
        target.nps_title_tv = Utils.findRequiredViewAsType(source, R.id.nps_title_tv, "field 'nps_title_tv'", TextView.class);
        target.nps_bottom_title_tv = Utils.findRequiredViewAsType(source, R.id.nps_bottom_title_tv, "field 'nps_bottom_title_tv'", TextView.class);
        target.nps_content_title_tv = Utils.findRequiredViewAsType(source, R.id.nps_content_title_tv, "field 'nps_content_title_tv'", TextView.class);
        target.nps_input_number_tv = Utils.findRequiredViewAsType(source, R.id.nps_input_number_tv, "field 'nps_input_number_tv'", TextView.class);
        // The field types here must match the classes used in the row layout exactly, because the
        // cast checks the declared class. This covers the custom widgets MeScoreWidget and
        // ScrollEditText.
        target.nps_score_sw = Utils.findRequiredViewAsType(source, R.id.nps_score_sw, "field 'nps_score_sw'", MeScoreWidget.class);
        target.nps_input_et = Utils.findRequiredViewAsType(source, R.id.nps_input_et, "field 'nps_input_et'", ScrollEditText.class);
        target.nps_group = Utils.findRequiredViewAsType(source, R.id.nps_group, "field 'nps_group'", Group.class);
        target.nps_submit_btn = Utils.findRequiredViewAsType(source, R.id.nps_submit_btn, "field 'nps_submit_btn'", Button.class);
        target.nps_cancel_btn = Utils.findRequiredViewAsType(source, R.id.nps_cancel_btn, "field 'nps_cancel_btn'", Button.class);
    }

    /**
     * Any subclass that overrides this method must call it, or the holder keeps its view
     * references.
     */
    @Override
    @CallSuper
    public void unbind() {
        AlbumViewHolder.ViewHolder target = this.target;
        // A second call finds target already null and throws, so the owner must unbind only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the holder's fields are reset, so the null check above stops
        // any repeat call even while the reset below is still running.
        this.target = null;
        
        // Each field set earlier is reset here, so the holder no longer keeps the row's views
        // reachable. Every binding added to the constructor needs a matching line in this block.
        target.main_me_old_item_container = null;
        target.cardView = null;
        target.viewNiceAlbumIcon = null;
        target.ivAlbumCover = null;
        target.tvAlbumTitle = null;
        target.tvAlbumViews = null;
        target.tvAlbumLikes = null;
        target.tvAlbumCommentNum = null;
        target.tvAlbumShareNum = null;
        target.tvToolbarMore = null;
        target.tvToolbarModify = null;
        target.tvToolbarShare = null;
        target.btnPublicAlbum = null;
        target.tvBanNotice = null;
        target.llToolbar = null;
        target.tvBanHelp = null;
        target.rlSmectite = null;
        target.tvMakeTime = null;
        target.tvTpl = null;
        target.segCoverView = null;
        target.segCoverCreatingGroup = null;
        target.segCoverCreatErrorGroup = null;
        target.segCoverMakeTime = null;
        target.segmentLeftBtn = null;
        target.segmentRightBtn = null;
        target.segmentCoverCreateErrorContent = null;
        target.main_album_nps_info_container = null;
        target.nps_content = null;
        target.nps_top_title_tv = null;
        target.nps_title_tv = null;
        target.nps_bottom_title_tv = null;
        target.nps_content_title_tv = null;
        target.nps_input_number_tv = null;
        target.nps_score_sw = null;
        target.nps_input_et = null;
        target.nps_group = null;
        target.nps_submit_btn = null;
        target.nps_cancel_btn = null;
    }
}
