/*
 * Fills ProductAlbumFragment's twelve view fields and attaches four click listeners, each
 * forwarding to a fragment method. unbind nulls the fields and removes those listeners. It must
 * follow construction and be called at most once, because a second call throws.
 */
package cn.garbevel.lanvabex.produce;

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

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.widget.ProductMainItem;
import cn.garbevel.lanvabex.widget.TopTipWidget;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class ProductAlbumFragment_ViewBinding implements Unbinder {
	private ProductAlbumFragment target;

	/**
	 * The four click-only views are not fields on the fragment. They are held only here so that
	 * unbind can remove their listeners.
	 */
	private View view2131298030;
	private View view2131298027;
	private View view2131296914;
	private View view2131298015;

	@UiThread
	public ProductAlbumFragment_ViewBinding(final ProductAlbumFragment target, View source) {
		this.target = target;

		View view;
		target.mTemplateMainItem =
				Utils.findRequiredViewAsType(source, R.id.template_main_item, "field 'mTemplateMainItem'", ProductMainItem.class);
		target.mMusicMainItem =
				Utils.findRequiredViewAsType(source, R.id.music_main_item, "field 'mMusicMainItem'", ProductMainItem.class);
		target.mSubtitleMainItem =
				Utils.findRequiredViewAsType(source, R.id.subtitle_main_item, "field 'mSubtitleMainItem'", ProductMainItem.class);
		target.mMatterRecycleView =
				Utils.findRequiredViewAsType(source, R.id.matter_recycle_view, "field 'mMatterRecycleView'", RecyclerView.class);
		target.mNavigationBar =
				Utils.findRequiredViewAsType(source, R.id.product_navigation_bar, "field 'mNavigationBar'", NavigationBar.class);
		target.mTopTipWidget =
				Utils.findRequiredViewAsType(source, R.id.top_tip_widget, "field 'mTopTipWidget'", TopTipWidget.class);
		target.mTopNetworkTipWidget =
				Utils.findRequiredViewAsType(source, R.id.top_network_tip_widget, "field 'mTopNetworkTipWidget'", TopTipWidget.class);
		target.mAddNumTv = Utils.findRequiredViewAsType(source, R.id.add_num_tv, "field 'mAddNumTv'", TextView.class);
		target.mExpectTimeLayout = Utils.findRequiredViewAsType(source, R.id.expect_time_layout, "field 'mExpectTimeLayout'", ConstraintLayout.class);
		target.mExpectTimeTv = Utils.findRequiredViewAsType(source, R.id.expect_time_tv, "field 'mExpectTimeTv'", TextView.class);
		target.mProductScrollviewSv = Utils.findRequiredViewAsType(source, R.id.product_scrollview_sv, "field 'mProductScrollviewSv'", NestedScrollView.class);
		target.groupGuidePop = Utils.findRequiredViewAsType(source, R.id.group_guide_pop, "field 'groupGuidePop'", Group.class);
		// The local variable view is reused for each click target, so each one is saved to its own
		// field before the next lookup overwrites it.
		view = Utils.findRequiredView(source, R.id.matter_del, "method 'onMatterDelClicks'");
		view2131298030 = view;
		// DebouncingOnClickListener ignores a click that comes right after an earlier one on any
		// bound view, so one tap does not run two handlers.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onMatterDelClicks();
			}
		});
		view = Utils.findRequiredView(source, R.id.matter_add, "method 'onMatterAddClicks'");
		view2131298027 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onMatterAddClicks();
			}
		});
		view = Utils.findRequiredView(source, R.id.matter_item, "method 'onMatterItemClicks'");
		view2131296914 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onMatterItemClicks();
			}
		});
		// Unlike the other three handlers, onButtonClick receives the clicked view.
		view = Utils.findRequiredView(source, R.id.button, "method 'onButtonClick'");
		view2131298015 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onButtonClick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ProductAlbumFragment target = this.target;
		if (target == null) {
			// A second unbind throws because target was already set to null.
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mTemplateMainItem = null;
		target.mMusicMainItem = null;
		target.mSubtitleMainItem = null;
		target.mMatterRecycleView = null;
		target.mNavigationBar = null;
		target.mTopTipWidget = null;
		target.mTopNetworkTipWidget = null;
		target.mAddNumTv = null;
		target.mExpectTimeLayout = null;
		target.mExpectTimeTv = null;
		target.mProductScrollviewSv = null;
		target.groupGuidePop = null;

		// Removing each listener drops the anonymous class's reference to the fragment. The field
		// is then nulled.
		view2131298030.setOnClickListener(null);
		view2131298030 = null;
		view2131298027.setOnClickListener(null);
		view2131298027 = null;
		view2131296914.setOnClickListener(null);
		view2131296914 = null;
		view2131298015.setOnClickListener(null);
		view2131298015 = null;
	}
}
