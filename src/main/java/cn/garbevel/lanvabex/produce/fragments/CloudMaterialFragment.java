/*
 * Switches between a local and a cloud material list in containerLayout. A switch drives the
 * choice, and its state is persisted in UserSession and mirrored into the parent fragment's
 * LocalMediaViewModel. Both child lists send picks and time changes back here, and this fragment
 * forwards them unchanged to the parent, which is cast to MediaActionListener in onAttach.
 * initData relies on the switch listener from initView already being registered.
 */
package cn.garbevel.lanvabex.produce.fragments;

import android.content.Context;
import android.os.Bundle;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import cn.garbevel.common.base.BaseFragment2;
import cn.garbevel.common.base.ItemClickListener;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.me.callback.MediaActionListener;
import app.account.UserSession;
import cn.garbevel.lanvabex.produce.bean.LocalMediaViewModel;

public class CloudMaterialFragment extends BaseFragment2 implements MediaActionListener<FetchDraftData.DraftData.MediaBean>{

    Switch sSwitch;
    /**
     * Parent fragment as listener; every pick and time change from either child list is passed
     * straight to it.
     */
    private MediaActionListener pickListener;
    /**
     * Obtained from the parent fragment's ViewModel store, so the parent sees the same cloud-show
     * flag this fragment sets.
     */
    private LocalMediaViewModel mediaViewModel;
    private CloudMaterialListFragment cloudFragment;
    private LocalMaterialFragment2 localFragment;
    /**
     * Tags let a child restored by the fragment manager be found with findFragmentByTag instead of
     * a second copy being added.
     */
    private static final String TAG_LOCAL = "local_material";
    private static final String TAG_CLOUD = "cloud_material";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cloud_material;
    }

    @Override
    protected void initView() {
        // Requires a parent fragment; without one there is no scope for the shared ViewModel.
        mediaViewModel = ViewModelProviders.of(getParentFragment()).get(LocalMediaViewModel.class);
        sSwitch.setOnCheckedChangeListener((button, check) -> {
            // Persists the choice so initData restores the same list next time.
            UserSession.setCloudMaterialMode(check);
            if (check) {

                mediaViewModel.setCloudShowModel(true);
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                // Each child is created once (or, after a restore, taken back by its tag) and
                // reused. Later toggles only show or hide it, and adding an already added fragment
                // would throw.
                if (cloudFragment == null) {
                    cloudFragment = (CloudMaterialListFragment) getChildFragmentManager().findFragmentByTag(TAG_CLOUD);
                    if (cloudFragment == null) {
                        cloudFragment = new CloudMaterialListFragment();
                    }
                    cloudFragment.setMediaActionListener(this);
                }
                // The local list is only looked up here, never created: if it was never added,
                // there is nothing to hide.
                if (localFragment == null) {
                    localFragment = (LocalMaterialFragment2) getChildFragmentManager().findFragmentByTag(TAG_LOCAL);
                    if (localFragment != null) {
                        localFragment.setMediaActionListener(this);
                    }
                }
                // An added child is shown only when hidden; on first use it is added under
                // TAG_CLOUD so later lookups find it.
                if(cloudFragment.isAdded()){
                    if (cloudFragment.isHidden()){
                        transaction.show(cloudFragment);
                    }
                }else{
                    transaction.add(R.id.containerLayout,cloudFragment,TAG_CLOUD);
                }

                if (localFragment != null) {
                    transaction.hide(localFragment);
                }

                transaction.commit();
            } else {
                showLocalFragment();
            }
        });

    }

    /**
     * Mirror of the cloud branch. It marks the ViewModel as local, creates or recovers the local
     * list, shows or adds it, and hides the cloud list when one exists.
     */
    private void showLocalFragment() {
        mediaViewModel.setCloudShowModel(false);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (localFragment == null) {
            localFragment = (LocalMaterialFragment2) getChildFragmentManager().findFragmentByTag(TAG_LOCAL);
            if (localFragment == null) {
                localFragment = new LocalMaterialFragment2();
            }
            localFragment.setMediaActionListener(this);
        }
        if (cloudFragment == null) {
            cloudFragment = (CloudMaterialListFragment) getChildFragmentManager().findFragmentByTag(TAG_CLOUD);
            if (cloudFragment != null) {
                cloudFragment.setMediaActionListener(this);
            }
        }
        if(localFragment.isAdded()){
            if(localFragment.isHidden()){
                transaction.show(localFragment);
            }
        }else{
            transaction.add(R.id.containerLayout,localFragment,TAG_LOCAL);
        }

        if (cloudFragment != null) {
            transaction.hide(cloudFragment);
        }
        transaction.commit();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the parent does not implement MediaActionListener.
        pickListener = (MediaActionListener) getParentFragment();
    }

    /**
     * Bound to taps on the surrounding container. It flips the switch against the ViewModel flag,
     * and that change runs the switch listener. Before initView has fetched the ViewModel, the tap
     * does nothing.
     */
    public void onSwtichClick(){
        if(mediaViewModel!=null){
            boolean isCheck = mediaViewModel.getCloudShowModel().getValue();
            sSwitch.setChecked(!isCheck);
        }
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        // setChecked fires the listener only when the state actually changes, so the local case is
        // shown explicitly below.
        sSwitch.setChecked(UserSession.isCloudMaterialMode());
        if (!UserSession.isCloudMaterialMode()){
            showLocalFragment();
        }
    }

    @Override
    public void onMediaPicked(FetchDraftData.DraftData.MediaBean mediaBean, int operate, ItemClickListener listener) {
        pickListener.onMediaPicked(mediaBean, operate, listener);
    }

    @Override
    public void onMediaTimeChanged(FetchDraftData.DraftData.MediaBean mediaBean, long changedTime) {
        pickListener.onMediaTimeChanged(mediaBean, changedTime);
    }
}
