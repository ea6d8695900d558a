/*
 * Feeds a fragment pager with one page per category bean. Each page is a new
 * TemplateAllSecondFragment whose arguments carry the bean under "TEMPLATE_INFO" and its index
 * under "TAG_ID". setClassifies swaps the list and asks the pager to refresh, and page titles come
 * from each bean's getTitle.
 */
package adapter;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.garbevel.lanvabex.album.template.bean.TemplateAllClassifyBean;
import cn.garbevel.lanvabex.album.template.ui.fragment.TemplateAllSecondFragment;

import java.util.ArrayList;
import java.util.List;

public final class TemplateCategoryAdapter extends FragmentStatePagerAdapter {
    private List<TemplateAllClassifyBean> classifies=new ArrayList<>();

    @SuppressLint("WrongConstant")
    public TemplateCategoryAdapter(FragmentManager fm) {
        // With this behavior only the page on screen reaches the resumed state; the other pages
        // that are kept stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public final void setClassifies(List<TemplateAllClassifyBean> classifies){
        // The given list is kept by reference, so later changes to it also change what the pager
        // reads.
        this.classifies=classifies;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return classifies.size();
    }

    @NonNull
    @Override
    public final Fragment getItem(int position) {
        TemplateAllClassifyBean classify=classifies.get(position);
        // The state pager calls this only for a position it has no fragment for, so each call
        // builds a fresh fragment and its arguments.
        Fragment fragment = new TemplateAllSecondFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("TEMPLATE_INFO", classify);
        bundle.putInt("TAG_ID", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public final CharSequence getPageTitle(int position) {
        return classifies.get(position).getTitle();
    }
}
