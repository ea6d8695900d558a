/*
 * Binds ProductMainActivity: the constructor looks up twelve views stored on the target plus six
 * clickable views whose debounced listeners call the target's handlers, keeping those six in its
 * own fields. SubmitButton and SubmitLayout both route clicks to onButtonClick, each passing its
 * own view as the argument. AuthorChangeTxtView is type-checked but never stored on the target.
 * unbind may run only once; it nulls the twelve target fields and then removes all six listeners,
 * and a second call throws IllegalStateException.
 */
package cn.garbevel.lanvabex.produce;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.widget.NavigationBar;
import cn.garbevel.lanvabex.widget.ProductMainItem;
import cn.garbevel.lanvabex.widget.TopTipWidget;

public class ProductMainActivity_ViewBinding implements Unbinder {
    private ProductMainActivity target;

    private View matterView;
    private View authorModifyView;
    private View submitView;
    private View deleteView;
    private View addView;
    private View buttonView;

    @UiThread
    public ProductMainActivity_ViewBinding(final ProductMainActivity target, View source) {
        this.target = target;

        // Each id must exist in the layout with a compatible type, otherwise the lookup throws and
        // binding stops partway with later fields left unset.
        target.mTitleMainItem = Utils.findRequiredViewAsType(source, R.id.EditItem, "field 'mTitleMainItem'", ProductMainItem.class);
        target.mTemplateMainItem = Utils.findRequiredViewAsType(source, R.id.TemplateItem, "field 'mTemplateMainItem'", ProductMainItem.class);
        target.mMusicMainItem = Utils.findRequiredViewAsType(source, R.id.MusicItem, "field 'mMusicMainItem'", ProductMainItem.class);
        target.mMatterTopMainItem = Utils.findRequiredViewAsType(source, R.id.MatterItem, "field 'mMatterTopMainItem'", ProductMainItem.class);
        target.productCoverItemTv = Utils.findRequiredViewAsType(source, R.id.productCoverItemTv, "field 'productCoverItemTv'", TextView.class);
        // The view is looked up once and reused both for the typed productMainMatter field and for
        // the click listener.
        View view = Utils.findRequiredView(source, R.id.productMainMatter, "field 'productMainMatter' and method 'onMatterItemClicks'");

        target.productMainMatter = Utils.castView(view, R.id.productMainMatter, "field 'productMainMatter'", ConstraintLayout.class);

        matterView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMatterItemClicks();
            }
        });
        target.mMatterRecycleView = Utils.findRequiredViewAsType(source, R.id.MatterRecyclerView, "field 'mMatterRecycleView'", RecyclerView.class);
        target.mAuthorTv = Utils.findRequiredViewAsType(source, R.id.AuthorTxtView, "field 'mAuthorTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.AuthorChangeTxtView, "field 'mAuthorModifyTv' and method 'onAuthorModifyClick'");

        // Only the view type is checked here; the result is not stored on the target.
        Utils.castView(view, R.id.AuthorChangeTxtView, "field 'mAuthorModifyTv'", TextView.class);

        authorModifyView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view p0 is forwarded, so the handler receives the
                // AuthorChangeTxtView instance itself.
                target.onAuthorModifyClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.SubmitButton, "field 'mSubmitBtn' and method 'onButtonClick'");

        target.mSubmitBtn = Utils.castView(view, R.id.SubmitButton, "field 'mSubmitBtn'", Button.class);

        submitView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The same handler is also attached to SubmitLayout below; the view passed in is
                // the only difference between the two calls.
                target.onButtonClick(p0);
            }
        });
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.main_navigation_bar, "field 'mNavigationBar'", NavigationBar.class);
        target.mTopTipWidget = Utils.findRequiredViewAsType(source, R.id.mTipWidget, "field 'mTopTipWidget'", TopTipWidget.class);
        target.mTopNetworkTipWidget = Utils.findRequiredViewAsType(source, R.id.mNetworkTipWidget, "field 'mTopNetworkTipWidget'", TopTipWidget.class);
        // Delete and add buttons are bound for clicks only, so no field on the target refers to
        // them.
        view = Utils.findRequiredView(source, R.id.MatterDelBtn, "method 'onMatterDelClicks'");

        deleteView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMatterDelClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.MatterAddBtn, "method 'onMatterAddClicks'");

        addView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMatterAddClicks(p0);
            }
        });
        // Second route into onButtonClick, here passing the SubmitLayout view.
        view = Utils.findRequiredView(source, R.id.SubmitLayout, "method 'onButtonClick'");

        buttonView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductMainActivity target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared first so a repeated unbind throws at the check above instead of touching views
        // already released.
        this.target = null;

        target.mTitleMainItem = null;
        target.mTemplateMainItem = null;
        target.mMusicMainItem = null;
        target.mMatterTopMainItem = null;
        target.productCoverItemTv = null;
        target.productMainMatter = null;
        target.mMatterRecycleView = null;
        target.mAuthorTv = null;
        target.mSubmitBtn = null;
        target.mNavigationBar = null;
        target.mTopTipWidget = null;
        target.mTopNetworkTipWidget = null;

        // Works after the target fields are nulled because the six clickable views are held in
        // this binding; removing the listeners drops their captured reference to target.
        matterView.setOnClickListener(null);

        matterView = null;

        authorModifyView.setOnClickListener(null);

        authorModifyView = null;

        submitView.setOnClickListener(null);

        submitView = null;

        deleteView.setOnClickListener(null);

        deleteView = null;

        addView.setOnClickListener(null);

        addView = null;

        buttonView.setOnClickListener(null);

        buttonView = null;
    }
}
