/*
 * Looks up each view of a comment row by id inside the given root view and stores it in the
 * matching field of a CommentParentHolder.ViewHolder, then clears those fields on unbind. The
 * constructor fills all eight fields at once. unbind may run only once afterwards, because a
 * second call finds target already null and throws.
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

public class CommentParentHolder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private CommentParentHolder.ViewHolder target;

  @UiThread
  public CommentParentHolder$ViewHolder_ViewBinding(CommentParentHolder.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, and castView throws if the view is
    // not of the stated class. The quoted field name goes into that error message. A layout
    // missing any of these ids therefore fails here, at construction, not at first use.
    target.mUserHead = Utils.castView(
        Utils.findRequiredView(source, R.id.player_detail_comment_iv, "field 'mUserHead'"), R.id.player_detail_comment_iv, "field 'mUserHead'", ImageView.class);
    target.mUserName = Utils.castView(
        Utils.findRequiredView(source, R.id.player_detail_comment_name_tv, "field 'mUserName'"), R.id.player_detail_comment_name_tv, "field 'mUserName'", TextView.class);
    target.mThumbUpWidget = Utils.castView(
        Utils.findRequiredView(source, R.id.player_detail_comment_thubm, "field 'mThumbUpWidget'"), R.id.player_detail_comment_thubm, "field 'mThumbUpWidget'", ImageView.class);
    target.mCommentStr = Utils.castView(
        Utils.findRequiredView(source, R.id.player_detail_comment_str_tv, "field 'mCommentStr'"), R.id.player_detail_comment_str_tv, "field 'mCommentStr'", CommentContentView.class);
    target.mThumbCount = Utils.castView(
        Utils.findRequiredView(source, R.id.player_detail_comment_thubm_count, "field 'mThumbCount'"), R.id.player_detail_comment_thubm_count, "field 'mThumbCount'", TextView.class);
    target.mLlContentLayout = Utils.castView(
        Utils.findRequiredView(source, R.id.ll_content_layout, "field 'mLlContentLayout'"), R.id.ll_content_layout, "field 'mLlContentLayout'", LinearLayout.class);
    target.mLlThumbUpWidget = Utils.castView(
        Utils.findRequiredView(source, R.id.ll_player_detail_comment_thubm, "field 'mLlThumbUpWidget'"), R.id.ll_player_detail_comment_thubm, "field 'mLlThumbUpWidget'", LinearLayout.class);
    target.mItemRootLayout = Utils.castView(
        Utils.findRequiredView(source, R.id.item_root_layout, "field 'mItemRootLayout'"), R.id.item_root_layout, "field 'mItemRootLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    // Target is read and nulled before the fields are cleared, so a second call throws instead of
    // repeating.
    CommentParentHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these references dropped, the holder no longer keeps the row's views reachable.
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
