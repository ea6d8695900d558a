/*
 * Assigns HotAndNewAdapter.ViewHolder's card, cover image and title fields from the item view, and
 * clears them on unbind. ButterKnife.bind finds this class by the holder's class name plus
 * _ViewBinding, so renaming either side breaks the lookup.
 */
package cn.garbevel.lanvabex.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.activity.R;

public class HotAndNewAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind, and is null afterwards.
     */
    private HotAndNewAdapter.ViewHolder target;

    @UiThread
    public HotAndNewAdapter$ViewHolder_ViewBinding(HotAndNewAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        int clItemId = R.id.cl_item;
        // findRequiredView throws when the id is absent from the inflated layout, and castView
        // throws when the view is not of the given class; the field description string only serves
        // the error message.
        viewHolder.mClItem = Utils.castView(Utils.findRequiredView(view, clItemId, "field 'mClItem'"), clItemId,
                "field 'mClItem'", CardView.class);
        int videoCoverId = R.id.iv_video_cover;
        viewHolder.mIvVideoCover = Utils.castView(Utils.findRequiredView(view, videoCoverId, "field 'mIvVideoCover'"), videoCoverId,
                "field 'mIvVideoCover'", ImageView.class);
        int titleId = R.id.tv_title;
        viewHolder.mTvTitle = Utils.castView(Utils.findRequiredView(view, titleId, "field 'mTvTitle'"), titleId, "field " +
                "'mTvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind() may run only once per binding. target is cleared first, so a second call finds null
        // and throws IllegalStateException.
        HotAndNewAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.mClItem = null;
            viewHolder.mIvVideoCover = null;
            viewHolder.mTvTitle = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
