package cn.garbevel.lanvabex.album;

import android.view.View;

/**
 * Forwards clicks on the clear button to onTopicCleanTagClick.
 */
final
class TopicCleanClickListener
        extends g.b {
    final ProductStoryEditActivity activity;

    TopicCleanClickListener(ProductStoryEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(View view) {
        activity.onTopicCleanTagClick(view);
    }
}
