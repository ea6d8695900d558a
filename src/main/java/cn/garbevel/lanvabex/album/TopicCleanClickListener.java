/*
 * Debounced click listener that passes a click on the topic clean view to the activity's
 * onTopicCleanTagClick.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final
class TopicCleanClickListener
        extends DebouncingOnClickListener {
    final ProductStoryEditActivity activity;

    TopicCleanClickListener(ProductStoryEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onTopicCleanTagClick(view);
    }
}
