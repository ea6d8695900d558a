/*
 * Forwards clicks on the produce image to DraftFragment.productClick, with ButterKnife's
 * debouncing base class dropping clicks that come too fast.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ProductClickListener extends DebouncingOnClickListener {
    final DraftFragment target;

    ProductClickListener(DraftFragment draftFragment) {
        this.target = draftFragment;
    }

    @Override
    public final void doClick(View view) {
        this.target.productClick();
    }
}
