/*
 * Runs a three-step report flow in one container: a category list, an edit form for the chosen
 * category, and a result page. Each page is added on top of the previous one, which is hidden
 * rather than removed, and the change is pushed on the back stack so Back reveals the earlier
 * page. The album id from the start intent goes to the edit form. Once the result page shows, Back
 * closes the activity instead of returning to the form.
 */
package cn.garbevel.lanvabex.discover.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.garbevel.common.base.BaseFragmentActivity;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.basicbussiness.R2;
import cn.garbevel.lanvabex.discover.bean.ReportCategoriesBean;
import cn.garbevel.lanvabex.discover.fragments.ReportEditFragment;
import cn.garbevel.lanvabex.discover.fragments.ReportListFragment;
import cn.garbevel.lanvabex.discover.fragments.ReportResultFragment;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class ReportActivity extends BaseFragmentActivity implements ReportListFragment.ReportSelectListener, ReportEditFragment.ReportHost {
    ReportListFragment listFragment;
    ReportEditFragment editFragment;
    ReportResultFragment resultFragment;
    private boolean finished;
    private long albumId = 0;

    @BindView(R2.id.report_nv)
    NavigationBar mNavigationBar;

    /**
     * Default album id when the intent carries no "albumid" extra.
     */
    public static final int NO_VALUE = 0;
    /**
     * 启动ReportActivity
     */
    public static void start(Context context, long albumId) {
        Intent intent = new Intent(context, ReportActivity.class);
        // The extra key must match the one read in initView.
        intent.putExtra("albumid", albumId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getIntent() != null) {
            albumId = getIntent().getLongExtra("albumid", NO_VALUE);
        }
        // The activity itself is passed to the list as its selection listener.
        listFragment = new ReportListFragment(this);
        mNavigationBar.setLeftClickListener(v -> finish());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Fragment tags are the simple class names. After the activity is recreated, the existing
        // list and any edit page are found by those tags and reused instead of adding a second
        // list.
        ReportListFragment restored = (ReportListFragment) getSupportFragmentManager().findFragmentByTag(listFragment.getClass().getSimpleName());
        if (restored != null) {
            listFragment = restored;
            editFragment = (ReportEditFragment) getSupportFragmentManager().findFragmentByTag(ReportEditFragment.class.getSimpleName());
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.activity_report_content, listFragment, listFragment.getClass().getSimpleName());
        // The first page is on the back stack too, which is why onBackPressed pops only while more
        // than one entry exists.
        transaction.addToBackStack(listFragment.getClass().getSimpleName());
        transaction.commit();
    }

    public void showEditFragment(ReportCategoriesBean.DataBean.ReportCategory category) {
        editFragment = new ReportEditFragment(this, category, albumId);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding the list keeps its view, so it reappears unchanged when Back pops this
        // transaction.
        transaction.hide(listFragment);
        transaction.add(R.id.activity_report_content, editFragment, editFragment.getClass().getSimpleName());
        transaction.addToBackStack(editFragment.getClass().getSimpleName());
        transaction.commit();
    }

    public void showResultFragment() {
        resultFragment = new ReportResultFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Requires showEditFragment to have run first (or initData to have found the page it
        // opened), otherwise editFragment is null.
        transaction.hide(editFragment);
        transaction.add(R.id.activity_report_content, resultFragment, resultFragment.getClass().getSimpleName());
        transaction.addToBackStack(resultFragment.getClass().getSimpleName());
        transaction.commit();
        // Set after the commit so that Back leaves the activity rather than reopening the
        // submitted form.
        finished = true;
    }

    @Override
    public void onBackPressed() {
        if (finished) {
            finish();
        } else {
            // For example, list plus edit form makes two entries, so Back pops back to the list.
            // With only the list left, popping would empty the container, so the activity finishes
            // instead.
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getSupportFragmentManager().popBackStack();
            } else {
                finish();
            }
        }
    }
}
