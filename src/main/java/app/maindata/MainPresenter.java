/*
 * Drives the home screen: keeps a list of tab fragments (a discover or teen page at index 0,
 * MeFragment at index 1), shows the selected one while hiding the rest, and starts the background
 * refresh and update check. ensureFragments builds the list lazily. changeFragment swaps index 0
 * between the teen and discover pages when it no longer matches teen mode, then displays
 * currentIndex. init casts the activity to BaseFragmentActivity to observe the refreshUserStates
 * event, so it needs that kind of activity.
 */
package app.maindata;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import io.reactivex.disposables.CompositeDisposable;
import launcher.ActivityLauncher;
import cn.garbevel.common.base.BaseFragmentActivity;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.lanvabex.activity.SwitchObserver;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.fragments.DiscoverFragment;
import cn.garbevel.lanvabex.entry.ProductEntryActivity;
import cn.garbevel.lanvabex.main.manager.TeenDataManager;
import cn.garbevel.lanvabex.me.fragments.MeFragment;

import com.jeremyliao.liveeventbus.LiveEventBus;

public final class MainPresenter {
    /**
     * Filled lazily with two entries. Index 0 is replaced in place when teen mode changes; index 1
     * is never replaced here.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Index into fragments, set from outside. A value outside 0..1 makes the lookup in
     * changeFragment throw, which that method catches and logs.
     */
    private int currentIndex = 0;
    private SwitchObserver fragmentAdapter = new SwitchObserver(4, this);
    private Activity activity;
    private MainDataManager dataManager;

    public MainPresenter(Activity activity2, CompositeDisposable compositeDisposable) {
        this.activity = activity2;
        this.dataManager = new MainDataManager(compositeDisposable);
    }

    /**
     * Each call refreshes user and draft state for the presenter's activity, whatever the source
     * string is.
     */
    public static void onRefreshUserStates(MainPresenter mainPresenter, String str) {
        if ("wx".equals(str)) {
        }
        mainPresenter.dataManager.refreshUserStates(mainPresenter.activity);
    }

    private void removeStaleFragment(FragmentManager fragmentManager) {
        // Acts only while the first tab is selected, so the swap happens when that tab is about to
        // be shown.
        if (this.currentIndex == 0 && fragmentManager != null) {
            TeenDataManager.Companion.getInstance();
            // Teen mode on: a DiscoverFragment at index 0 is replaced by a teen fragment, and an
            // attached fragment tagged DiscoverFragment is removed so it is not left in the
            // container.
            if (TeenDataManager.Companion.getInstance().isTeenMode()) {
                if (this.fragments.get(0) != null && (this.fragments.get(0) instanceof DiscoverFragment)) {
                    this.fragments.remove(0);
                    this.fragments.add(0, ActivityLauncher.createTeenFragment());
                }
                Fragment findFragmentByTag = fragmentManager.findFragmentByTag("DiscoverFragment");
                if (findFragmentByTag != null) {
                    FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                    beginTransaction.remove(findFragmentByTag);
                    beginTransaction.commitAllowingStateLoss();
                    return;
                }
                return;
            }
            // Teen mode off: the reverse swap. The tag looked up is the simple class name of the
            // fragment ActivityLauncher.getFragment(0L) returns, the same kind of tag
            // changeFragment gives when adding.
            if (this.fragments.get(0) != null && ActivityLauncher.isTeenFragment(this.fragments.get(0))) {
                this.fragments.remove(0);
                this.fragments.add(0, new DiscoverFragment());
            }
            Fragment findFragmentByTag2 = fragmentManager.findFragmentByTag(ActivityLauncher.getFragment(0L).getClass().getSimpleName());
            if (findFragmentByTag2 != null) {
                FragmentTransaction beginTransaction2 = fragmentManager.beginTransaction();
                beginTransaction2.remove(findFragmentByTag2);
                beginTransaction2.commitAllowingStateLoss();
            }
        }
    }

    private void ensureFragments() {
        // Builds only when empty, so init and each later changeFragment share the same fragment
        // objects.
        if (this.fragments.size() <= 0) {
            TeenDataManager.Companion.getInstance();
            if (TeenDataManager.Companion.getInstance().isTeenMode()) {
                this.fragments.add(ActivityLauncher.createTeenFragment());
            } else {
                this.fragments.add(new DiscoverFragment());
            }
            this.fragments.add(new MeFragment());
        }
    }

    public final void changeFragment(FragmentManager fragmentManager) {
        try {
            ensureFragments();
            removeStaleFragment(fragmentManager);
            // The two calls above must run first so index 0 matches the current mode before the
            // selected fragment is read.
            Fragment fragment = this.fragments.get(this.currentIndex);
            if (fragment != null) {
                FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                // One transaction adds the selected fragment on first display, tagged with its
                // simple class name, or shows it, and hides every other added fragment. Fragments
                // never added are skipped.
                for (Fragment next : this.fragments) {
                    if (fragment == next) {
                        if (!fragment.isAdded()) {
                            beginTransaction.add(R.id.activity_home_content, fragment, fragment.getClass().getSimpleName());
                        } else {
                            beginTransaction.show(fragment);
                        }
                    } else if (next.isAdded()) {
                        beginTransaction.hide(next);
                    }
                }
                // commitAllowingStateLoss lets the switch commit even after the activity state has
                // been saved, though the change may then be lost on restore.
                beginTransaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("changeFragment error:"), "MainPresenter");
        }
    }

    public final int getCurrentIndex() {
        return this.currentIndex;
    }

    /**
     * The fragment list exists before the event subscription. The refresh and the update check run
     * on every init.
     */
    public final void init() {
        ensureFragments();
        LiveEventBus.get("refreshUserStates").observe((BaseFragmentActivity) this.activity, this.fragmentAdapter);
        this.dataManager.refreshUserStates(this.activity);
        MainDataManager.checkUpdate(this.activity, new EmptyUpdateCallback());
    }

    /**
     * Opens the product entry screen marked as coming from makeAlbum, with the caller's string as
     * the source page.
     */
    public final void openMakeAlbum(String str) {
        TransmitModel transmitModel = new TransmitModel();
        transmitModel.setFromPosition("makeAlbum");
        transmitModel.setFromPage(str);
        ProductEntryActivity.launch(this.activity, true, transmitModel);
    }

    public final void setCurrentIndex(int i) {
        this.currentIndex = i;
    }
}
