/*
 * Forwards debounced taps on the add-material area to ProductSubtitleFragment.addMaterialClick,
 * which records the click and opens the material picker.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddMaterialClickListener
        extends DebouncingOnClickListener {
    final ProductSubtitleFragment fragment;

    AddMaterialClickListener(ProductSubtitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.addMaterialClick(view);
    }
}
