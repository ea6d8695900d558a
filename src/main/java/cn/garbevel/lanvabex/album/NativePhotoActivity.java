/*
 * Shows the device's photos in a three-column grid, lets the user switch folders from a drop-down
 * popup, and checks a tapped photo before handing it to ClipImageActivity for cropping.
 * NativePhotoPresenter owns the folder data. bindPhotoLoader starts the native material scan with
 * a FolderBuildCallback around the presenter, showFolder pushes a folder's media into the grid
 * adapter, and onFolderSelected asks the presenter to switch folders. The folder popup is built on
 * the first folder-bar click and reused after that. A successful crop result is copied into this
 * activity's own result under "MEDIA_BEAN", and the activity finishes.
 */
package cn.garbevel.lanvabex.album;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.listeners.TaggedCallback;
import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.MultiActionClickListener;
import cn.garbevel.common.widget.SpaceItemDecoration;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.album.adapter.FolderMaterialAdapter;
import cn.garbevel.lanvabex.album.adapter.NativePhotoAdapter;
import cn.garbevel.lanvabex.album.bean.Folder;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import editor.view.NativePhotoView;
import app.permission.PermissionHelper;
import album.presenter.FolderBuildCallback;
import album.presenter.NativePhotoPresenter;
import app.draft.NativeFilesUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择系统相册
 */
public class NativePhotoActivity extends BaseActivity implements NativePhotoView, NativePhotoAdapter.PhotoClickListener {

    /**
     * Passed as the code to the FolderCallbackDispatcher behind the folder list.
     */
    public static final int DEFAULT_CODE = 0;
    //图片格式
    private static final String[] IMAGE_SUFFIXES = new String[]{"jpg", "png", "bmp", "gif", "", "tiff", "jpeg", ""};
    @BindView(R2.id.navigation_bar)
    NavigationBar navigationBar;
    @BindView(R2.id.tv_current_folder)
    TextView tvCurrentFolder;
    @BindView(R2.id.iv_folder_arrow)
    ImageView ivFolderArrow;
    @BindView(R2.id.ll_folder_root)
    LinearLayout llFolderRoot;
    @BindView(R2.id.recycleview)
    RecyclerView recycleview;
    /**
     * Created in initView, so showFolder must not run before it.
     */
    private NativePhotoAdapter photoAdapter;
    private NativePhotoPresenter presenter;
    /**
     * Null until the first folder-bar click, then kept for the life of the activity.
     */
    private PopupWindow folderPopup;
    private FetchDraftData.DraftData.MediaBean selectedMedia;
    /**
     * Name of the folder the grid shows; onFolderSelected compares against it, so picking the same
     * folder again skips a reload.
     */
    private String currentFolderName = "";

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_native_photo_layout;
    }

    @Override
    protected final void initData(Bundle bundle) {
        presenter = new NativePhotoPresenter(this);
        PermissionHelper.requestPermissionByActivity(this, new String[]{}, new TaggedCallback(1, this));
    }

    @Override
    protected final String getPageName() {
        return "chooseMaterialPage";
    }

    @Override
    protected final void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarTransparent(this, false);
        navigationBar.setLeftClickListener(new MultiActionClickListener(1, this));
        photoAdapter = new NativePhotoAdapter(this);
        // Three photos per row, with SpaceItemDecoration spacing between cells.
        recycleview.setLayoutManager(new GridLayoutManager(this, 3));
        recycleview.addItemDecoration(new SpaceItemDecoration(20));
        photoAdapter.setListener(new CallbackForwarder(this));
        recycleview.setAdapter(photoAdapter);
    }

    @Override
    protected final Map<String, String> getResumeParams() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "chooseMaterialPage");
        // transmitModel is inherited state and may be null, in which case only the page name is
        // reported.
        if (null != transmitModel) {
            map.put("from_page", transmitModel.getFromPage());
            map.put("from_position", transmitModel.getFromPosition());
        }
        return map;
    }

    public final void showFolder(Folder folder) {
        // A null folder leaves the grid showing what it already had.
        if (null != folder) {
            photoAdapter.setPhotos(folder.getMedias());
        }
    }

    @Override
    public final void onPhotoClick(FetchDraftData.DraftData.MediaBean mediaBean) {
        // A rapid second tap is dropped, so one photo cannot open the cropper twice.
        if (Util.isFastDoubleClick()) {
            return;
        }
        if (null == mediaBean) {
            return;
        }
        boolean isLongImage = false;//判断是否为长图
        boolean isInvailImg = false;
        String imagePath = mediaBean.getUrl();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile reads only the header and fills outWidth,
        // outHeight and outMimeType without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int height = options.outHeight;
        int width = options.outWidth;
        String mimeType = options.outMimeType;
        // If the file cannot be decoded, the MIME type stays empty and both checks are skipped.
        // The type flag then stays false, so the photo is rejected below.
        if (!TextUtils.isEmpty(mimeType)) {
            String img_type = mimeType.replace("image/", "").trim();
            for (String imageSuffix : IMAGE_SUFFIXES) {
                if (imageSuffix.equalsIgnoreCase(img_type)) {
                    isInvailImg = true;
                    break;
                }
            }
            // Width over height in floating point. For example, 1000 by 6000 gives about 0.167,
            // which is below 0.2, so the photo counts as long; 1080 by 1920 gives 0.5625 and
            // passes. Anything beyond 5:1 in either direction is rejected.
            double ratio = width * 1.0f / (height * 1.0f);
            if (ratio < (1.0 / 5) || ratio > 5) {
                isLongImage = true;
            }
        }
        // 无法识别类型的图片同样视为不支持
        if (isLongImage || !isInvailImg) {
            ToastUtils2.showCenterToast2(getString(R.string.photo_type_notice));
            return;
        }
        // Passes the file as a file URI together with the media's stored angle.
        ClipImageActivity.launch(this, Uri.fromFile(new File(mediaBean.getUrl())), mediaBean.getAngle());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 1 is handled. The media bean returned under
        // "MEDIA_BEAN" is forwarded unchanged to this activity's caller, and a result without that
        // bean leaves the page open.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            selectedMedia = (FetchDraftData.DraftData.MediaBean) data.getSerializableExtra("MEDIA_BEAN");
            if (selectedMedia != null) {
                Intent intent = new Intent();
                intent.putExtra("MEDIA_BEAN", selectedMedia);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected final void onDestroy() {
        // Dismissing before super.onDestroy keeps a still-showing popup from outliving the
        // activity's window.
        if (folderPopup != null && folderPopup.isShowing()) {
            folderPopup.dismiss();
        }
        super.onDestroy();
    }


    /**
     * Static entry point that takes the activity explicitly, and folderPopup must already be
     * built. The popup is closed, the arrow reset and the label updated on every call, but the
     * presenter is asked to switch folders only when the name differs from currentFolderName.
     */
    public static void onFolderSelected(NativePhotoActivity ac, Folder folder) {
        ac.folderPopup.dismiss();
        ac.ivFolderArrow.setRotation(0f);
        ac.tvCurrentFolder.setText(folder.getName());
        if (!ac.currentFolderName.equals(folder.getName())) {
            ac.currentFolderName = folder.getName();
            ac.presenter.selectFolder(folder.getName());
        }
    }

    /**
     * Only a true flag starts the scan. The scan is tied to this activity's Lifecycle, and its
     * FolderBuildCallback reports into the presenter.
     */
    public static void bindPhotoLoader(NativePhotoActivity ac, Boolean aBoolean) {

        if (aBoolean == true){
            NativePhotoPresenter presenter = ac.presenter;
            Lifecycle lifecycle = ac.getLifecycle();
            NativeFilesUtils.loadNativeMaterial(lifecycle, "album_photo", new FolderBuildCallback(presenter, lifecycle));
        }

    }

    @OnClick(R2.id.ll_folder_root)
    public void photoFolderClick() {
        // The folder list is read from presenter.getFolders() once, when the popup is first built.
        if (folderPopup == null) {
            View contentView = getLayoutInflater().inflate(R.layout.fragment_photos_black_window_layout, null, false);
            RecyclerView folderRecycle = contentView.findViewById(R.id.folde_recycle_view);
            folderRecycle.setLayoutManager(new LinearLayoutManager(this));
            // 添加文件夹列表
            FolderMaterialAdapter folderAdapter = new FolderMaterialAdapter(this, presenter.getFolders(), true);
            folderAdapter.setListener(new FolderCallbackDispatcher(DEFAULT_CODE, this));
            folderRecycle.setAdapter(folderAdapter);
            folderPopup = new PopupWindow(contentView,
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            folderPopup.setOutsideTouchable(false);
        }
        // Toggles the popup; the arrow is turned to 180 degrees while the list is open and back to
        // 0 when it closes.
        if (folderPopup.isShowing()) {
            ivFolderArrow.setRotation(0f);
            folderPopup.dismiss();
        } else {
            folderPopup.showAsDropDown(navigationBar, 0, 0);
            ivFolderArrow.setRotation(180f);
        }
    }


}
