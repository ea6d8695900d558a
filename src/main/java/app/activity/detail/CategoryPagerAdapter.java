/*
 * Backs a ViewPager whose pages are prebuilt CategoryView objects kept in a list, with a parallel
 * list of tab titles. Pages are attached in instantiateItem and never detached in destroyItem.
 * setPrimaryItem tells the newly shown page to start loading and switches the previous page off.
 */
package app.activity.detail;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import cn.garbevel.lanvabex.activity.view.CategoryView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类目页面 选项卡 适配器
 */
public final class CategoryPagerAdapter extends PagerAdapter {

    private ArrayList<CategoryView> views; //各tab的视图
    private List<String> titles;
    private CategoryView selectedView = null; //当前选中的tab

    public CategoryPagerAdapter(ArrayList<CategoryView> views, ArrayList<String> titles) {
        this.views = views;
        // titles is read by position alongside views, so it needs at least as many entries as
        // views.
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        CategoryView categoryView = views.get(position);
        // destroyItem leaves pages in the container, so a revisited page may still be attached
        // there. Removing it first keeps addView from throwing for a child that already has a
        // parent.
        if (container == categoryView.getParent()) {
            container.removeView(categoryView);
        }
        //将CategoryView对象添加到VP的容器中
        container.addView(categoryView);
        return categoryView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        CategoryView categoryView = (CategoryView) object;
        if (categoryView != selectedView && selectedView != null)
            selectedView.startLoad(false);
        // setPrimaryItem can be called repeatedly for the same page, and startLoad(true) then runs
        // again each time. startLoad(false) is sent only when the primary page changes to a
        // different one.
        categoryView.startLoad(true);
        selectedView = categoryView;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
