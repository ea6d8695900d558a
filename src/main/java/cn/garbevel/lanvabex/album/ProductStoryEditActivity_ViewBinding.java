/*
 * Binds ProductStoryEditActivity's view fields from a root view, wires its three topic views to
 * click handlers, and undoes both on unbind. The constructor looks up each id with
 * Utils.findRequiredView and Utils.castView, which throw when a view is missing or of the wrong
 * class, naming the field in the message. The topic tag, selected tag and clean views each get a
 * debouncing listener that forwards to the matching activity method. These three views are kept in
 * fields so unbind can detach those listeners.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class ProductStoryEditActivity_ViewBinding
        implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that is how a second unbind is detected.
     */
    private ProductStoryEditActivity target;

    /**
     * The three views that received listeners, kept only so unbind can set their listeners back to
     * null.
     */
    private View topicTagView;
    private View topicSelectView;
    private View topicCleanView;

    @UiThread
    public ProductStoryEditActivity_ViewBinding(ProductStoryEditActivity activity, View source) {
        target = activity;
        activity.mTitleEdit = Utils.castView(Utils.findRequiredView(source, R.id.product_story_title_et, "field 'mTitleEdit'"), R.id.product_story_title_et, "field 'mTitleEdit'", EditText.class);
        activity.mStoryEdit = Utils.castView(Utils.findRequiredView(source, R.id.product_story_story_et, "field 'mStoryEdit'"), R.id.product_story_story_et, "field 'mStoryEdit'", EditText.class);
        activity.mTitleTipTv = Utils.castView(Utils.findRequiredView(source, R.id.product_story_title_et_tip, "field 'mTitleTipTv'"), R.id.product_story_title_et_tip, "field 'mTitleTipTv'", TextView.class);
        activity.mStoryTipTv = Utils.castView(Utils.findRequiredView(source, R.id.product_story_story_et_tip, "field 'mStoryTipTv'"), R.id.product_story_story_et_tip, "field 'mStoryTipTv'", TextView.class);
        activity.mNavigationBar = Utils.castView(Utils.findRequiredView(source, R.id.product_storyedit_nv, "field 'mNavigationBar'"), R.id.product_storyedit_nv, "field 'mNavigationBar'", NavigationBar.class);

        // This one view fills mTopicTagTv and also gets the listener that calls onTopicTagClick;
        // the two topic views below follow the same pattern.
        View tagTextView = Utils.findRequiredView(source, R.id.topic_tag_tv, "field 'mTopicTagTv' and method 'onTopicTagClick'");
        activity.mTopicTagTv = Utils.castView(tagTextView, R.id.topic_tag_tv, "field 'mTopicTagTv'", TextView.class);
        topicTagView = tagTextView;
        tagTextView.setOnClickListener(new TopicTagClickListener(activity));


        View tagSelectTextView = Utils.findRequiredView(source, R.id.topic_tag_select_tv, "field 'mTopicSelectedTagTv' and method 'onTopicSelectTagClick'");
        activity.mTopicSelectedTagTv = Utils.castView(tagSelectTextView, R.id.topic_tag_select_tv, "field 'mTopicSelectedTagTv'", TextView.class);
        topicSelectView = tagSelectTextView;
        tagSelectTextView.setOnClickListener(new TopicSelectClickListener(activity));


        View tagCleanView = Utils.findRequiredView(source, R.id.topic_tag_clean_tv, "field 'mTopicCleanTagTv' and method 'onTopicCleanTagClick'");
        activity.mTopicCleanTagTv = Utils.castView(tagCleanView, R.id.topic_tag_clean_tv, "field 'mTopicCleanTagTv'", ImageView.class);
        topicCleanView = tagCleanView;
        tagCleanView.setOnClickListener(new TopicCleanClickListener(activity));


        activity.mTopicIconTagTv = Utils.castView(Utils.findRequiredView(source, R.id.topic_tag_icon_tv, "field 'mTopicIconTagTv'"), R.id.topic_tag_icon_tv, "field 'mTopicIconTagTv'", ImageView.class);
        activity.mTagConstraintLayout = Utils.castView(Utils.findRequiredView(source, R.id.topic_tag_root, "field 'mTagConstraintLayout'"), R.id.topic_tag_root, "field 'mTagConstraintLayout'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        ProductStoryEditActivity target = this.target;
        // A second unbind finds target null and throws IllegalStateException instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTitleEdit = null;
            target.mStoryEdit = null;
            target.mTitleTipTv = null;
            target.mStoryTipTv = null;
            target.mNavigationBar = null;
            target.mTopicTagTv = null;
            target.mTopicSelectedTagTv = null;
            target.mTopicCleanTagTv = null;
            target.mTopicIconTagTv = null;
            target.mTagConstraintLayout = null;
            // Detaching the listeners stops the retained views from calling into the activity
            // after unbind.
            topicTagView.setOnClickListener(null);
            topicTagView = null;
            topicSelectView.setOnClickListener(null);
            topicSelectView = null;
            topicCleanView.setOnClickListener(null);
            topicCleanView = null;
        }
    }
}
