/*
 * Forwards debounced taps on the save button to ProductSubtitleFragment.onSaveClick, which logs
 * the click and calls goToNext.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SaveClickListener
        extends DebouncingOnClickListener {
    final ProductSubtitleFragment fragment;

    SaveClickListener(ProductSubtitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onSaveClick(view);
    }
}
