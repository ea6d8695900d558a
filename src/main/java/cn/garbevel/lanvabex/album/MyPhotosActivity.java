/*
 * Shows the user's photos and videos in one of two fragment views, picked by a switch whose state
 * is stored through UserSession. Item taps arrive through onItemAction. Outside edit mode a tap
 * opens MyPhotosPreviewActivity for a result (request 1). In edit mode it toggles the item in the
 * shared SelectedMediaList singleton, which the download and remove buttons then act on.
 * LiveEventBus keys "reset_photo_status", "photos_model_change" and "photos_del" announce
 * selection, mode and deletion changes to subscribers. editMode and albumShown are the per-screen
 * state that the static helpers and the fragment-swapping code read and write.
 */
package cn.garbevel.lanvabex.album;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.base.ResultConsumer;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.widget.DownloadDialog;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.activity.NavClickListener;
import cn.garbevel.lanvabex.album.fragments.AlbumMaterialFragment;
import cn.garbevel.lanvabex.album.fragments.MaterialFragment;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import app.draft2.DraftRepository;
import app.draft2.SelectedMediaList;
import editor.view.OnItemClickListener;
import editor.view.PagedDataListener;
import presenter.MyPhotosPresenter;
import app.account.UserSession;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;

public class MyPhotosActivity extends BaseActivity implements OnItemClickListener, PagedDataListener {

    public static final int DEFAULT_MODE = 0;
    private MyPhotosPresenter presenter;
    @BindView(R.id.s_switch)
    Switch sSwitch;
    @BindView(R.id.cl_bottom_control)
    ConstraintLayout clBottomControl;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    /**
     * True while taps select items instead of previewing them; only toggleEditMode changes it, and
     * it updates the nav bar text and bottom controls at the same time.
     */
    private boolean editMode = false;
    /**
     * True while AlbumMaterialFragment is the visible fragment; onSwtichClick uses it to pick the
     * opposite view, and onActivityResult uses it to decide whether to restore the selection.
     */
    private boolean albumShown = false;
    private MaterialFragment materialFragment;
    private AlbumMaterialFragment albumFragment;
    private DownloadDialog progressDialog;

    @Override
    protected String getPageName() {
        return "myPhotosPage";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_photos_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new MyPhotosPresenter(this);
        // The switch starts in the saved album mode. Only the unchecked case shows a fragment
        // here; the checked case relies on the switch listener.
        sSwitch.setChecked(UserSession.isAlbumMode());
        if (!UserSession.isAlbumMode()) {
            showMaterialFragment();
        }
    }

    @Override
    public void onItemAction(Object mediaBean, int maxItemCount, ResultConsumer callback) {
        FetchDraftData.DraftData.MediaBean bean = (FetchDraftData.DraftData.MediaBean) mediaBean;
        if (!editMode) {  //非编辑状态，预览视频或者图片
            Intent intent = new Intent(this, MyPhotosPreviewActivity.class);
            intent.putExtra("currentItem", bean);
            startActivityForResult(intent, 1);
        } else { //编辑状态，更新选中的状态
            SelectedMediaList.getInstance().toggleSelected(bean);
            // Posted after every toggle so that views subscribed to this key redraw their
            // selection marks.
            LiveEventBus.get("reset_photo_status").post(true);
        }
    }

    @Override
    public void onItemUpdated(Object mediaBean, long itemId) {
        FetchDraftData.DraftData.MediaBean bean = (FetchDraftData.DraftData.MediaBean) mediaBean;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        navigationBar.setLeftClickListener(new AlbumClickListener(1, this));
        navigationBar.setHelpClickListener(new NavClickListener(2, this));
        sSwitch.setOnCheckedChangeListener(new MyPhotosCheckChangeListener(this));
    }

    /**
     * Creates the dialog lazily on the first call and reuses it afterwards. For example, with
     * three files, calls (1,3), (2,3) and (3,3) show "1/3", "2/3" and "3/3". The last call
     * dismisses the dialog and nulls the field so the next batch builds a new one. It also clears
     * the selection and posts reset_photo_status. If currentIndex never equals totalCount, the
     * dialog stays open.
     */
    public void updateProgress(int currentIndex, int totalCount) {
        if (progressDialog == null) {
            progressDialog = new DownloadDialog(this);
            progressDialog.setProgressText(currentIndex + "/" + totalCount);
            progressDialog.show();
        } else {
            progressDialog.setProgressText(currentIndex + "/" + totalCount);
        }
        if (currentIndex == totalCount) {
            progressDialog.dismiss();
            progressDialog = null;
            SelectedMediaList.getInstance().clearSelected();
            LiveEventBus.get("reset_photo_status").post(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a return from the preview (request 1) with result code 3, which
        // MyPhotosPreviewActivity.exitCurrentActivity sets along with the "refresh_key" extra.
        if (requestCode == 1 && resultCode == 3) {
            boolean refresh = data.getBooleanExtra("refresh_key", false);
            if (albumShown) {
                SelectedMediaList.getInstance().restorePrevious();
            }
            if (refresh) {
                // Posted only when the preview reported a change, so subscribers reload the list
                // only then.
                LiveEventBus.get("photos_del").post(true);
            }

        }
    }

    @OnClick
    public void onDownClick() {
        // Both action buttons refuse an empty selection with a toast, so the presenter and the
        // delete path are never started with nothing selected.
        if (SelectedMediaList.getInstance().getSelectedList().size() == 0) {
            ToastUtils2.showShortToast("请至少选择一张照片或视频");
            return;
        }
        // Passing the lifecycle ties the permission check and download to this screen; progress
        // comes back through updateProgress.
        presenter.checkPermissionAndDownload(getLifecycle());
    }

    @OnClick
    public void onRecycleClick() {
        Intent intent = new Intent(this, RecycleActivity.class);
        intent.putExtra("entryKey", "photoEntry");
        startActivity(intent);
    }

    @OnClick
    public void onRemoveClick() {
        if (SelectedMediaList.getInstance().getSelectedList().size() == 0) {
            ToastUtils2.showShortToast("请至少选择一张照片或视频");
            return;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(this, "提示", "删除后，制作、修改影集时将不能继续使用该素材，是否继续？");
        confirmDialog.setNegativeText("取消");
        confirmDialog.setTipText(getResources().getString(R.string.recycle_tip));
        // The positive button calls the static onDeleteClick with this activity and the same
        // dialog, so the dialog can dismiss itself first.
        confirmDialog.setPositiveButton("确定", v -> onDeleteClick(this, confirmDialog));
        confirmDialog.show();
    }

    /**
     * Dismisses the dialog and shows a progress toast. It then copies each selected item's id, in
     * selection order, into a new list and passes that list to DraftRepository.deleteMaterials
     * with a PhotosDeleteCallback. A null or empty selection still calls deleteMaterials, with an
     * empty list.
     */
    public static void onDeleteClick(MyPhotosActivity activity, ConfirmDialog confirmDialog) {
        confirmDialog.dismiss();
        ToastProgressDialog.show(activity, "操作中", true);
        PhotosDeleteCallback callback = new PhotosDeleteCallback();
        // collect the ids of all selected media and delete them
        ArrayList<Long> ids = new ArrayList<>();
        ArrayList<FetchDraftData.DraftData.MediaBean> selectedList = SelectedMediaList.getInstance().getSelectedList();
        if (selectedList != null && selectedList.size() > 0) {
            for (int i = 0; i < selectedList.size(); i++) {
                ids.add(selectedList.get(i).getId());
            }
        }
        DraftRepository.deleteMaterials(ids, callback);
    }

    @OnClick
    public void onSwtichClick() {
        // Only flips the switch; the switch's change listener set in initView does the fragment
        // swap.
        sSwitch.setChecked(!albumShown);
    }

    /**
     * Leaving edit mode clears the selection, so download and delete never act on items picked in
     * an earlier session. Both branches post photos_model_change with the new mode.
     */
    public static void toggleEditMode(MyPhotosActivity activity) {
        if (activity.editMode) {
            activity.editMode = false;
            activity.navigationBar.setRightText("选择");
            activity.clBottomControl.setVisibility(View.GONE);
            SelectedMediaList.getInstance().clearSelected();
            LiveEventBus.get("photos_model_change").post(false);
        } else {
            activity.editMode = true;
            activity.navigationBar.setRightText("取消");
            activity.clBottomControl.setVisibility(View.VISIBLE);
            LiveEventBus.get("photos_model_change").post(true);
        }
    }

    /**
     * Stores the choice first, so the next initData opens in the same view. When checked, it shows
     * the album fragment and hides the material one. The album fragment is created once and gets
     * the callback and the edit mode that is current at that moment. When unchecked, it delegates
     * to showMaterialFragment.
     */
    public static void switchToAlbumMode(MyPhotosActivity activity, boolean isChecked) {
        UserSession.setAlbumMode(isChecked);
        if (isChecked) {
            activity.albumShown = true;
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            if (activity.albumFragment == null) {
                activity.albumFragment = new AlbumMaterialFragment();
                activity.albumFragment.setCallback(activity);
                activity.albumFragment.setEditMode(activity.editMode);
            }
            // The fragment is added to fragment_content only once and later shown or hidden, so
            // repeated toggles keep a single instance and its state.
            if (activity.albumFragment.isAdded()) {
                if (activity.albumFragment.isHidden()) {
                    transaction.show(activity.albumFragment);
                }
            } else {
                transaction.add(R.id.fragment_content, activity.albumFragment);
            }
            if (activity.materialFragment != null) {
                transaction.hide(activity.materialFragment);
            }
            // commitAllowingStateLoss lets the swap run even after the activity state is saved;
            // the swap may then be lost if the activity is recreated.
            transaction.commitAllowingStateLoss();
        } else {
            activity.showMaterialFragment();
        }
    }

    /**
     * Mirror of the album branch of switchToAlbumMode: it creates the material fragment once with
     * this activity as listener and the current editMode as multi-select, then shows it and hides
     * the album fragment.
     */
    private void showMaterialFragment() {
        albumShown = false;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        if (materialFragment == null) {
            materialFragment = new MaterialFragment();
            materialFragment.setMediaListener(this);
            materialFragment.setMultiSelect(editMode);
        }
        if (materialFragment.isAdded()) {
            if (materialFragment.isHidden()) {
                transaction.show(materialFragment);
            }
        } else {
            transaction.add(R.id.fragment_content, materialFragment);
        }
        if (albumFragment != null) {
            transaction.hide(albumFragment);
        }
        transaction.commitAllowingStateLoss();
    }

}
