/*
 * Hosts the entry page as a pager of fragments with a matching row of tab titles. initView fills
 * both lists in step: the draft fragment always, then a light-video fragment and a live fragment
 * when their config switches are on. initData builds the adapter over that list, restores the
 * user's last tab by fragment class name and listens on the event bus for a request to close.
 * Picking the video tab opens a separate page and leaves the pager where it was; any other tab
 * moves the pager, and the page change listener then records and reports the choice.
 */
package cn.garbevel.lanvabex.entry;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.rxjava.ListenerAdapter;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.widget.NoScrollViewPager;
import cn.garbevel.lanvabex.widget.ProductDraftTabWidget;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import analytics.Analytics;
import config.ConfigManager;
import launcher.ActivityLauncher;
import app.user.UserRouter;

/**
 * 《做影集》 的入口，
 * 三个tab：做影集（草稿箱），发视频，开直播
 * 其中  发视频，开直播 根据config的条件决定是否显示
 */
public class ProductEntryActivity extends BaseActivity {
    public static final int defaultTab = 0;
    @BindView(R.id.vp_product_entry)
    NoScrollViewPager vpProductEntry;
    /**
     * Read and cleared by EntryPageChangeListener to skip one tab widget update.
     */
    boolean pageChangePending = false;

    /**
     * Kept parallel to fragments: the same branches add to both, so a title and its fragment share
     * an index.
     */
    private ArrayList tabTitles = new ArrayList<>();
    ArrayList fragments = new ArrayList<>();
    private boolean showTabs = false;
    /**
     * Last tab picked through onTabSelected that is not the video tab; starts at 0 and is where
     * the widget returns after the video tab opens its page.
     */
    private int currentPosition;
    @BindView(R.id.product_draft_tab_widget)
    ProductDraftTabWidget productDraftTabWidget;

    public static void onTabSelected(ProductEntryActivity activity, int position) {
        if (activity.isVideoTab(position)) {
            // The video tab opens its own page instead of switching the pager.
            TransmitModel model = new TransmitModel();
            model.setFromPage("albumMakeEntryPage");
            model.setFromPosition("lightVideo");
            // One fresh id is shared by the new page's model and this activity's model, so both
            // carry the same value.
            String uuid = UUID.randomUUID().toString();
            model.setUuid(uuid);
            TransmitModel transmitModel = activity.transmitModel;
            if (transmitModel != null) {
                transmitModel.setUuid(uuid);
            }
            ActivityLauncher.openLightVideo(activity, model);
            // Reselects the previous tab so the widget does not stay on the video tab, which is
            // not shown in the pager.
            activity.productDraftTabWidget.selectTab(activity.currentPosition);
            try {
                activity.reportFragment((Fragment) activity.fragments.get(position));
            } catch (Exception e) {
                xLog.e("ProductEntryActivity", e.toString());
            }
        } else {
            TransmitModel transmitModel = activity.transmitModel;
            if (transmitModel != null) {
                // An empty id marks that no video page is tied to the current selection.
                transmitModel.setUuid("");
            }
            activity.currentPosition = position;
            // Changing the pager's item fires EntryPageChangeListener.onPageSelected, which
            // records and reports the tab.
            activity.vpProductEntry.setCurrentItem(position);
        }
    }

    public static void launch(Context context, boolean showTab, TransmitModel mTransmitModel) {
        Intent intent = new Intent(context, ProductEntryActivity.class);
        // Stores showTab || isJianEnabled(): true when the caller asks for tabs, otherwise the
        // config switch decides.
        intent.putExtra("show_tab_key", !showTab ? ConfigManager.isJianEnabled() : showTab);
        BaseActivity.putTransmitModel(intent, mTransmitModel);
        // Needed because context may not be an Activity, and starting an activity from such a
        // context requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected final int getLayoutId() {
        return R.layout.activity_product_main_layout;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        // Relies on initView having already filled fragments; the adapter keeps the same list, not
        // a copy.
        EntryPagerAdapter adapter = new EntryPagerAdapter(getSupportFragmentManager(), fragments);
        vpProductEntry.setAdapter(adapter);

        // With exactly one fragment there is nothing to restore, so the default tab is shown.
        if (fragments == null || fragments.size() != 1) {
            String currentFragmentName = Analytics.getLastTab(String.valueOf(UserRouter.getUserId()));
            if (TextUtils.isEmpty(currentFragmentName)) {
                currentFragmentName = "做影集";
            }
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = (Fragment) fragments.get(i);
                // Matches against the fragment's simple class name, the same value
                // EntryPageChangeListener saves; when nothing matches, no item is set here.
                if (fragment != null && currentFragmentName.equals(fragment.getClass().getSimpleName())) {
                    // A saved video tab falls back to the default tab, since that tab opens a
                    // separate page instead of showing in the pager.
                    if (isVideoTab(i)) {
                        vpProductEntry.setCurrentItem(defaultTab);
                    } else {
                        vpProductEntry.setCurrentItem(i);
                    }
                    break;
                }
            }
        } else {
            vpProductEntry.setCurrentItem(defaultTab);
        }
        // The observer is tied to this activity's lifecycle; only a true value closes the page.
        LiveEventBus.get("product_entry_finish", Boolean.class).observe(this, new Observer() {
            @Override
            public final void onChanged(Object o) {
                if ((Boolean) o) {
                    finish();
                }
            }
        });
        LiveEventBus.get("draft_entry_stop", Boolean.class).observe(this, new DraftStopObserver());
    }

    @Override
    protected final void initView(Bundle savedInstanceState) {
        showTabs = getIntent().getBooleanExtra("show_tab_key", false);
        tabTitles.add("做影集"); //做影集
        ARouter.getInstance();
        Fragment fragment1 = (Fragment) ARouter.getInstance().build("/product/draft_fragment").navigation();
        fragments.add(fragment1);

        if (ConfigManager.isJianEnabled()) { //发视频
            tabTitles.add("发视频");
            TransmitModel model = new TransmitModel();
            model.setFromPage("albumMakeEntryPage");
            model.setFromPosition("lightVideo");
            Fragment fragment = ActivityLauncher.createLightVideoFragment(model);
            fragments.add(fragment);
            ActivityLauncher.setFromPage(transmitModel.getFromPage());
        }

        if (ConfigManager.isLiveEnabled()) { //开直播
            tabTitles.add("开直播");
            ARouter.getInstance();
            Fragment fragment = (Fragment) ARouter.getInstance().build("/live/summary_fragment").navigation();
            fragments.add(fragment);
        }
        // The tab row is hidden when only the draft tab exists or the launcher did not ask for
        // tabs.
        if (tabTitles != null && tabTitles.size() == 1 || !showTabs) {
            productDraftTabWidget.setVisibility(View.GONE);
        } else {
            productDraftTabWidget.setVisibility(View.VISIBLE);
        }
        productDraftTabWidget.setTabs((String[]) tabTitles.toArray(new String[0]));
        productDraftTabWidget.setTabSelectListener(new ListenerAdapter(7, this));
        // Uses the same config switch that adds the video tab.
        vpProductEntry.setScrollable(ConfigManager.isJianEnabled());
        vpProductEntry.addOnPageChangeListener(new EntryPageChangeListener(this));
    }

    private final class EntryPagerAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> fragments;

        @SuppressLint({"WrongConstant"})
        public EntryPagerAdapter(@NonNull FragmentManager supportFragmentManager, ArrayList fragmentList) {
            // Mode 1 makes the adapter resume only the current fragment and keep the others at a
            // started state.
            super(supportFragmentManager, 1);
            this.fragments = fragmentList;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object obj) {
            // Reporting every item as changed makes the pager recreate its pages whenever the data
            // set changes.
            return POSITION_NONE;
        }
    }

    final boolean isVideoTab(int position) {
        // Only an empty title list is caught; a position outside the list throws.
        if (Util.isEmpty(this.tabTitles)) {
            return false;
        }
        return "发视频".equals(this.tabTitles.get(position));
    }

    final void reportFragment(Fragment fragment) {
        String str;
        if (fragment == null) {
            return;
        }
        // Maps the draft, local material and live summary fragment classes to report keys; any
        // other class is reported with a null key.
        if (fragment.getClass().getSimpleName().equals("DraftFragment")) {
            str = "makeAlbum";
        } else if (fragment.getClass().getSimpleName().equals("LocalMaterialFragment")) {
            str = "lightVideo";
        } else {
            str = fragment.getClass().getSimpleName().equals("LiveSummaryFragment") ? "liveBroadcast" : null;
        }
        ActivityLauncher.reportTab(transmitModel, str);
    }
}
