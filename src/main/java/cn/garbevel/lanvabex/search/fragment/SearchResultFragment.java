/*
 * Hosts the two search result tabs in a ViewPager linked to a tab layout, and reacts to new search
 * keys. Each sticky key event from the bus, or a call to the static search helper, posts a task on
 * the pager instead of running it during delivery. onTrackLogin moves the pager to the first tab
 * for operation type 1, and the page change callbacks do nothing.
 */
package cn.garbevel.lanvabex.search.fragment;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.TrackLoginInfo;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.search.bean.SearchKeyEvent;

import app.search.SearchResultPagerAdapter;

import com.androidkun.xtablayout.XTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class SearchResultFragment extends BaseFragment implements  ViewPager.OnPageChangeListener
{

    private String[] tabTitles = {"影集","用户"};


    @BindView(R.id.tl_tabLayout)
    XTabLayout tlTabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void initViews() {

        SearchResultPagerAdapter viewpagerAdapter = new SearchResultPagerAdapter(getChildFragmentManager(), tabTitles);
        viewpager.setAdapter(viewpagerAdapter);
        viewpager.setCurrentItem(0);
        // With two pages, a limit of 2 keeps the other tab's fragment alive while switching, so
        // its list and bus observers remain.
        viewpager.setOffscreenPageLimit(2);
        tlTabLayout.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(this);

        // Sticky, so the last key is delivered even if it was posted before this fragment began
        // observing.
        LiveEventBus.get("global_search_key",SearchKeyEvent.class).observeSticky(this,new SearchKeyObserver());
    }

    /** The search key bus (album AlbumLiveDataObserverA default). */
    public static void search(SearchResultFragment fragment, SearchKeyEvent searchKeyEvent) {
        fragment.new SearchKeyObserver().onChanged(searchKeyEvent);
    }

    private  class  SearchKeyObserver implements Observer<SearchKeyEvent>{

        @Override
        public void onChanged(SearchKeyEvent searchKeyEvent) {
            // Posting with zero delay moves the task to a later turn of the main thread's queue.
            // Nothing is posted when the pager is unbound.
            if(searchKeyEvent != null && viewpager != null)
                viewpager.postDelayed(new cn.garbevel.lanvabex.search.fragment.ResetSearchPagerTask(SearchResultFragment.this, searchKeyEvent),0);
        }
    }

    private class ResetSearchPagerTask implements Runnable{
        private SearchKeyEvent searchKeyEvent;
        public ResetSearchPagerTask(SearchKeyEvent searchKeyEvent) {
            this.searchKeyEvent = searchKeyEvent;
        }

        @Override
        public void run() {
            // Flips between the two pages: index 0 goes to 1, and any other index goes to 0.
            int currentItem = viewpager.getCurrentItem();
            if(currentItem == 0){
                currentItem = 1;
            }else{
                currentItem = 0;
            }
            viewpager.setCurrentItem(currentItem);
        }
    }
    @Override
    protected void initData() {

    }

    @Override
    public boolean onTrackLogin(TrackLoginInfo info){
        // A null info is treated as handled.
        if (info == null) {
            return true;
        }
        // For operation type 1 the pager goes back to the first tab. The method returns true in
        // every case.
        if (info.getOperation_type() == 1) {
            Integer integer = 0;
            if(integer == 0){
                viewpager.setCurrentItem(0);
            }else if(integer == 1){
                viewpager.setCurrentItem(1);
            }
        }
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

}
