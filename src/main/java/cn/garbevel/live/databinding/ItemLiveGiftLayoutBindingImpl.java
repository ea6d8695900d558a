/*
 * Turns one gift view model into the item views: executeBindings reads three LiveData strings from
 * the view model, sends the picture address to GlideUtils, and puts the name and price into the
 * two text views. Setting vm, calling invalidateAll, or a change in one of the observed LiveData
 * sets bits in mDirtyFlags and asks for a rebind. The next executeBindings takes and clears those
 * bits and refreshes only the views whose mask they hit. Each LiveData is held in its own observer
 * slot, 0 to 2, and that slot number also fixes its dirty bit.
 */
package cn.garbevel.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.live.BR;
import cn.lanvabex.lib.live.viewmodel.GiftViewItemViewModel;

/**
 * Shows one gift of the view model: its picture in the icon, its name and price in the two text
 * views tagged binding_2 and binding_3. The root is slot 0 and the icon slot 1.
 */
public class ItemLiveGiftLayoutBindingImpl extends ItemLiveGiftLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    // Bits: 1 urlList, 2 name, 4 priceText, 8 vm, 16 everything.
    private long mDirtyFlags = -1;

    public ItemLiveGiftLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the tagged views of root and puts them in a four-entry array, slots 0 to 3; with
        // no includes and no id map, each bound view is found only by its binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemLiveGiftLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observer slots 0 to 2 for updateLiveDataRegistration; from the view
        // array, entry 1 becomes the icon and entry 0 the root layout.
        super(bindingComponent, root, 3, (ImageView) bindings[1], (LinearLayout) bindings[0]);
        // Tags are cleared once mapBindings has read them, leaving the held views untagged.
        this.itemLiveGiftIconIv.setTag(null);
        this.itemLiveGiftRootLl.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first rebind fills all three views even before vm is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm != variableId) {
            return false;
        }
        setVm((GiftViewItemViewModel) variable);
        return true;
    }

    @Override
    public void setVm(@Nullable GiftViewItemViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            // Bit 8 lies in all three masks (25, 26 and 28), so a new view model re-reads and
            // re-registers all three LiveData.
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Notifications with any field id other than BR._all are ignored and do not schedule a
        // rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // The slot number becomes the bit: a change in the name LiveData in slot 1 sets 1 << 1
            // = 2, and 2 meets only mask 26, so only the name text is refreshed.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared under the lock, so a change that lands while the
            // views are being set marks new bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        GiftViewItemViewModel vm = mVm;
        String url = null;
        String name = null;
        String price = null;
        // 25 is 16 + 8 + 1: a full refresh, a new view model, or a change in the picture LiveData.
        if ((dirtyFlags & 25) != 0) {
            LiveData<String> data = vm == null ? null : vm.getUrlList();
            // Points slot 0 at the current LiveData and drops the observer of any earlier one;
            // with a null view model the slot is emptied and the icon gets a null address.
            updateLiveDataRegistration(0, data);
            url = data == null ? null : data.getValue();
            GlideUtils.loadImage(this.itemLiveGiftIconIv, url);
        }
        if ((dirtyFlags & 26) != 0) {
            LiveData<String> data = vm == null ? null : vm.getName();
            updateLiveDataRegistration(1, data);
            name = data == null ? null : data.getValue();
            TextViewBindingAdapter.setText(this.mboundView2, name);
        }
        if ((dirtyFlags & 28) != 0) {
            LiveData<String> data = vm == null ? null : vm.getPriceText();
            updateLiveDataRegistration(2, data);
            price = data == null ? null : data.getValue();
            TextViewBindingAdapter.setText(this.mboundView3, price);
        }
    }
}
