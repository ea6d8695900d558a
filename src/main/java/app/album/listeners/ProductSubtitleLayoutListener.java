/*
 * Global layout listener that, on each layout pass of the tree it is added to, hands the fragment
 * and the Rect given at construction to ProductSubtitleFragment.handleKeyboardVisibility. The same
 * Rect instance goes to every call.
 */
package app.album.listeners;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import cn.garbevel.lanvabex.album.fragments.ProductSubtitleFragment;

public final class ProductSubtitleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ProductSubtitleFragment fragment;
    public final Rect rect;

    public ProductSubtitleLayoutListener(ProductSubtitleFragment produtSubtitleFragment, Rect rect) {
        this.fragment = produtSubtitleFragment;
        this.rect = rect;
    }

    @Override
    public final void onGlobalLayout() {
        ProductSubtitleFragment.handleKeyboardVisibility(this.fragment, this.rect);
    }
}
