/*
 * Rx consumer shared by two screens, with the int type choosing the action. Type 0 treats the
 * value as a template search result list for a TemplateSearchFragment. Any other type hides the
 * guide of a MeFragment and ignores the value.
 */
package cn.garbevel.lanvabex.album.template.ui.fragment;

import android.view.View;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.me.fragments.MeFragment;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class SearchResultConsumer implements Consumer {
    public final int type;
    public final BaseFragment fragment;

    public SearchResultConsumer(BaseFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        // The type must match the fragment passed in, since each branch casts it; a
        // TemplateSearchFragment given type 1 would throw ClassCastException.
        switch (this.type) {
            case 0:
                TemplateSearchFragment templateSearchFragment = (TemplateSearchFragment) this.fragment;
                List list = (List) obj;
                // Results take the place of the history panel, so the history rows and their clear
                // button are hidden before the adapter gets the new list.
                templateSearchFragment.mSugRootView.setVisibility(View.GONE);
                templateSearchFragment.mClearSugBtn.setVisibility(View.GONE);
                templateSearchFragment.adapter.setTemplates(list);
                if (Util.isEmpty(list)) {
                    templateSearchFragment.mEmptyView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    templateSearchFragment.mEmptyView.setVisibility(View.GONE);
                    return;
                }
            default:
                MeFragment.hideGuide((MeFragment) this.fragment);
                return;
        }
    }
}
