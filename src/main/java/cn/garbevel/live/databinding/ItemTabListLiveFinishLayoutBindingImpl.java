/*
 * Copies a TabListItemBean onto a card: the cover goes to an image through
 * AvatarBindingAdapter.loadAvatar, the title to one text view, and a shortened count, formatted
 * through a string resource, to another text view that is hidden when the count is not positive.
 * setLiveInfo and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the object lock and rewrites the views only when bit 1
 * or bit 2 is set. hasPendingBindings reports whether any bit is still waiting.
 */
package cn.garbevel.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.garbevel.live.R;
import cn.lanvabex.lib.live.bean.TabListItemBean;

import cn.garbevel.lanvabex.binding.AvatarBindingAdapter;

import helper.log.error.util.ErrorLogger;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ItemTabListLiveFinishLayoutBindingImpl extends ItemTabListLiveFinishLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the ids of the status text and the empty view to slots 4 and 5 of the array built by
     * mapBindings; slots 0 to 3 hold the views bound to data.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final CardView mboundView0;

    @NonNull
    private final ImageView mboundView1;

    @NonNull
    private final TextView mboundView2;

    @NonNull
    private final TextView mboundView3;
    /**
     * Bit 1 marks a new liveInfo and bit 2 a full invalidation; it is read and written only inside
     * synchronized(this) blocks.
     */
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.item_tab_list_live_finish_status, 4);
        sparseIntArray.put(R.id.item_tab_list_live_finish_empty_view, 5);
    }

    public ItemTabListLiveFinishLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Six slots cover the four data-bound views plus the two id-only views listed in
        // sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private ItemTabListLiveFinishLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] boundViews) {
        // Slot 5 becomes the empty view and slot 4 the status text, matching the positions set in
        // the static block.
        super(dataBindingComponent, view, 0, (View) boundViews[5], (TextView) boundViews[4]);
        this.mDirtyFlags = -1L;
        CardView cardView = (CardView) boundViews[0];
        this.mboundView0 = cardView;
        cardView.setTag(null);
        ImageView imageView = (ImageView) boundViews[1];
        this.mboundView1 = imageView;
        imageView.setTag(null);
        TextView countView = (TextView) boundViews[2];
        this.mboundView2 = countView;
        countView.setTag(null);
        TextView titleView = (TextView) boundViews[3];
        this.mboundView3 = titleView;
        titleView.setTag(null);
        setRootTag(view);
        // Replaces the -1 set above with bit 2 and schedules the first bind, so the views are
        // filled even before setLiveInfo is called.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a setLiveInfo arriving during
            // the bind sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TabListItemBean tabListItemBean = this.mLiveInfo;
        // Mask 3 covers bit 1 (new item) and bit 2 (invalidateAll), so either one recomputes every
        // value.
        long liveInfoDirty = dirtyFlags & 3;
        String coverage = null;
        String countText = null;
        String title = null;
        int countVisibility = 0;
        if (liveInfoDirty != 0) {
            long count = 0L;
            // With a null item the title and cover stay null and count stays 0, so the count text
            // is built from "0" and the count view is hidden.
            if (tabListItemBean != null) {
                title = tabListItemBean.getTitle();
                coverage = tabListItemBean.getCoverage();
                count = tabListItemBean.getCount();
            }
            // Counts from ten thousand on are shown in units of "w" (ten thousand)
            String shortCount;
            // Examples: 150000 and 100000 become "10w+"; 99999 and 10000 go through appendQuotient
            // with divisor 10000, scale 1 and FLOOR before "w" is added; 9999 stays "9999".
            if (count > 99999) {
                shortCount = "10w+";
            } else if (count > 9999) {
                BigDecimal decimal = new BigDecimal(count);
                StringBuilder builder = new StringBuilder();
                ErrorLogger.appendQuotient(decimal, new BigDecimal(10000), 1, RoundingMode.FLOOR, builder);
                shortCount = builder.append("w").toString();
            } else {
                shortCount = String.valueOf(count);
            }
            boolean hasCount = count > 0;
            if (liveInfoDirty != 0) {
                dirtyFlags |= hasCount ? 8L : 4L;
            }
            // The shortened count is inserted into the tab_list_live_finish_count format string,
            // taken from the count view's resources.
            countText = String.format(this.mboundView2.getResources().getString(R.string.tab_list_live_finish_count), shortCount);
            // 0 is View.VISIBLE and 8 is View.GONE, so a count of zero or below removes the view
            // from layout.
            countVisibility = hasCount ? 0 : 8;
        }
        if ((3 & dirtyFlags) != 0) {
            // All four views are written together because they all depend on the same item.
            AvatarBindingAdapter.loadAvatar(this.mboundView1, coverage);
            TextViewBindingAdapter.setText(this.mboundView2, countText);
            this.mboundView2.setVisibility(countVisibility);
            TextViewBindingAdapter.setText(this.mboundView3, title);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Only variable id 12 is handled; any other id returns false so the caller can tell the
        // variable was not set here.
        if (12 != i) {
            return false;
        }
        setLiveInfo((TabListItemBean) obj);
        return true;
    }

    @Override // cn.garbevel.live.databinding.ItemTabListLiveFinishLayoutBinding
    public void setLiveInfo(@Nullable TabListItemBean tabListItemBean) {
        this.mLiveInfo = tabListItemBean;
        synchronized (this) {
            // Bit 1 alone is enough, since executeBindings recomputes everything when any bit
            // under mask 3 is set.
            this.mDirtyFlags |= 1;
        }
        // Listeners registered on this binding are told about property 12 before the rebind is
        // scheduled.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are watched (the constructor passed 0 local field observers), so a
        // field change never marks this binding dirty.
        return false;
    }
}
