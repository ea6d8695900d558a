/*
 * Connects ProductSubmitFragment to its layout: fifteen views are looked up by id, type-checked
 * and stored in the fragment's fields, and seven views get debounced click listeners that call
 * back into the fragment. Three views, the cover image, the cover layout and the cover hint text,
 * all lead to onCoverClick, so tapping anywhere in the cover area behaves the same. Each clickable
 * view is also held in one of viewb to viewh, because three of them have no fragment field and
 * unbind needs all seven to remove the listeners. unbind may run once; a second call throws.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.common.widget.TopTipWidget;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.widget.ProductMainItem;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class ProductSubmitFragment_ViewBinding implements Unbinder {

  private ProductSubmitFragment target;

  @UiThread
  public ProductSubmitFragment_ViewBinding(ProductSubmitFragment target, View source) {
    // target is needed only by unbind, where it also serves as the marker that the binding is
    // still live.
    this.target = target;

    target.mNavigationBar = Utils.castView(Utils.findRequiredView(source, R.id.product_submit_nv, "field 'mNavigationBar'"), R.id.product_submit_nv, "field 'mNavigationBar'", NavigationBar.class);
    // view is reused for each clickable lookup, so its value is copied into the matching viewX
    // field before the next lookup overwrites it.
    View view;
    // The description names both the field and the method, so a failed lookup reports everything
    // that depends on this id.
    view = Utils.findRequiredView(source, R.id.product_submit_cover_iv, "field 'mCoverImageView' and method 'onCoverClick'");
    target.mCoverImageView = Utils.castView(view, R.id.product_submit_cover_iv, "field 'mCoverImageView'", ImageView.class);
    viewb = view;
    view.setOnClickListener(new CoverClickListener(target));
    target.mTitleEt = Utils.castView(Utils.findRequiredView(source, R.id.product_submit_title_et, "field 'mTitleEt'"), R.id.product_submit_title_et, "field 'mTitleEt'", EditText.class);
    target.mProductStoryItem = Utils.castView(Utils.findRequiredView(source, R.id.product_submit_story_item_pi, "field 'mProductStoryItem'"), R.id.product_submit_story_item_pi, "field 'mProductStoryItem'", ProductMainItem.class);
    target.mProductAuthorItem = Utils.castView(Utils.findRequiredView(source, R.id.product_submit_author_item_pi, "field 'mProductAuthorItem'"), R.id.product_submit_author_item_pi, "field 'mProductAuthorItem'", ProductMainItem.class);
    target.mProductRangeItem = Utils.castView(Utils.findRequiredView(source, R.id.product_submit_range_item_pi, "field 'mProductRangeItem'"), R.id.product_submit_range_item_pi, "field 'mProductRangeItem'", ProductMainItem.class);
    target.mRootView = Utils.castView(Utils.findRequiredView(source, R.id.product_submit_root, "field 'mRootView'"), R.id.product_submit_root, "field 'mRootView'", ConstraintLayout.class);
    target.mTopTipWidget = Utils.castView(Utils.findRequiredView(source, R.id.product_top_tip, "field 'mTopTipWidget'"), R.id.product_top_tip, "field 'mTopTipWidget'", TopTipWidget.class);
    view = Utils.findRequiredView(source, R.id.product_main_submit_btn, "field 'mSubmitBtn' and method 'onSubmitClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.product_main_submit_btn, "field 'mSubmitBtn'", Button.class);
    viewc = view;
    view.setOnClickListener(new SubmitClickListener(target));
    view = Utils.findRequiredView(source, R.id.topic_tag_tv, "field 'mTopicTagTv' and method 'onTopicTagClick'");
    target.mTopicTagTv = Utils.castView(view, R.id.topic_tag_tv, "field 'mTopicTagTv'", TextView.class);
    viewd = view;
    view.setOnClickListener(new TopicTagClickListener(target));
    target.mTopicSelectedTagTv = Utils.castView(Utils.findRequiredView(source, R.id.topic_tag_select_tv, "field 'mTopicSelectedTagTv'"), R.id.topic_tag_select_tv, "field 'mTopicSelectedTagTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topic_tag_clean_tv, "field 'mTopicCleanTagTv' and method 'onTopicCleanTagClick'");
    target.mTopicCleanTagTv = Utils.castView(view, R.id.topic_tag_clean_tv, "field 'mTopicCleanTagTv'", ImageView.class);
    viewe = view;
    view.setOnClickListener(new TopicCleanClickListener(target));
    target.mTopicIconTagTv = Utils.castView(Utils.findRequiredView(source, R.id.topic_tag_icon_tv, "field 'mTopicIconTagTv'"), R.id.topic_tag_icon_tv, "field 'mTopicIconTagTv'", ImageView.class);
    target.mTagConstraintLayout = Utils.castView(Utils.findRequiredView(source, R.id.topic_tag_root, "field 'mTagConstraintLayout'"), R.id.topic_tag_root, "field 'mTagConstraintLayout'", ConstraintLayout.class);
    target.mNickHintTv = Utils.castView(Utils.findRequiredView(source, R.id.product_main_nick_hint_tv, "field 'mNickHintTv'"), R.id.product_main_nick_hint_tv, "field 'mNickHintTv'", TextView.class);
    // The cover layout, cover hint and save-draft views are looked up only to attach listeners and
    // are never stored on the fragment.
    view = Utils.findRequiredView(source, R.id.product_submit_cover_cl, "method 'onCoverClick'");
    viewf = view;
    view.setOnClickListener(new CoverLayoutClickListener(target));
    view = Utils.findRequiredView(source, R.id.product_submit_cover_hint_tv, "method 'onCoverClick'");
    viewg = view;
    view.setOnClickListener(new CoverHintClickListener(target));
    view = Utils.findRequiredView(source, R.id.product_main_save_btn, "method 'saveDraft'");
    viewh = view;
    view.setOnClickListener(new SaveDraftClickListener(target));
  }

  @Override
  @CallSuper
  public final void unbind() {
    ProductSubmitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind fail at the null check above.
    this.target = null;

    // After this, fragment code that runs sees every bound view field as null.
    target.mNavigationBar = null;
    target.mCoverImageView = null;
    target.mTitleEt = null;
    target.mProductStoryItem = null;
    target.mProductAuthorItem = null;
    target.mProductRangeItem = null;
    target.mRootView = null;
    target.mTopTipWidget = null;
    target.mSubmitBtn = null;
    target.mTopicTagTv = null;
    target.mTopicSelectedTagTv = null;
    target.mTopicCleanTagTv = null;
    target.mTopicIconTagTv = null;
    target.mTagConstraintLayout = null;
    target.mNickHintTv = null;

    // Each listener holds the fragment, so detaching it before dropping the reference stops the
    // view from calling into the fragment after unbind.
    viewb.setOnClickListener(null);
    viewb = null;
    viewc.setOnClickListener(null);
    viewc = null;
    viewd.setOnClickListener(null);
    viewd = null;
    viewe.setOnClickListener(null);
    viewe = null;
    viewf.setOnClickListener(null);
    viewf = null;
    viewg.setOnClickListener(null);
    viewg = null;
    viewh.setOnClickListener(null);
    viewh = null;
  }

  /**
   * viewb to viewh hold the seven clickable views in binding order: cover image, submit, topic
   * tag, topic clean, cover layout, cover hint, save draft.
   */
  private View viewb;

  private View viewc;

  private View viewd;

  private View viewe;

  private View viewf;

  private View viewg;

  private View viewh;
}
