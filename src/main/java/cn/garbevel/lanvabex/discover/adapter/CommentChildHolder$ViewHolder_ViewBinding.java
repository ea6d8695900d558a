/*
 * Attaches the view fields of a comment-reply row holder to the views in its inflated row and
 * later detaches them. The constructor looks up each required view by id under the given root,
 * casts it to the field's type and stores it on the holder. unbind drops the holder reference and
 * nulls the same eight fields, so it works once per binding.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.widget.CommentContentView;

public class CommentChildHolder$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills; it stays set until unbind, and null afterwards marks
     * the bindings as cleared.
     */
    private CommentChildHolder.ViewHolder target;

    @UiThread
    public CommentChildHolder$ViewHolder_ViewBinding(CommentChildHolder.ViewHolder target, View source) {
        this.target = target;
        
        // ButterKnife's findRequiredView fails with an error naming the quoted field when the id
        // is absent from the row, and castView fails the same way when the view is of another
        // type, so a layout change surfaces here rather than as a later null.
        target.mUserHead = Utils.castView(Utils.findRequiredView(source, R.id.player_detail_comment_iv, "field 'mUserHead'"), R.id.player_detail_comment_iv, "field 'mUserHead'", ImageView.class);
        target.mUserName = Utils.castView(Utils.findRequiredView(source, R.id.player_detail_comment_name_tv, "field 'mUserName'"), R.id.player_detail_comment_name_tv, "field 'mUserName'", TextView.class);
        target.mThumbUpWidget = Utils.castView(Utils.findRequiredView(source, R.id.player_detail_comment_thubm, "field 'mThumbUpWidget'"), R.id.player_detail_comment_thubm, "field 'mThumbUpWidget'", ImageView.class);
        target.mCommentStr = Utils.castView(Utils.findRequiredView(source, R.id.player_detail_comment_str_tv, "field 'mCommentStr'"), R.id.player_detail_comment_str_tv, "field 'mCommentStr'", CommentContentView.class);
        target.mThumbCount = Utils.castView(Utils.findRequiredView(source, R.id.player_detail_comment_thubm_count, "field 'mThumbCount'"), R.id.player_detail_comment_thubm_count, "field 'mThumbCount'", TextView.class);
        target.mLlContentLayout = Utils.castView(Utils.findRequiredView(source, R.id.ll_content_layout, "field 'mLlContentLayout'"), R.id.ll_content_layout, "field 'mLlContentLayout'", LinearLayout.class);
        target.mLlThumbUpWidget = Utils.castView(Utils.findRequiredView(source, R.id.ll_player_detail_comment_thubm, "field 'mLlThumbUpWidget'"), R.id.ll_player_detail_comment_thubm, "field 'mLlThumbUpWidget'", LinearLayout.class);
        target.mItemRootLayout = Utils.castView(Utils.findRequiredView(source, R.id.item_root_layout, "field 'mItemRootLayout'"), R.id.item_root_layout, "field 'mItemRootLayout'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        CommentChildHolder.ViewHolder target = this.target;
        // A second unbind throws instead of silently nulling fields that another binding may have
        // set.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so this binding object no longer keeps the
        // holder reachable.
        this.target = null;

        target.mUserHead = null;
        target.mUserName = null;
        target.mThumbUpWidget = null;
        target.mCommentStr = null;
        target.mThumbCount = null;
        target.mLlContentLayout = null;
        target.mLlThumbUpWidget = null;
        target.mItemRootLayout = null;
    }
}
