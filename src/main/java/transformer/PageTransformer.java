package transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The template preview pager shows its neighbours at the sides; the centred page is full size and a
 * page one step away is drawn at 90%, with the scale following the swipe in between.
 */
public final class PageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
