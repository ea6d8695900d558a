/*
 * Fills the view fields of a HistoryRecordAdapter.ViewHolder from its inflated row layout, and
 * clears them again on request. The constructor looks up each id under the given source view and
 * casts it to the field's widget type. The layout must therefore contain all seven ids, each with
 * a matching type. unbind undoes the binding once, and a second call throws.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class HistoryRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. It becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    private HistoryRecordAdapter.ViewHolder target;

    @UiThread
    public HistoryRecordAdapter$ViewHolder_ViewBinding(HistoryRecordAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredView fails when the id is missing under source, and castView fails when the
        // view is not a ConstraintLayout. A layout change that breaks a field therefore fails when
        // the holder is created, not later.
        target.clHistoryItemParent = Utils.castView(Utils.findRequiredView(source, R.id.cl_history_item_parent, "field 'clHistoryItemParent'"), R.id.cl_history_item_parent, "field 'clHistoryItemParent'", ConstraintLayout.class);
        target.tvHistoryData = Utils.castView(Utils.findRequiredView(source, R.id.tv_history_data, "field 'tvHistoryData'"), R.id.tv_history_data, "field 'tvHistoryData'", TextView.class);
        target.tvHistoryAction = Utils.castView(Utils.findRequiredView(source, R.id.tv_history_action, "field 'tvHistoryAction'"), R.id.tv_history_action, "field 'tvHistoryAction'", TextView.class);
        target.ivAlbumCover = Utils.castView(Utils.findRequiredView(source, R.id.iv_album_cover, "field 'ivAlbumCover'"), R.id.iv_album_cover, "field 'ivAlbumCover'", ImageView.class);
        target.tvAlbumTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_album_title, "field 'tvAlbumTitle'"), R.id.tv_album_title, "field 'tvAlbumTitle'", TextView.class);
        target.tvTplName = Utils.castView(Utils.findRequiredView(source, R.id.tv_tpl_name, "field 'tvTplName'"), R.id.tv_tpl_name, "field 'tvTplName'", TextView.class);
        target.tvPhotosNum = Utils.castView(Utils.findRequiredView(source, R.id.tv_photos_num, "field 'tvPhotosNum'"), R.id.tv_photos_num, "field 'tvPhotosNum'", TextView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        HistoryRecordAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            // A second unbind ends here because the first one already set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target marks this binding as used up before the holder's view references are
        // dropped.
        this.target = null;
        viewHolder.clHistoryItemParent = null;
        viewHolder.tvHistoryData = null;
        viewHolder.tvHistoryAction = null;
        viewHolder.ivAlbumCover = null;
        viewHolder.tvAlbumTitle = null;
        viewHolder.tvTplName = null;
        viewHolder.tvPhotosNum = null;
    }
}
