/*
 * Wires ProductAlbumFragment to its inflated layout. The constructor looks up twelve required
 * views and stores them in the fragment's fields. It then attaches debounced click listeners to
 * four more views and keeps each of those views in a field of this binder. Two listeners forward
 * to fragment methods, one records a tracking event and opens MaterialActivity directly, and one
 * only checks the fragment reference. unbind may run once; it clears the fragment's view fields
 * and detaches all four listeners.
 */
package cn.garbevel.lanvabex.album.materialedit.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.TopTipWidget;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.ui.activity.MaterialActivity;
import cn.garbevel.lanvabex.album.ui.widget.ProductMainItem;
import cn.lanvabex.lib.collect.CollectHelper;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import helper.log.error.util.ErrorLogger;

import java.util.HashMap;

public class ProductAlbumFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled here. unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private ProductAlbumFragment target;
    /**
     * Views that received click listeners are kept so unbind can detach those listeners and drop
     * the references.
     */
    private View matterDelClickView;
    private View matterAddClickView;
    private View matterItemClickView;
    private View nextButtonClickView;

    @UiThread
    public ProductAlbumFragment_ViewBinding(final ProductAlbumFragment fragment, View source) {
        this.target = fragment;
        // If the id is absent from source or the view is not of the given class,
        // findRequiredViewAsType throws IllegalStateException. The quoted text names the field in
        // that message.
        fragment.mTemplateMainItem = Utils.findRequiredViewAsType(source, R.id.product_main_template_pi, "field 'mTemplateMainItem'", ProductMainItem.class);
        fragment.mMusicMainItem    = Utils.findRequiredViewAsType(source, R.id.product_main_music_pi, "field 'mMusicMainItem'", ProductMainItem.class);
        fragment.mSubtitleMainItem = Utils.findRequiredViewAsType(source, R.id.product_main_matter_top_title, "field 'mSubtitleMainItem'", ProductMainItem.class);
        fragment.mMatterRecycleView = Utils.findRequiredViewAsType(source, R.id.product_main_matter_recycleview, "field 'mMatterRecycleView'", RecyclerView.class);
        fragment.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.product_main_nv, "field 'mNavigationBar'", NavigationBar.class);
        fragment.mTopTipWidget = Utils.findRequiredViewAsType(source, R.id.product_top_tip, "field 'mTopTipWidget'", TopTipWidget.class);
        fragment.mTopNetworkTipWidget = Utils.findRequiredViewAsType(source, R.id.product_top_network_tip, "field 'mTopNetworkTipWidget'", TopTipWidget.class);
        fragment.mAddNumTv = Utils.findRequiredViewAsType(source, R.id.product_matter_add_item_tv, "field 'mAddNumTv'", TextView.class);
        fragment.mExpectTimeLayout = Utils.findRequiredViewAsType(source, R.id.product_main_expect_ll, "field 'mExpectTimeLayout'", ConstraintLayout.class);
        fragment.mExpectTimeTv = Utils.findRequiredViewAsType(source, R.id.product_main_expect_time, "field 'mExpectTimeTv'", TextView.class);
        fragment.mProductScrollviewSv = Utils.findRequiredViewAsType(source, R.id.product_scrollview_sv, "field 'mProductScrollviewSv'", NestedScrollView.class);
        fragment.groupGuidePop = Utils.findRequiredViewAsType(source, R.id.groupGuidePop, "field 'groupGuidePop'", Group.class);
        // findRequiredView fails the same way when the view is missing; here the description names
        // the handler method instead of a field.
        View matterDelView = Utils.findRequiredView(source, R.id.product_matter_del_item_ll,
                "method 'onMatterDelClicks'");
        this.matterDelClickView = matterDelView;
        // DebouncingOnClickListener forwards each accepted click to doClick, so the click work
        // lives there rather than in onClick.
        matterDelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                fragment.onMatterDelClicks();
            }
        });
        View matterAddView = Utils.findRequiredView(source, R.id.product_matter_add_item_ll,
                "method 'onMatterAddClicks'");
        this.matterAddClickView = matterAddView;
        matterAddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                Fragment fragment1 = fragment;
                if (fragment1 == null) {
                    // throw null raises a NullPointerException when the fragment reference is
                    // null.
                    throw null;
                } else if (!Util.isFastDoubleClick()) {
                    // Tracking is wrapped so any exception from building or sending the event is
                    // logged through ErrorLogger, and the click still goes on to open
                    // MaterialActivity.
                    try {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("page", "albumMake");
                        map.put("type", "button");
                        map.put("name", "addMaterial");
                        CollectHelper.trackEvent("click", map, null);
                    }catch (Exception e){
                        ErrorLogger.logError(e, ErrorLogger.newMessage("makeAddMateClick"), "AlbumStaticsUtil");
                    }

                    // The transmit model records where the navigation came from, page albumMake
                    // and position addMaterial, the same values as the tracked event.
                    TransmitModel model = BaseActivity.createTransmitModel();
                    model.setFromPage("albumMake");
                    model.setFromPosition("addMaterial");
                    // getContext() is read at click time, so it reflects the fragment's attachment
                    // at that moment.
                    MaterialActivity.start(fragment1.getContext(), -1, "", model);
                }
            }
        });
        View matterItemView = Utils.findRequiredView(source, R.id.fl_main_matter,
                "method 'onMatterItemClicks'");
        this.matterItemClickView = matterItemView;
        matterItemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                // The null check is the only work done on this click; no fragment method is
                // called.
                if (fragment == null) {
                    throw null;
                }
            }
        });
        View nextButtonView = Utils.findRequiredView(source, R.id.product_main_next_btn,
                "method 'onButtonClick'");
        this.nextButtonClickView = nextButtonView;
        nextButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                // fragment is the final constructor argument captured by the listener, so each
                // click reaches the instance bound in the constructor.
                fragment.onButtonClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target once; a null target means unbind already ran, and that path ends in the
        // IllegalStateException below.
        ProductAlbumFragment fragment = this.target;
        if (fragment != null) {
            // Cleared before anything else, so a repeated call finds null and throws.
            this.target = null;
            fragment.mTemplateMainItem = null;
            fragment.mMusicMainItem = null;
            fragment.mSubtitleMainItem = null;
            fragment.mMatterRecycleView = null;
            fragment.mNavigationBar = null;
            fragment.mTopTipWidget = null;
            fragment.mTopNetworkTipWidget = null;
            fragment.mAddNumTv = null;
            fragment.mExpectTimeLayout = null;
            fragment.mExpectTimeTv = null;
            fragment.mProductScrollviewSv = null;
            fragment.groupGuidePop = null;
            // Each listener is removed before the view reference is dropped, so later clicks no
            // longer reach the anonymous listener, which holds the fragment.
            this.matterDelClickView.setOnClickListener(null);
            this.matterDelClickView = null;
            this.matterAddClickView.setOnClickListener(null);
            this.matterAddClickView = null;
            this.matterItemClickView.setOnClickListener(null);
            this.matterItemClickView = null;
            this.nextButtonClickView.setOnClickListener(null);
            this.nextButtonClickView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
