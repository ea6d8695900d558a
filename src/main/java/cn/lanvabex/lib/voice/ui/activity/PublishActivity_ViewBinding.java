/*
 * Binds PublishActivity's view fields to views found by id under a root view, and clears them
 * again on unbind. The constructor looks each view up with Utils.findRequiredView or
 * findRequiredViewAsType, which are given the quoted field name for their error message when a
 * view is missing or has the wrong type. unbind nulls every field it set and can succeed only once
 * per binding.
 */
package cn.lanvabex.lib.voice.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvabex.lib.voice.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class PublishActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is what makes a second unbind throw.
     */
    private PublishActivity target;

    @UiThread
    public PublishActivity_ViewBinding(PublishActivity target, View source) {
        this.target = target;

        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.aca_nv, "field 'mNavigationBar'", NavigationBar.class);
        target.mEtPublishName = Utils.findRequiredViewAsType(source, R.id.et_publish_name, "field 'mEtPublishName'", EditText.class);
        target.mRlPublishCover = Utils.findRequiredViewAsType(source, R.id.rl_publish_cover, "field 'mRlPublishCover'", CardView.class);
        target.mIvPublishCover = Utils.findRequiredViewAsType(source, R.id.iv_publish_cover, "field 'mIvPublishCover'", ImageView.class);
        // Bound as a plain View, so no type check is applied to this one.
        target.mVideoStory = Utils.findRequiredView(source, R.id.video_story, "field 'mVideoStory'");
        target.mVideoStoryTv = Utils.findRequiredViewAsType(source, R.id.video_story_tv, "field 'mVideoStoryTv'", TextView.class);
        target.mTvPublishStatus = Utils.findRequiredViewAsType(source, R.id.tv_publish_status, "field 'mTvPublishStatus'", TextView.class);
        target.publish_status = Utils.findRequiredViewAsType(source, R.id.publish_status, "field 'publish_status'", LinearLayout.class);
        target.mTvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
        target.mVideoContent = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'mVideoContent'", FrameLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is cleared, so the views can still be nulled through
        // it.
        PublishActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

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
    }
}
