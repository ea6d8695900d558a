/*
 * Looks up every view ProductSubmitFragment needs and stores them in its fields. Clicks on seven
 * views are sent to the fragment's handlers through debounced listeners. Each required lookup
 * throws if its id is missing or the view has the wrong type, so the layout and the fields must
 * agree. unbind nulls the fields, detaches each listener through the view references kept here,
 * and may run only once.
 */
package cn.garbevel.lanvabex.album.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.common.widget.TopTipWidget;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.ui.widget.ProductMainItem;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class ProductSubmitFragment_ViewBinding implements Unbinder {
  private ProductSubmitFragment target;

  /**
   * These are the views with click listeners, held so unbind can detach each one. The save button
   * and two of the cover views have no field in the fragment.
   */
  private View viewCoverImage;

  private View viewSubmitBtn;

  private View viewTopicTag;

  private View viewTopicCleanTag;

  private View viewCoverLayout;

  private View viewCoverHint;

  private View viewSaveBtn;

  @UiThread
  public ProductSubmitFragment_ViewBinding(final ProductSubmitFragment target, View source) {
    this.target = target;

    View view;
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.product_submit_nv, "field 'mNavigationBar'", NavigationBar.class);
    // The cover image, its container and its hint text, wired below, all call onCoverClick. A tap
    // anywhere on the cover area therefore triggers the same action.
    view = Utils.findRequiredView(source, R.id.product_submit_cover_iv, "field 'mCoverImageView' and method 'onCoverClick'");
    target.mCoverImageView = Utils.castView(view, R.id.product_submit_cover_iv, "field 'mCoverImageView'", ImageView.class);
    viewCoverImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCoverClick();
      }
    });
    target.mTitleEt = Utils.findRequiredViewAsType(source, R.id.product_submit_title_et, "field 'mTitleEt'", EditText.class);
    target.mProductStoryItem = Utils.findRequiredViewAsType(source, R.id.product_submit_story_item_pi, "field 'mProductStoryItem'", ProductMainItem.class);
    target.mProductAuthorItem = Utils.findRequiredViewAsType(source, R.id.product_submit_author_item_pi, "field 'mProductAuthorItem'", ProductMainItem.class);
    target.mProductRangeItem = Utils.findRequiredViewAsType(source, R.id.product_submit_range_item_pi, "field 'mProductRangeItem'", ProductMainItem.class);
    // Only checks that the root exists and has the right type; the result is not stored.
    Utils.findRequiredViewAsType(source, R.id.product_submit_root, "field 'mRootView'", ConstraintLayout.class);
    target.mTopTipWidget = Utils.findRequiredViewAsType(source, R.id.product_top_tip, "field 'mTopTipWidget'", TopTipWidget.class);
    view = Utils.findRequiredView(source, R.id.product_main_submit_btn, "field 'mSubmitBtn' and method 'onSubmitClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.product_main_submit_btn, "field 'mSubmitBtn'", Button.class);
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSubmitClick();
      }
    });
    // The topic tag, its clear icon and the selected-tag text are separate views. Tapping the tag
    // calls onTopicTagClick and tapping the clear icon calls onTopicCleanTagClick. The selected
    // text gets no click handler.
    view = Utils.findRequiredView(source, R.id.topic_tag_tv, "field 'mTopicTagTv' and method 'onTopicTagClick'");
    target.mTopicTagTv = Utils.castView(view, R.id.topic_tag_tv, "field 'mTopicTagTv'", TextView.class);
    viewTopicTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onTopicTagClick();
      }
    });
    target.mTopicSelectedTagTv = Utils.findRequiredViewAsType(source, R.id.topic_tag_select_tv, "field 'mTopicSelectedTagTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topic_tag_clean_tv, "field 'mTopicCleanTagTv' and method 'onTopicCleanTagClick'");
    target.mTopicCleanTagTv = Utils.castView(view, R.id.topic_tag_clean_tv, "field 'mTopicCleanTagTv'", ImageView.class);
    viewTopicCleanTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onTopicCleanTagClick();
      }
    });
    target.mTopicIconTagTv = Utils.findRequiredViewAsType(source, R.id.topic_tag_icon_tv, "field 'mTopicIconTagTv'", ImageView.class);
    target.mTagConstraintLayout = Utils.findRequiredViewAsType(source, R.id.topic_tag_root, "field 'mTagConstraintLayout'", ConstraintLayout.class);
    target.mNickHintTv = Utils.findRequiredViewAsType(source, R.id.product_main_nick_hint_tv, "field 'mNickHintTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.product_submit_cover_cl, "method 'onCoverClick'");
    viewCoverLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCoverClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.product_submit_cover_hint_tv, "method 'onCoverClick'");
    viewCoverHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCoverClick();
      }
    });
    // The save button goes to saveDraft rather than onSubmitClick, so saving a draft and
    // submitting take separate paths.
    view = Utils.findRequiredView(source, R.id.product_main_save_btn, "method 'saveDraft'");
    viewSaveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.saveDraft();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSubmitFragment target = this.target;
    // Throws on a second call. target is cleared first, so the field nulling below runs at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled so it stops referring to the old views.
    target.mNavigationBar = null;
    target.mCoverImageView = null;
    target.mTitleEt = null;
    target.mProductStoryItem = null;
    target.mProductAuthorItem = null;
    target.mProductRangeItem = null;
    target.mTopTipWidget = null;
    target.mSubmitBtn = null;
    target.mTopicTagTv = null;
    target.mTopicSelectedTagTv = null;
    target.mTopicCleanTagTv = null;
    target.mTopicIconTagTv = null;
    target.mTagConstraintLayout = null;
    target.mNickHintTv = null;

    // Each listener is removed before its reference is dropped, so these views no longer call into
    // the fragment.
    viewCoverImage.setOnClickListener(null);
    viewCoverImage = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
    viewTopicTag.setOnClickListener(null);
    viewTopicTag = null;
    viewTopicCleanTag.setOnClickListener(null);
    viewTopicCleanTag = null;
    viewCoverLayout.setOnClickListener(null);
    viewCoverLayout = null;
    viewCoverHint.setOnClickListener(null);
    viewCoverHint = null;
    viewSaveBtn.setOnClickListener(null);
    viewSaveBtn = null;
  }
}
