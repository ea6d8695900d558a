// Stand-in for a PageTransformerHelp transformer under the short name one build gave it (not served):
// pages beside the current one shrink and fade as they move away.
package com.ocnyang.pagetransformerhelp.b;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class a_2 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float away = Math.min(1f, Math.abs(position));
        float scale = 1f - 0.15f * away;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - 0.5f * away);
    }
}
