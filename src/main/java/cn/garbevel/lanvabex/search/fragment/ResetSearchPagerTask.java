/*
 * Runs a deferred reset of the search result fragment's view pager to its first page, but only for
 * a search key event whose key is empty. It does so only while the fragment's activity is alive
 * and a user is logged in.
 */
package cn.garbevel.lanvabex.search.fragment;

import app.account.UserSession;

import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import cn.garbevel.lanvabex.search.bean.SearchKeyEvent;

final class ResetSearchPagerTask implements Runnable {
    final SearchKeyEvent event;
    final SearchResultFragment fragment;

    ResetSearchPagerTask(SearchResultFragment searchResultFragment, SearchKeyEvent searchKeyEvent) {
        this.fragment = searchResultFragment;
        this.event = searchKeyEvent;
    }

    @Override
    public void run() {
        SearchResultFragment searchResultFragment = this.fragment;
        // Returns unless all hold: the activity exists and is not finishing, a user is logged in,
        // the event is non-null and its key is empty, so any non-empty key leaves the current page
        // as it is.
        if (searchResultFragment.getActivity() == null || searchResultFragment.getActivity().isFinishing() || !UserSession.isLoggedIn() || searchResultFragment.getActivity() == null || this.event == null || !TextUtils.isEmpty(this.event.getSearchKey())) {
            return;
        }
        ViewPager viewpager = searchResultFragment.viewpager;
        if (viewpager == null) {
            return;
        }
        viewpager.setCurrentItem(0);
    }
}
