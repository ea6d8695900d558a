/*
 * Debounced click listener that passes clicks on the topic tag text to onTopicTagClick, which may
 * open the topic picker.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final
class TopicTagClickListener
        extends DebouncingOnClickListener {
    final ProductStoryEditActivity activity;

    TopicTagClickListener(ProductStoryEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onTopicTagClick(view);
    }
}
