/*
 * Hosts a switch that chooses between the local MaterialFragment and the cloud
 * AlbumMaterialFragment, both placed as child fragments in fragment_content. Once added, each
 * child stays alive, and switching only shows one and hides the other. Clicks from either child
 * come back here through its clickListener field and are passed on to the parent fragment. The
 * chosen mode is saved through UserRouter and published through a LocalMediaViewModel scoped to
 * the parent fragment.
 */
package cn.garbevel.lanvabex.album.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.arouter.user.UserRouter;
import cn.garbevel.common.base.BaseFragment2;
import cn.garbevel.common.base.ResultConsumer;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.LocalMediaViewModel;
import cn.garbevel.lanvabex.album.interfaces.MaterialClickListener;

public class CloudMaterialFragment extends BaseFragment2 implements MaterialClickListener {

    @BindView(R.id.s_switch)
    Switch sSwitch;

    private LocalMediaViewModel viewModel;
    private MaterialFragment localFragment;
    private AlbumMaterialFragment cloudFragment;
    private MaterialClickListener parentListener;
    /**
     * The tags let findFragmentByTag recover existing children after recreation, so they are
     * reused instead of added twice.
     */
    private static final String TAG_LOCAL = "local_material";
    private static final String TAG_CLOUD = "cloud_material";

    /**
     * Reuses the tagged local fragment or creates one, adds it or shows it if hidden, and hides
     * the cloud fragment if one exists, all in one transaction.
     */
    private void showLocalFragment() {
        viewModel.setCloudShowModel(false);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (localFragment == null) {
            localFragment = (MaterialFragment) fm.findFragmentByTag(TAG_LOCAL);
            if (localFragment == null) {
                localFragment = new MaterialFragment();
            }
            // clickListener is reattached whenever an instance is obtained, because a child
            // recovered by tag does not have it set.
            localFragment.clickListener = this;
        }
        if (cloudFragment == null) {
            cloudFragment = (AlbumMaterialFragment) fm.findFragmentByTag(TAG_CLOUD);
            if (cloudFragment != null) {
                cloudFragment.clickListener = this;
            }
        }
        if (localFragment.isAdded()) {
            if (localFragment.isHidden()) {  //是否隐藏的，用以管理Fragment可见性
                transaction.show(localFragment);
            }
        } else {
            transaction.add(R.id.fragment_content, localFragment, TAG_LOCAL);
        }
        if (cloudFragment != null) {
            transaction.hide(cloudFragment); // 当前Fragment不可见
        }
        transaction.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cloud_material_select_layout;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The parent fragment must implement MaterialClickListener, or this cast throws.
        parentListener = (MaterialClickListener) getParentFragment();
    }

    @Override
    public void onItemClick(Object data, int clickType,ResultConsumer listener) {
        FetchDraftData.DraftData.MediaBean mediaBean = (FetchDraftData.DraftData.MediaBean) data;
        parentListener.onItemClick(mediaBean, clickType,listener); //透传
    }

    @Override
    public void onPreviewClick(Object data, long clickType) {
        FetchDraftData.DraftData.MediaBean mediaBean = (FetchDraftData.DraftData.MediaBean) data;
        parentListener.onPreviewClick(mediaBean, clickType);
    }

    @OnClick
    public void onSwtichClick() {
        //点击云资源上方
        if (viewModel != null) {
            boolean cloudSelect = viewModel.getCloudShowModel().getValue();
            sSwitch.setChecked(!cloudSelect);
        }
    }

    @Override
    protected void initView() {
        // The view model belongs to the parent fragment, so siblings see the same cloud flag.
        // initView runs before initData, so the listener is set before the first setChecked.
        viewModel = ViewModelProviders.of(getParentFragment()).get(LocalMediaViewModel.class);
        //是否显示云模式
        sSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Persists the mode, which initData reads on the next start.
            UserRouter.setCloudMode(isChecked);
            if (isChecked) { //云模式
                viewModel.setCloudShowModel(true);
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                if (cloudFragment == null) {
                    cloudFragment = (AlbumMaterialFragment) fm.findFragmentByTag(TAG_CLOUD);
                    if (cloudFragment == null) {
                        cloudFragment = new AlbumMaterialFragment();
                    }
                    cloudFragment.clickListener = this; //透传数据
                }
                if (localFragment == null) {
                    localFragment = (MaterialFragment) fm.findFragmentByTag(TAG_LOCAL);
                    if (localFragment != null) {
                        localFragment.clickListener = this;
                    }
                }
                if (cloudFragment.isAdded()) {
                    if (cloudFragment.isHidden()) {
                        transaction.show(cloudFragment);
                    }
                } else {
                    transaction.add(R.id.fragment_content, cloudFragment, TAG_CLOUD);
                }
                if (localFragment != null) {
                    transaction.hide(localFragment); //本地的相册隐藏
                }
                transaction.commit();
            } else { //显示本地的相册
                showLocalFragment();
            }
        });
    }

    @Override
    protected void initData(Bundle bundle) {
        // setChecked(true) fires the listener, which shows the cloud fragment. The local case is
        // called explicitly because the switch starts unchecked, and setting the same state fires
        // no listener.
        sSwitch.setChecked(UserRouter.isCloudMode());
        if (!UserRouter.isCloudMode()) { //当前为本地相册
            showLocalFragment();
        }
    }
}
