/*
 * Supplies a guide-view binder that looks up the R.id.guide_one_know TextView in the guide layout
 * it is given.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;
import android.widget.TextView;

import cn.garbevel.lanvabex.album.R;

import callback.GuideListener;

final class GuideKnowListener implements GuideListener {
    GuideKnowListener() {
    }

    @Override
    public final void bindGuideView(View view) {
        TextView textView = (TextView) view.findViewById(R.id.guide_one_know);
    }
}
