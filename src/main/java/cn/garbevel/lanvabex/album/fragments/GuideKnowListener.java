package cn.garbevel.lanvabex.album.fragments;

import android.view.View;
import android.widget.TextView;

import cn.garbevel.lanvabex.album.R;

import guide.GuideLayoutListener;

/**
 * Holds no state, so one instance can serve any guide layout.
 */
final class GuideKnowListener implements GuideLayoutListener {
    GuideKnowListener() {
    }

    @Override
    public final void bindGuideView(View view) {
        TextView textView = (TextView) view.findViewById(R.id.guide_one_know);
    }
}
