/*
 * Lets the user pick cloud photos for a draft, switching between a pick fragment and a preview
 * fragment in one container while the choice lives in the DraftSelectionManager singleton. Startup
 * seeds that selection from the draft in DraftDataLiveData, and the template lookup decides
 * whether videos may be picked. Selections from either fragment arrive at onPhotoSelect, which
 * enforces the photo limit and the video rule, toggles the photo, refreshes the count in the title
 * and posts reset_photo_status so lists redraw. Back or either navigation button asks the
 * presenter to save, and onSaved closes the screen.
 */
package cn.garbevel.lanvabex.produce;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.base.BaseActivity;
import cn.garbevel.lanvabex.config.AppConfig;
import cn.garbevel.lanvabex.me.listener.PhotoClickListener;
import cn.garbevel.lanvabex.me.data.PhotoSettings;
import cn.garbevel.lanvabex.produce.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.produce.bean.FetchDraftBean;
import cn.garbevel.lanvabex.produce.fragments.PreviewFragment;
import cn.garbevel.lanvabex.produce.fragments.PickFragment;
import cn.garbevel.lanvabex.produce.presenter.CloudPhotoPresenter;
import cn.garbevel.lanvabex.produce.contract.OnPhotoSelectedListener;
import cn.garbevel.lanvabex.produce.manager.DraftSelectionManager;
import cn.garbevel.lanvabex.produce.manager.TemplateFetcher;
import cn.garbevel.lanvabex.widget.NavigationBar;
import cn.garbevel.lanvabex.widget.dialog.MessageDialog;
import cn.garbevel.common.widget.ToastUtil;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class CloudPhotoActivity extends BaseActivity implements OnPhotoSelectedListener, PhotoClickListener {
    private CloudPhotoPresenter presenter;
    private PickFragment pickFragment;
    private PreviewFragment previewFragment;
    /**
     * albumId and photoId are read from the start intent, default to 0, and are passed to the
     * presenter when saving.
     */
    private long albumId;
    private long photoId;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.s_switch)
    Switch sSwitch;
    /**
     * Starts true and becomes false only when the template lookup returns a template without video
     * support.
     */
    private boolean videoSupport = true;
    /**
     * True while the preview fragment is the one shown, false for the pick fragment.
     */
    private boolean switchOn = false;

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new CloudPhotoPresenter(this);
        FetchDraftBean.DataBean value = DraftDataLiveData.getInstance().getValue();
        if (value != null) {
            List<FetchDraftBean.DataBean.PhotosBean> photos = value.getPhotos();
            if (photos != null && photos.size() > 0) {
                // The draft's photos are copied into a new list before being handed to the
                // selection manager.
                ArrayList<FetchDraftBean.DataBean.PhotosBean> arrayList = new ArrayList<>(photos.size());
                arrayList.addAll(photos);
                DraftSelectionManager.getInstance().setSelectedPhotos(arrayList);
            }
        }
        updateTitle();
        // The stored switch preference decides the first screen; when it is off the pick fragment
        // is shown here.
        sSwitch.setChecked(PhotoSettings.isSwitchOn());
        if (!PhotoSettings.isSwitchOn()) {
            showPickFragment();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        albumId = getIntent().getLongExtra("albumId", 0L);
        photoId = getIntent().getLongExtra("id", 0L);
        // index_key defaults to -1 when not supplied and is handed to the selection manager.
        int selectedImageIndex = getIntent().getIntExtra("index_key", -1);
        updateTitle();
        navigationBar.setOnLeftClickListener(view -> onBackClick(view));
        // Both navigation buttons leave through the same save path as the system back button.
        navigationBar.setOnRightClickListener(view -> onBackClick(view));
        FetchDraftBean.DataBean value = DraftDataLiveData.getInstance().getValue();
        if (value != null) {
            TemplateFetcher.getTemplate(value.getTpl_id(), tpl -> {
                if (tpl != null) {
                    // Only a video flag of exactly 1 allows videos; a null template keeps the
                    // current value.
                    videoSupport = tpl.getVideo() == 1;
                }
            });
        }

        DraftSelectionManager.getInstance().setSelectedIndex(selectedImageIndex);

        sSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PhotoSettings.setSwitchOn(isChecked);
            if (isChecked) {
                switchOn = true;
                // The preview fragment is created once, added on first use and shown on later
                // uses, while the pick fragment, if any, is hidden in the same transaction.
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                if (previewFragment == null) {
                    previewFragment = new PreviewFragment();
                    previewFragment.setSelectListener(this);
                }
                if (previewFragment.isAdded()) {
                    if (previewFragment.isHidden()) {
                        fragmentTransaction.show(previewFragment);
                    }
                } else {
                    fragmentTransaction.add(R.id.fl_container, previewFragment);
                }
                if (pickFragment != null) {
                    fragmentTransaction.hide(pickFragment);
                }

                fragmentTransaction.commit();

            } else {
                showPickFragment();
            }
        });
    }

    /**
     * Mirror of the preview branch: creates the pick fragment once, adds or shows it, and hides
     * the preview fragment in one transaction.
     */
    private void showPickFragment() {
        switchOn = false;
        FragmentTransaction fragmentTransaction2 = getSupportFragmentManager().beginTransaction();
        if (pickFragment == null) {
            pickFragment = new PickFragment();
            pickFragment.setSelectListener(this);
        }
        if (pickFragment.isAdded()) {
            if (pickFragment.isHidden()) {
                fragmentTransaction2.show(pickFragment);
            }
        } else {
            fragmentTransaction2.add(R.id.fl_container, pickFragment);
        }
        if (previewFragment != null) {
            fragmentTransaction2.hide(previewFragment);
        }
        fragmentTransaction2.commit();

    }

    private void updateTitle() {
        // Shows the selected count over the configured maximum; for example 3 chosen with a
        // maximum of 9 reads 完成(3/9).
        navigationBar.setRightText("完成(" + DraftSelectionManager.getInstance().getSelectedPhotos().size() + "/" + AppConfig.getMaxPhotoCount() + ")");
    }

    /**
     * Extras use the keys initView reads: albumId, id and index_key.
     */
    public static void start(Context activity, long albumId, long id, int index) {
        Intent intent = new Intent(activity, CloudPhotoActivity.class);
        intent.putExtra("albumId", albumId);
        intent.putExtra("id", id);
        intent.putExtra("index_key", index);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_collect;
    }

    @Override
    public void onPhotoSelect(FetchDraftBean.DataBean.PhotosBean bean, int position) {
        // At the limit only already selected photos can be toggled, so deselecting still works;
        // with a maximum of 9 and 9 chosen, a new photo is refused while a chosen one is removed.
        if (DraftSelectionManager.getInstance().getSelectedPhotos().size() >= AppConfig.getMaxPhotoCount() && DraftSelectionManager.getInstance().indexOf(bean) == -1) {
            ToastUtil.show(2131427378, 1, 17, 0, 0, null);
            return;
        }
        // Type 6 items are refused when the template does not allow video.
        if (bean.getTy() == 6 && !videoSupport) {
            MessageDialog messageDialog = new MessageDialog(this, getString(R.string.non_support_video_tip));
            messageDialog.show();
            return;
        }

        DraftSelectionManager.getInstance().toggle(bean);
        updateTitle();
        // Tells listening lists to redraw their selection state.
        LiveEventBus.get("reset_photo_status").post(true);
    }

    @Override
    public void onPhotoPreview(FetchDraftBean.DataBean.PhotosBean bean, int position) {
        // The preview screen is started with request code 1 and answered in onActivityResult.
        CloudPhotoPreviewActivity.start(this, bean, videoSupport);
    }

    @Override
    public void onSaved() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with result 3 is the preview screen returning after it may have changed
        // the selection; in preview mode the manager refreshes its selection first, then lists
        // redraw and the title count is updated.
        if (requestCode == 1 && resultCode == 3) {
            if (switchOn) {
                DraftSelectionManager.getInstance().refreshSelected();
            }
            LiveEventBus.get("reset_photo_status").post(true);
            updateTitle();
        }
    }

    public void onBackClick(View v) {
        // Each way out goes through a save; the screen closes only when the presenter calls
        // onSaved.
        presenter.savePhotos(albumId, photoId);
    }

    @Override
    public void onBackPressed() {
        onBackClick(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The selection is released only after the activity is destroyed, so it stays available to
        // the fragments while the screen is alive.
        DraftSelectionManager.release();
    }

    @OnClick
    public void onSwtichClick() {
        sSwitch.setChecked(!switchOn);
    }
}
