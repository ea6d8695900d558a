/*
 * Binds the tvTopic field of TopicsSortAdapter.ViewHolder to the tv_topic view and clears it in
 * unbind, which may run only once per binding.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

public class TopicsSortAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TopicsSortAdapter.ViewHolder target;

    /**
     * The view is required: a layout without tv_topic, or with a non-TextView under that id, makes
     * ButterKnife throw when the holder is created.
     */
    @UiThread
    public TopicsSortAdapter$ViewHolder_ViewBinding(TopicsSortAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvTopic = Utils.castView(Utils.findRequiredView(source, R.id.tv_topic, "field 'tvTopic'"), R.id.tv_topic, "field 'tvTopic'", TextView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        TopicsSortAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTopic = null;
    }
}
