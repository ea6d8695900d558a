/*
 * Debounced click listener that passes clicks on the selected-topic label to
 * onTopicSelectTagClick, whose body is empty.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final
class TopicSelectClickListener
        extends DebouncingOnClickListener {
    final ProductStoryEditActivity activity;

    TopicSelectClickListener(ProductStoryEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onTopicSelectTagClick(view);
    }
}
