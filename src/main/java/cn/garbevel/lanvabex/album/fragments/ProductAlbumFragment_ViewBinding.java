/*
 * Connects ProductAlbumFragment to its inflated layout. The constructor fills twelve fragment
 * fields with views looked up by id and cast to their declared types. It then attaches debounced
 * click listeners to four more views that forward to the fragment's handlers. Those four are kept
 * in this object's fields because the fragment does not hold them, which lets unbind() detach
 * their listeners later. unbind() works once: it clears target, the twelve fields and the four
 * listeners, and a repeat call throws.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.common.widget.TopTipWidget;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.widget.ProductMainItem;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class ProductAlbumFragment_ViewBinding
  implements Unbinder
{
  /**
   * Set in the constructor and nulled at the start of unbind(); the null check there uses it to
   * reject a second call.
   */
  private ProductAlbumFragment target;
  /**
   * Hold the click-only views (the matter item area, add, delete and the next button) so unbind()
   * can reach them.
   */
  private View matterItemView;
  private View matterAddView;
  private View matterDelView;
  private View nextButtonView;
  
  @UiThread
  public ProductAlbumFragment_ViewBinding(final ProductAlbumFragment paramProductAlbumFragment, View paramView)
  {
    this.target = paramProductAlbumFragment;
    // Each lookup throws if the id is missing or the view is of another class. Fields are filled
    // in this order, so a failure leaves the earlier ones set and the later ones null.
    paramProductAlbumFragment.mTemplateMainItem = Utils.castView(Utils.findRequiredView(paramView, R.id.product_main_template_pi, "field 'mTemplateMainItem'"), R.id.product_main_template_pi, "field 'mTemplateMainItem'", ProductMainItem.class);
    paramProductAlbumFragment.mMusicMainItem = Utils.castView(Utils.findRequiredView(paramView, R.id.product_main_music_pi, "field 'mMusicMainItem'"), R.id.product_main_music_pi, "field 'mMusicMainItem'", ProductMainItem.class);
    // mSubtitleMainItem takes the view with id product_main_matter_top_title. The field name and
    // the id differ, so search by id when changing the layout.
    paramProductAlbumFragment.mSubtitleMainItem = Utils.castView(Utils.findRequiredView(paramView, R.id.product_main_matter_top_title, "field 'mSubtitleMainItem'"), R.id.product_main_matter_top_title, "field 'mSubtitleMainItem'", ProductMainItem.class);
    paramProductAlbumFragment.mMatterRecycleView = Utils.castView(Utils.findRequiredView(paramView, R.id.product_main_matter_recycleview, "field 'mMatterRecycleView'"), R.id.product_main_matter_recycleview, "field 'mMatterRecycleView'", RecyclerView.class);
    paramProductAlbumFragment.mNavigationBar = Utils.castView(Utils.findRequiredView(paramView, R.id.product_main_nv, "field 'mNavigationBar'"), R.id.product_main_nv, "field 'mNavigationBar'", NavigationBar.class);
    paramProductAlbumFragment.mTopTipWidget = Utils.castView(Utils.findRequiredView(paramView, R.id.product_top_tip, "field 'mTopTipWidget'"), R.id.product_top_tip, "field 'mTopTipWidget'", TopTipWidget.class);
    paramProductAlbumFragment.mTopNetworkTipWidget = Utils.castView(Utils.findRequiredView(paramView, R.id.product_top_network_tip, "field 'mTopNetworkTipWidget'"), R.id.product_top_network_tip, "field 'mTopNetworkTipWidget'", TopTipWidget.class);
    paramProductAlbumFragment.mAddNumTv = Utils.castView(Utils.findRequiredView(paramView, R.id.product_matter_add_item_tv, "field 'mAddNumTv'"), R.id.product_matter_add_item_tv, "field 'mAddNumTv'", TextView.class);
    paramProductAlbumFragment.mExpectTimeLayout = Utils.castView(Utils.findRequiredView(paramView, R.id.product_main_expect_ll, "field 'mExpectTimeLayout'"), R.id.product_main_expect_ll, "field 'mExpectTimeLayout'", ConstraintLayout.class);
    paramProductAlbumFragment.mExpectTimeTv = Utils.castView(Utils.findRequiredView(paramView, R.id.product_main_expect_time, "field 'mExpectTimeTv'"), R.id.product_main_expect_time, "field 'mExpectTimeTv'", TextView.class);
    paramProductAlbumFragment.mProductScrollviewSv = Utils.castView(Utils.findRequiredView(paramView, R.id.product_scrollview_sv, "field 'mProductScrollviewSv'"), R.id.product_scrollview_sv, "field 'mProductScrollviewSv'", NestedScrollView.class);
    // groupGuidePop is a ConstraintLayout Group, which ties together the visibility of the views
    // it references and draws nothing itself.
    paramProductAlbumFragment.groupGuidePop = Utils.castView(Utils.findRequiredView(paramView, R.id.groupGuidePop, "field 'groupGuidePop'"), R.id.groupGuidePop, "field 'groupGuidePop'", Group.class);
    // The delete and add targets are found by their container ids. The result is not cast because
    // only a click handler is attached.
    View localView = Utils.findRequiredView(paramView, R.id.product_matter_del_item_ll, "method 'onMatterDelClicks'");
    this.matterDelView = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramAnonymousView)
      {
        // The delete, add and next handlers receive the tapped view, so one handler can tell which
        // view fired.
        paramProductAlbumFragment.onMatterDelClicks(paramAnonymousView);
      }
    });
    localView = Utils.findRequiredView(paramView, R.id.product_matter_add_item_ll, "method 'onMatterAddClicks'");
    this.matterAddView = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramAnonymousView)
      {
        paramProductAlbumFragment.onMatterAddClicks(paramAnonymousView);
      }
    });
    localView = Utils.findRequiredView(paramView, R.id.fl_main_matter, "method 'onMatterItemClicks'");
    this.matterItemView = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramAnonymousView)
      {
        // Unlike the other three, onMatterItemClicks takes no argument, so the tapped view is
        // dropped here.
        paramProductAlbumFragment.onMatterItemClicks();
      }
    });
    localView = Utils.findRequiredView(paramView, R.id.product_main_next_btn, "method 'onButtonClick'");
    this.nextButtonView = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramAnonymousView)
      {
        paramProductAlbumFragment.onButtonClick(paramAnonymousView);
      }
    });
  }
  
  @Override
  @CallSuper
  public final void unbind()
  {
    // Read into a local so target can be nulled before the fragment's fields are cleared through
    // it.
    ProductAlbumFragment localProductAlbumFragment = this.target;
    if (localProductAlbumFragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    // Fields are cleared in the same order they were bound.
    localProductAlbumFragment.mTemplateMainItem = null;
    localProductAlbumFragment.mMusicMainItem = null;
    localProductAlbumFragment.mSubtitleMainItem = null;
    localProductAlbumFragment.mMatterRecycleView = null;
    localProductAlbumFragment.mNavigationBar = null;
    localProductAlbumFragment.mTopTipWidget = null;
    localProductAlbumFragment.mTopNetworkTipWidget = null;
    localProductAlbumFragment.mAddNumTv = null;
    localProductAlbumFragment.mExpectTimeLayout = null;
    localProductAlbumFragment.mExpectTimeTv = null;
    localProductAlbumFragment.mProductScrollviewSv = null;
    localProductAlbumFragment.groupGuidePop = null;
    // Removing each listener drops the fragment reference its anonymous class captured, and
    // nulling the field releases this binding's hold on the view.
    this.matterDelView.setOnClickListener(null);
    this.matterDelView = null;
    this.matterAddView.setOnClickListener(null);
    this.matterAddView = null;
    this.matterItemView.setOnClickListener(null);
    this.matterItemView = null;
    this.nextButtonView.setOnClickListener(null);
    this.nextButtonView = null;
  }
}
