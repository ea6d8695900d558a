package cn.garbevel.lanvabex.album;

import android.view.View;

/**
 * Forwards clicks on the plain topic tag to onTopicTagClick.
 */
final
class TopicTagClickListener
        extends g.b {
    final ProductStoryEditActivity activity;

    TopicTagClickListener(ProductStoryEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(View view) {
        activity.onTopicTagClick(view);
    }
}
