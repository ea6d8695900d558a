/*
 * A switch chooses which of two child pages fills R.id.fragment_content; the pages are held in
 * localFragment and cloudFragment, and the choice is recorded in a LocalMediaViewModel shared with
 * the parent fragment. Each child is added once under its tag and afterwards only shown or hidden.
 * Taps and updates from the children are forwarded unchanged to the parent, which onAttach casts
 * to PagedDataListener. initViews wires the view model and the switch listener; initData sets the
 * switch from login state and shows the local page directly when logged out.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.content.Context;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import app.album.listeners.CloudFilterCheckListener;
import app.album.listeners.CloudMaterialFragment2;
import app.album.listeners.LocalMaterialPageFragment;
import app.user.UserRouter;
import editor.view.PagedDataListener;

import cn.garbevel.common.base.BaseTrackFragment;
import cn.garbevel.common.base.ResultConsumer;
import cn.garbevel.common.bean.FetchDraftData.DraftData.MediaBean;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.LocalMediaViewModel;

public class CloudMaterialFragment extends BaseTrackFragment implements PagedDataListener {
    @BindView(R.id.s_switch)
    Switch sSwitch;
    private CloudMaterialFragment2 localFragment;
    private LocalMaterialPageFragment cloudFragment;
    private PagedDataListener parentCallback;
    private LocalMediaViewModel mediaViewModel;
    private static final String TAG_LOCAL = "local_material";
    private static final String TAG_CLOUD = "cloud_material";

    /**
     * Checked shows cloudFragment and hides localFragment in one transaction. Each child is
     * created once (or, after a restore, taken back by its tag) and later only shown or hidden, so
     * its state survives toggling.
     */
    public static void onCloudSwitchChanged(CloudMaterialFragment fragment, boolean checked) {
        UserRouter.setNotifyEnabled(checked);
        if (checked) {
            fragment.mediaViewModel.setCloudShowModel(true);
            FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
            if (fragment.cloudFragment == null) {
                // After a restore the manager may already hold the child under TAG_CLOUD; reusing
                // it avoids adding a second copy to the container.
                fragment.cloudFragment = (LocalMaterialPageFragment) fragment.getChildFragmentManager().findFragmentByTag(TAG_CLOUD);
                if (fragment.cloudFragment == null) {
                    fragment.cloudFragment = new LocalMaterialPageFragment();
                }
                fragment.cloudFragment.callback = fragment;
            }
            // The other child is only looked up here, never created, so it may stay null and then
            // nothing is hidden.
            if (fragment.localFragment == null) {
                fragment.localFragment = (CloudMaterialFragment2) fragment.getChildFragmentManager().findFragmentByTag(TAG_LOCAL);
                if (fragment.localFragment != null) {
                    fragment.localFragment.setMediaListener(fragment);
                }
            }

            // An added child is shown only if it is hidden; a new one is added under its tag so
            // later lookups by tag find it.
            if (fragment.cloudFragment.isAdded()) {
                if (fragment.cloudFragment.isHidden()) {
                    transaction.show(fragment.cloudFragment);
                }
            } else {
                transaction.add(R.id.fragment_content, fragment.cloudFragment, TAG_CLOUD);
            }

            CloudMaterialFragment2 localFragment = fragment.localFragment;
            if (localFragment != null) {
                transaction.hide(localFragment);
            }

            transaction.commit();
        } else {
            fragment.showLocalFragment();
        }
    }

    /**
     * Mirror of the checked branch for the local page: creates or recovers localFragment, relinks
     * cloudFragment's callback if it is found, then shows local and hides cloud in one commit.
     */
    private void showLocalFragment() {
        this.mediaViewModel.setCloudShowModel(false);
        FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
        if (this.localFragment == null) {
            this.localFragment = (CloudMaterialFragment2) this.getChildFragmentManager().findFragmentByTag(TAG_LOCAL);
            if (this.localFragment == null) {
                this.localFragment = new CloudMaterialFragment2();
            }
            CloudMaterialFragment2 localFragment = this.localFragment;
            localFragment.setMediaListener(this);
        }
        if (this.cloudFragment == null) {
            this.cloudFragment = (LocalMaterialPageFragment) this.getChildFragmentManager().findFragmentByTag(TAG_CLOUD);
            if (this.cloudFragment != null) {
                this.cloudFragment.callback = this;
            }
        }

        if (this.localFragment.isAdded()) {
            if (this.localFragment.isHidden()) {
                transaction.show(this.localFragment);
            }
        } else {
            transaction.add(R.id.fragment_content, this.localFragment, TAG_LOCAL);
        }

        LocalMaterialPageFragment cloudFragment = this.cloudFragment;
        if (null != cloudFragment) {
            transaction.hide(cloudFragment);
        }

        transaction.commit();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_cloud_material_select_layout;
    }

    /**
     * parentCallback is set in onAttach, so forwarding works only once the fragment is attached.
     */
    @Override
    public final void onItemAction(Object item, int position, ResultConsumer consumer) {
        MediaBean mediaBean = (MediaBean)item;
        parentCallback.onItemAction(mediaBean, position, consumer);
    }

    @Override
    public final void onItemUpdated(Object item, long l) {
        MediaBean mediaBean = (MediaBean)item;
        parentCallback.onItemUpdated(mediaBean, l);
    }


    @Override
    protected final void initData() {
        // The switch follows login state, and the local page is shown explicitly only when logged
        // out.
        this.sSwitch.setChecked(UserRouter.isLoggedIn());
        if (!UserRouter.isLoggedIn()) {
            this.showLocalFragment();
        }

    }

    @Override
    protected final void initViews() {
        // Scoping the view model to the parent fragment makes this fragment and the parent share
        // one LocalMediaViewModel; mediaViewModel stays null until this runs.
        this.mediaViewModel = ViewModelProviders.of(this.getParentFragment()).get(LocalMediaViewModel.class);
        this.sSwitch.setOnCheckedChangeListener(new CloudFilterCheckListener(this));
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The parent must implement PagedDataListener, or this cast throws ClassCastException.
        this.parentCallback = (PagedDataListener)this.getParentFragment();
    }

    /**
     * Flips the switch from the view model's cloud flag rather than from the switch's own state.
     * It does nothing before initViews sets mediaViewModel, and a null flag value throws on
     * unboxing.
     */
    @OnClick
    public void onSwtichClick() {
        LocalMediaViewModel mediaViewModel = this.mediaViewModel;
        if (null != mediaViewModel) {
            boolean cloudShown = (Boolean)mediaViewModel.getCloudShowModel().getValue();
            sSwitch.setChecked(!cloudShown);
        }

    }

}
