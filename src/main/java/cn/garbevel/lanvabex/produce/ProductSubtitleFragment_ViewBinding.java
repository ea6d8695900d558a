/*
 * Connects ProductSubtitleFragment to its layout: it binds the list, navigation bar, save button,
 * count label and scroll view to fragment fields. Taps on the save button go to onSaveClick and
 * taps on an add-material view go to addMaterialClick. unbind nulls the fields and detaches both
 * listeners, and it may run only once.
 */
package cn.garbevel.lanvabex.produce;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class ProductSubtitleFragment_ViewBinding implements Unbinder {
    private ProductSubtitleFragment target;
    private View viewSaveBtn;
    /**
     * The add-material view has no fragment field. It is kept only so unbind can detach its
     * listener.
     */
    private View viewAddMaterial;

    @UiThread
    public ProductSubtitleFragment_ViewBinding(ProductSubtitleFragment productSubtitleFragment, View view) {
        this.target = productSubtitleFragment;
        productSubtitleFragment.mSubTitleRecycleView = Utils.findRequiredViewAsType(view, 2131298024, "field 'mSubTitleRecycleView'", RecyclerView.class);
        productSubtitleFragment.mNavigationBar = Utils.findRequiredViewAsType(view, 2131298062, "field 'mNavigationBar'", NavigationBar.class);
        // One lookup serves both the mSaveBtn field and its click listener. A missing id or a view
        // that is not a Button throws at bind time.
        View a2 = Utils.findRequiredView(view, 2131298063, "field 'mSaveBtn' and method 'onSaveClick'");
        productSubtitleFragment.mSaveBtn = Utils.castView(a2, 2131298063, "field 'mSaveBtn'", Button.class);
        this.viewSaveBtn = a2;
        a2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                productSubtitleFragment.onSaveClick();
            }
        });
        productSubtitleFragment.mAddMaterialNumsTv = Utils.findRequiredViewAsType(view, 2131298022, "field 'mAddMaterialNumsTv'", TextView.class);
        productSubtitleFragment.mNestedScrollView = Utils.findRequiredViewAsType(view, 2131298064, "field 'mNestedScrollView'", NestedScrollView.class);
        // Bound only for its click, which calls addMaterialClick in the fragment.
        View a3 = Utils.findRequiredView(view, 2131298023, "method 'addMaterialClick'");
        this.viewAddMaterial = a3;
        a3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                productSubtitleFragment.addMaterialClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductSubtitleFragment productSubtitleFragment = this.target;
        if (productSubtitleFragment != null) {
            this.target = null;
            productSubtitleFragment.mSubTitleRecycleView = null;
            productSubtitleFragment.mNavigationBar = null;
            productSubtitleFragment.mSaveBtn = null;
            productSubtitleFragment.mAddMaterialNumsTv = null;
            productSubtitleFragment.mNestedScrollView = null;
            // Detaching the listeners releases the anonymous listeners, which capture the
            // fragment.
            this.viewSaveBtn.setOnClickListener(null);
            this.viewSaveBtn = null;
            this.viewAddMaterial.setOnClickListener(null);
            this.viewAddMaterial = null;
            return;
        }
        // This is reached only when unbind is called again after a successful unbind, since the
        // constructor always sets target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
