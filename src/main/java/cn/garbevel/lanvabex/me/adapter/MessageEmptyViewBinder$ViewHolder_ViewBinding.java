/*
 * Wires the title and subtitle views of the empty-message row into a
 * MessageEmptyViewBinder.ViewHolder, then releases them. The constructor finds and casts both
 * views by id, and unbind nulls them and the target; the calls must come in that order, and a
 * second unbind throws.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

public class MessageEmptyViewBinder$ViewHolder_ViewBinding implements Unbinder {
    private MessageEmptyViewBinder.ViewHolder target;

    @UiThread
    public MessageEmptyViewBinder$ViewHolder_ViewBinding(MessageEmptyViewBinder.ViewHolder target, View source) {
        this.target = target;

        // Both lookups throw if the id is missing from the layout or the view is not a TextView.
        target.mTitleTv = Utils.castView(Utils.findRequiredView(source, R.id.item_empty_title, "field 'mTitleTv'"), R.id.item_empty_title, "field 'mTitleTv'", TextView.class);
        target.mSubTitleTv = Utils.castView(Utils.findRequiredView(source, R.id.item_empty_subtitle, "field 'mSubTitleTv'"), R.id.item_empty_subtitle, "field 'mSubTitleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading into a local first lets the fields be cleared after the target is marked null.
        MessageEmptyViewBinder.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleTv = null;
        target.mSubTitleTv = null;
    }
}
