package cn.garbevel.lanvabex.album;

import android.view.View;

/**
 * Forwards clicks on the selected topic tag to onTopicSelectTagClick.
 */
final
class TopicSelectClickListener
        extends g.b {
    final ProductStoryEditActivity activity;

    TopicSelectClickListener(ProductStoryEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(View view) {
        activity.onTopicSelectTagClick(view);
    }
}
