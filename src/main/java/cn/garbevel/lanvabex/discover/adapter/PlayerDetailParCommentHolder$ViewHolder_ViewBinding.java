/*
 * Connects the parent-comment ViewHolder fields to the views of its inflated layout, and later
 * disconnects them. The constructor finds each id under source with Utils.findRequiredView and,
 * for typed fields, checks the class with Utils.castView before storing the view on target. unbind
 * nulls target and then every field the constructor set. A single instance can unbind only once.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.widget.ThumbUpWidget;

public class PlayerDetailParCommentHolder$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. It becomes null after unbind, which is how a repeated unbind is
     * caught.
     */
    private PlayerDetailParCommentHolder.ViewHolder target;

    @UiThread
    public PlayerDetailParCommentHolder$ViewHolder_ViewBinding(
            PlayerDetailParCommentHolder.ViewHolder target, View source) {
        this.target = target;

        // A missing id makes findRequiredView throw, and a view of the wrong class makes castView
        // throw; the quoted field name is used in the message. The layout must therefore contain
        // all ten ids with matching view types.
        target.mUserHead = Utils.castView(
                Utils.findRequiredView(source, R.id.player_detail_comment_iv, "field 'mUserHead'"),
                R.id.player_detail_comment_iv, "field 'mUserHead'", ImageView.class);
        target.mUserName = Utils.castView(
                Utils.findRequiredView(source, R.id.player_detail_comment_name_tv, "field 'mUserName'"),
                R.id.player_detail_comment_name_tv, "field 'mUserName'", TextView.class);
        // The layout view must be a ThumbUpWidget, because the bind code calls its showFavored,
        // showUnfavored, isFavored, addFavor and cancelFavor.
        target.mThumbUpWidget = Utils.castView(
                Utils.findRequiredView(source, R.id.player_detail_comment_thubm, "field 'mThumbUpWidget'"),
                R.id.player_detail_comment_thubm, "field 'mThumbUpWidget'", ThumbUpWidget.class);
        target.mCommentStr = Utils.castView(
                Utils.findRequiredView(source, R.id.player_detail_comment_str_tv, "field 'mCommentStr'"),
                R.id.player_detail_comment_str_tv, "field 'mCommentStr'", TextView.class);
        target.mCommentTimeTv = Utils.castView(
                Utils.findRequiredView(source, R.id.player_detail_comment_time_tv, "field 'mCommentTimeTv'"),
                R.id.player_detail_comment_time_tv, "field 'mCommentTimeTv'", TextView.class);
        target.mThumbCount = Utils.castView(
                Utils.findRequiredView(source, R.id.player_detail_comment_thubm_count, "field 'mThumbCount'"),
                R.id.player_detail_comment_thubm_count, "field 'mThumbCount'", TextView.class);
        // mDeadLineView is typed as plain View, so the found view is stored without a castView
        // check.
        target.mDeadLineView = Utils.findRequiredView(
                source, R.id.player_detail_comment_deadline, "field 'mDeadLineView'");
        target.mUserChildName = Utils.castView(
                Utils.findRequiredView(source, R.id.player_detail_child_comment_name_tv, "field 'mUserChildName'"),
                R.id.player_detail_child_comment_name_tv, "field 'mUserChildName'", TextView.class);
        target.mCommentChildStr = Utils.castView(
                Utils.findRequiredView(source, R.id.player_detail_child_comment_str_tv, "field 'mCommentChildStr'"),
                R.id.player_detail_child_comment_str_tv, "field 'mCommentChildStr'", TextView.class);
        target.mChildCommentLl = Utils.castView(
                Utils.findRequiredView(source, R.id.player_detail_child_comment_ll, "field 'mChildCommentLl'"),
                R.id.player_detail_child_comment_ll, "field 'mChildCommentLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        // Reading target into a local lets the field be nulled before the views are cleared
        // through the local.
        PlayerDetailParCommentHolder.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // With target null, any later unbind fails the check above.
        this.target = null;
        // Each field set by the constructor is nulled here, so the holder keeps no references to
        // the layout's views.
        target.mUserHead = null;
        target.mUserName = null;
        target.mThumbUpWidget = null;
        target.mCommentStr = null;
        target.mCommentTimeTv = null;
        target.mThumbCount = null;
        target.mDeadLineView = null;
        target.mUserChildName = null;
        target.mCommentChildStr = null;
        target.mChildCommentLl = null;
    }
}
