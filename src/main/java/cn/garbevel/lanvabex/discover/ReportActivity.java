/*
 * Runs a report flow as fragments stacked in one container: a category list, then an edit page for
 * the chosen category and album id, then a result page. Each step hides the previous fragment and
 * adds the next one with a back-stack entry. initDate reads listFragment, so initView must have
 * run first.
 */
package cn.garbevel.lanvabex.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import cn.garbevel.common.base.BaseFragmentActivity;
import cn.garbevel.lanvabex.discover.bean.ReportCategoriesBean;
import cn.garbevel.lanvabex.discover.fragments.ReportEditFragment;
import cn.garbevel.lanvabex.discover.fragments.ReportListFragment;
import cn.garbevel.lanvabex.discover.fragments.ReportResultFragment;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class ReportActivity extends BaseFragmentActivity implements ReportListFragment.ReportListCallback, ReportEditFragment.ReportEditCallback {
    ReportListFragment listFragment;
    ReportEditFragment editFragment;
    ReportResultFragment resultFragment;
    /**
     * Set once the result page is shown; from then on, back closes the activity instead of popping
     * to the edit page.
     */
    private boolean resultShown;
    NavigationBar mNavigationBar;

    /**
     * Stays 0 when the launching intent carries no album id.
     */
    private long albumId = 0;

    @Override
    public void showResult() {
        resultFragment = new ReportResultFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // This assumes onCategoryChosen ran first or initDate found the page it opened, because
        // editFragment is only assigned in those two.
        ft.hide(editFragment);
        ft.add(R.id.discover_fragment_container, resultFragment, resultFragment.getClass().getSimpleName());
        ft.addToBackStack(resultFragment.getClass().getSimpleName());
        ft.commit();
        resultShown = true;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.layout_discover_container;
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // After recreation the fragment manager restores fragments by tag, so the restored list is
        // used and not added a second time; editFragment stays null if the edit page was never
        // reached.
        ReportListFragment restored = (ReportListFragment) getSupportFragmentManager().findFragmentByTag(listFragment.getClass().getSimpleName());
        if (restored != null) {
            listFragment = restored;
            editFragment = (ReportEditFragment) getSupportFragmentManager().findFragmentByTag(ReportEditFragment.class.getSimpleName());
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.discover_fragment_container, listFragment, listFragment.getClass().getSimpleName());
        ft.addToBackStack(listFragment.getClass().getSimpleName());
        ft.commit();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        if (getIntent() != null)
            albumId = getIntent().getLongExtra("albumid", 0);
        listFragment = new ReportListFragment(this);

        mNavigationBar.setOnBackClickListener(view -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        if (resultShown) {
            finish();
            return;
        }
        // The list page is the first back-stack entry. With list and edit (2 entries), back pops
        // to the list; with only the list (1 entry), popping would leave an empty container, so
        // the activity finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1)
            getSupportFragmentManager().popBackStack();
        else
            finish();

    }

    public static void start(Context context, long albumId) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("albumid", albumId);
        context.startActivity(intent);
    }

    @Override
    public void onCategoryChosen(ReportCategoriesBean.DataBean.ReportCategory category) {
        editFragment = new ReportEditFragment(this, category, albumId);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Hiding rather than replacing keeps the list in place; popping this entry reverses the
        // transaction, removing the edit page and showing the list again.
        ft.hide(listFragment);
        ft.add(R.id.discover_fragment_container, editFragment, editFragment.getClass().getSimpleName());
        ft.addToBackStack(editFragment.getClass().getSimpleName());
        ft.commit();


    }
}
