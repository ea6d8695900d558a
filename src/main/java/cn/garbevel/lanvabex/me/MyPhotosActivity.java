/*
 * Shows the user's photo library in one of two fragments: an album view or a material view. A
 * switch chooses between them, and the choice is saved in UserSession. In edit mode the user
 * selects items to batch-download or batch-delete; the recycle button opens the recycle page.
 * Selection lives in the DraftCache singleton, and fragments are told to redraw through
 * LiveEventBus events. Tapping an item outside edit mode opens MyPhotosPreviewActivity for a
 * result, and onActivityResult then refreshes the cache and lists. PhotoDownloader reports batch
 * progress back through updateProgress.
 */
package cn.garbevel.lanvabex.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.base.ItemClickListener;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.me.fragments.AlbumMaterialFragment;
import cn.garbevel.lanvabex.me.fragments.MaterialFragment;
import cn.garbevel.lanvabex.me.callback.MediaActionListener;
import cn.garbevel.lanvabex.me.callback.MediaItemClickListener;
import cn.garbevel.lanvabex.me.manager.DraftCache;
import app.account.UserSession;
import cn.garbevel.lanvabex.me.presenter.PhotoDownloader;
import cn.garbevel.lanvabex.widget.dialog.ProgressDialog;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 我的相册页
 *
 */
public class MyPhotosActivity extends BaseActivity implements MediaItemClickListener, MediaActionListener {
    /**
     * True while items can be selected. A fragment gets this value only when it is first created;
     * later changes reach it through the "photos_model_change" event.
     */
    private boolean editMode = false;
    /**
     * Mirrors which fragment is on screen. It decides the target state in onSwtichClick and
     * whether DraftCache is refreshed in onActivityResult.
     */
    private boolean albumMode = false;
    private PhotoDownloader presenter;
    private ProgressDialog progressDialog;

    NavigationBar navigationBar;
    ConstraintLayout clBottomControl;
    Switch sSwitch;
    private AlbumMaterialFragment albumFragment;
    private MaterialFragment materialFragment;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this page from a non-Activity context such as an
     * application context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyPhotosActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected String getPageName() {
        return "myPhotosPage";
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_photos;
    }

    @Override
    protected void initDate(Bundle bundle) {
        presenter = new PhotoDownloader(this);
        sSwitch.setChecked(UserSession.isAlbumMode());
        if (!UserSession.isAlbumMode()) {
            showMaterialFragment();
        }
    }

    @Override
    protected void initView(Bundle bundle) {
        navigationBar.setOnLeftClickListener(view -> backActivity());
        navigationBar.setOnRightClickListener(this::toggleEditMode);
        // Saves the choice first, then shows the chosen fragment and hides the other in one
        // transaction. Fragments are created once and reused: they are added on first use and only
        // re-shown afterwards. commitAllowingStateLoss lets the switch work even after state is
        // saved, but the change may then be lost on restore.
        sSwitch.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            UserSession.setAlbumMode(isChecked);
            FragmentTransaction transaction;
            if (isChecked) {
                albumMode = true;
                transaction = getSupportFragmentManager().beginTransaction();
                if (albumFragment == null) {
                    albumFragment = new AlbumMaterialFragment();
                    albumFragment.setMediaListener(this);
                    albumFragment.setEditMode(editMode);
                }
                if (albumFragment.isAdded()) {
                    if (albumFragment.isHidden()) {
                        transaction.show(albumFragment);
                    }
                } else {
                    transaction.add(R.id.ll_container_layout, albumFragment);
                }
                if (materialFragment != null) {
                    transaction.hide(materialFragment);
                }
                transaction.commitAllowingStateLoss();
            } else {
                showMaterialFragment();
            }
        }));
    }

    /**
     * Same steps as the album branch, in the opposite direction. It also runs from initDate before
     * any switch change.
     */
    private void showMaterialFragment() {
        albumMode = false;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (materialFragment == null) {
            materialFragment = new MaterialFragment();
            materialFragment.setListener(this);
            materialFragment.setPhotoModel(editMode);
        }
        if (materialFragment.isAdded()) {
            if (materialFragment.isHidden()) {
                transaction.show(materialFragment);
            }
        } else {
            transaction.add(R.id.ll_container_layout, materialFragment);
        }
        if (albumFragment != null) {
            transaction.hide(albumFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 and result code 3 are the ones MyPhotosPreviewActivity.start and
        // exitCurrentActivity use. "refresh_key" carries the preview's dataChanged flag; when it
        // is true, "photos_del" tells the lists to reload.
        if (requestCode == 1 && resultCode == 3) {
            boolean refresh = data.getBooleanExtra("refresh_key", false);
            if (albumMode) {
                DraftCache.getInstance().refresh();
            }
            if (refresh) {
                LiveEventBus.get("photos_del").post(true);
            }
        }
    }

    /**
     * 批量下载
     */
    public void onDownClick() {
        // An empty DraftCache selection stops here with a toast. Otherwise the presenter downloads
        // the whole selection, tied to this lifecycle, and progress arrives in updateProgress.
        if (DraftCache.getInstance().getSelectedList().size() == 0) {
            ToastUtil.showToast("请至少选择一张照片或视频");
            return;
        }
        presenter.downloadSelected(getLifecycle());
    }

    public void onRecycleClick() {
        RecycleActivity.start(this, "photoEntry");
    }

    /**
     * 批量删除
     */
    public void onRemoveClick() {
        if (DraftCache.getInstance().getSelectedList().size() == 0) {
            ToastUtil.showToast("请至少选择一张照片或视频");
            return;
        }
        // Deletion happens only after confirmation. The dialog is closed and a blocking "in
        // progress" toast is shown before MaterialDelCallback receives the presenter's result.
        ConfirmDialog dialog = new ConfirmDialog(this, "提示", "删除后，制作、修改影集时将不能继续使用该素材，是否继续？");
        dialog.setCancelText("取消");
        dialog.setConfirmText(getResources().getString(R.string.confirm));
        dialog.setConfirmButton("确定", v -> {
            dialog.dismissDialog();
            ToastProgressDialog.show(this, "操作中", true);
            presenter.deleteSelected(new MaterialDelCallback(this));
        });
        dialog.showDialog();
    }

    /**
     * Sets the switch to the opposite of the current mode; the switch listener then performs the
     * fragment swap.
     */
    public void onSwtichClick() {
        sSwitch.setChecked(!albumMode);
    }

    @Override
    public void onItemChanged(Object anItem, long position) {
        // The cast requires a MediaBean; any other item type throws ClassCastException.
        FetchDraftData.DraftData.MediaBean item = (FetchDraftData.DraftData.MediaBean) anItem;
        onMediaRefreshed();
    }

    @Override
    public void onItemClick(Object anItem, int position, ItemClickListener listener) {
        FetchDraftData.DraftData.MediaBean bean = (FetchDraftData.DraftData.MediaBean) anItem;
        onMediaClick(bean);
    }

    /**
     * Leaving edit mode clears the DraftCache selection, so a later batch action cannot act on
     * items picked earlier. The posted boolean tells the fragments which mode to draw.
     */
    private void toggleEditMode(View view) {
        if (editMode) {
            //退出编辑模式
            editMode = false;
            navigationBar.setRightText("选择");
            clBottomControl.setVisibility(View.GONE);
            DraftCache.getInstance().clearSelected();
            //刷新列表
            LiveEventBus.get("photos_model_change").post(false);
        } else {
            //进入编辑模式
            editMode = true;
            navigationBar.setRightText("取消");
            clBottomControl.setVisibility(View.VISIBLE);
            //刷新列表
            LiveEventBus.get("photos_model_change").post(true);
        }
    }

    @Override
    public void updateProgress(int index, int total) {
        // The dialog is created and shown on the first report of a batch and is not cancelable.
        // Later reports only update its text. For example, with total 3: (1,3) shows "1/3", (2,3)
        // updates it, and (3,3) dismisses it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setDialogCancelable(false);
            progressDialog.setProgressText(index + "/" + total);
            progressDialog.showDialog();
        } else {
            progressDialog.setProgressText(index + "/" + total);
        }
        // Nulling the dialog lets the next batch create a fresh one. The selection is cleared and
        // "reset_photo_status" redraws the items as unselected.
        if (index == total) {
            progressDialog.dismissDialog();
            progressDialog = null;
            //刷新列表
            DraftCache.getInstance().clearSelected();
            LiveEventBus.get("reset_photo_status").post(true);
        }
    }

    public void onMediaClick(FetchDraftData.DraftData.MediaBean bean) {
        // Outside edit mode a tap opens the preview. In edit mode it toggles that item in
        // DraftCache and redraws the selection marks.
        if (!editMode) {
            MyPhotosPreviewActivity.start(this, bean);
            return;
        }
        DraftCache.getInstance().toggleSelected(bean);
        LiveEventBus.get("reset_photo_status").post(true);

    }

    public void onMediaRefreshed() {

    }
}
