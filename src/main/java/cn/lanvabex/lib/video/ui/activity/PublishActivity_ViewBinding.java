/*
 * Binds the views of a PublishActivity layout into the activity's fields, wires three topic-tag
 * views to its click handlers, and undoes all of it in unbind. The constructor looks up each id
 * under the given source view, casts it to the field's type and assigns it. The three clickable
 * views are also kept in this object's own fields so unbind can detach their listeners later.
 * unbind must run only once: a second call finds target null and throws.
 */
package cn.lanvabex.lib.video.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.common.widget.TopTipWidget;
import cn.garbevel.video.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class PublishActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private PublishActivity target;

  /**
   * This and the next two fields are kept only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View topicTagView;

  private View topicSelectedTagView;

  private View topicCleanTagView;

  /**
   * Each lookup throws if the id is missing under source or the view has the wrong type; the
   * quoted string names the field or method in that error message.
   */
  @UiThread
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.aca_nv, "field 'mNavigationBar'", NavigationBar.class);
    target.mEtPublishName = Utils.findRequiredViewAsType(source, R.id.et_publish_name, "field 'mEtPublishName'", EditText.class);
    target.mRlPublishCover = Utils.findRequiredViewAsType(source, R.id.rl_publish_cover, "field 'mRlPublishCover'", CardView.class);
    target.mIvPublishCover = Utils.findRequiredViewAsType(source, R.id.iv_publish_cover, "field 'mIvPublishCover'", ImageView.class);
    // Assigned as a plain View, so no cast is made and any view type with this id is accepted.
    target.mVideoStory = Utils.findRequiredView(source, R.id.video_story, "field 'mVideoStory'");
    target.mVideoStoryTv = Utils.findRequiredViewAsType(source, R.id.video_story_tv, "field 'mVideoStoryTv'", TextView.class);
    target.mTvPublishStatus = Utils.findRequiredViewAsType(source, R.id.tv_publish_status, "field 'mTvPublishStatus'", TextView.class);
    target.publish_status = Utils.findRequiredViewAsType(source, R.id.publish_status, "field 'publish_status'", LinearLayout.class);
    target.mTvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
    target.mVideoContent = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'mVideoContent'", FrameLayout.class);
    target.mTopTipWidget = Utils.findRequiredViewAsType(source, R.id.publish_top_tip, "field 'mTopTipWidget'", TopTipWidget.class);
    View view;
    // The view is found once and used for both the field and the click handler, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.topic_tag_tv, "field 'mTopicTagTv' and method 'onTopicTagClick'");
    target.mTopicTagTv = Utils.castView(view, R.id.topic_tag_tv, "field 'mTopicTagTv'", TextView.class);
    topicTagView = view;
    // ButterKnife's debouncing listener drops a click that arrives before it re-enables itself, so
    // a burst of rapid taps reaches onTopicTagClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTopicTagClick(v);
      }
    });
    // Shares onTopicTagClick with topic_tag_tv; the handler receives the clicked view and can tell
    // the two apart by id.
    view = Utils.findRequiredView(source, R.id.topic_tag_select_tv, "field 'mTopicSelectedTagTv' and method 'onTopicTagClick'");
    target.mTopicSelectedTagTv = Utils.castView(view, R.id.topic_tag_select_tv, "field 'mTopicSelectedTagTv'", TextView.class);
    topicSelectedTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTopicTagClick(v);
      }
    });
    // Unlike the other two clickable views, this one is cast to ImageView and routed to
    // onTopicCleanTagClick.
    view = Utils.findRequiredView(source, R.id.topic_tag_clean_tv, "field 'mTopicCleanTagTv' and method 'onTopicCleanTagClick'");
    target.mTopicCleanTagTv = Utils.castView(view, R.id.topic_tag_clean_tv, "field 'mTopicCleanTagTv'", ImageView.class);
    topicCleanTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTopicCleanTagClick(v);
      }
    });
    target.mTopicIconTagTv = Utils.findRequiredViewAsType(source, R.id.topic_tag_icon_tv, "field 'mTopicIconTagTv'", ImageView.class);
    target.mTagConstraintLayout = Utils.findRequiredViewAsType(source, R.id.topic_tag_root, "field 'mTagConstraintLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared before anything else, so a repeat call throws instead of clearing
    // the fields again.
    PublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity's view fields are null, and any later use of them in the
    // activity would see null.
    target.mNavigationBar = null;
    target.mEtPublishName = null;
    target.mRlPublishCover = null;
    target.mIvPublishCover = null;
    target.mVideoStory = null;
    target.mVideoStoryTv = null;
    target.mTvPublishStatus = null;
    target.publish_status = null;
    target.mTvPublish = null;
    target.mVideoContent = null;
    target.mTopTipWidget = null;
    target.mTopicTagTv = null;
    target.mTopicSelectedTagTv = null;
    target.mTopicCleanTagTv = null;
    target.mTopicIconTagTv = null;
    target.mTagConstraintLayout = null;

    // The anonymous listeners capture target, so they are detached here as well as the view
    // references.
    topicTagView.setOnClickListener(null);
    topicTagView = null;
    topicSelectedTagView.setOnClickListener(null);
    topicSelectedTagView = null;
    topicCleanTagView.setOnClickListener(null);
    topicCleanTagView = null;
  }
}
