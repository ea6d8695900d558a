/*
 * Shows on-device photos in a three-column grid, lets the user switch folders through a drop-down
 * list, and returns the media bean that the crop screen sends back. After the storage-read
 * permission is granted, a lifecycle-bound task asks the presenter to load photos, and the
 * presenter reports back through showData. Tapping a photo reads only its file header, rejects
 * unsupported types or extreme shapes, then opens ClipImageActivity with request code 1. A
 * RESULT_OK reply carrying MEDIA_BEAN is passed back unchanged as this activity's own result, so
 * callers open it with start() and read MEDIA_BEAN from the result.
 */
package cn.garbevel.lanvabex.album.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.permission.PermissionUtils;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.SpaceItemDecoration;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.adapter.FolderMaterialAdapter;
import cn.garbevel.lanvabex.album.adapter.NativePhotoAdapter;
import cn.garbevel.common.task.LifecycleTask;
import cn.garbevel.lanvabex.album.common.bean.Folder;
import cn.garbevel.lanvabex.album.interfaces.NativePhotoInterface;
import cn.garbevel.lanvabex.album.presenter.NativePhotoPresenter;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class NativePhotoActivity extends BaseActivity implements NativePhotoInterface, NativePhotoAdapter.OnMediaClickListener {

    /**
     * Accepted subtypes, compared case-insensitively against the decoded MIME type with its image/
     * prefix removed, so image/jpeg and image/JPEG both match jpeg.
     */
    private static final String[] IMAGE_SUFFIXES = {"jpg", "png", "bmp", "gif", "webp", "tiff", "jpeg", "tif"};
    @BindView(R.id.navigation_bar)
    NavigationBar navigationBar;
    @BindView(R.id.tv_current_folder)
    TextView     tvCurrentFolder;
    @BindView(R.id.iv_folder_arrow)
    ImageView    ivFolderArrow;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    private PopupWindow folderPopup;

    private NativePhotoAdapter photoAdapter;
    private FetchDraftData.DraftData.MediaBean selectedMedia;

    /**
     * Name of the folder on screen; a folder pick reloads only when its name differs from this, so
     * re-choosing the current folder just closes the list.
     */
    private String currentFolderName = "所有图片";

    private NativePhotoPresenter presenter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_native_photo_layout;
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        presenter = new NativePhotoPresenter(this);
        // Loading starts only on a granted result; on denial nothing is loaded.
        PermissionUtils.Callback callback = granted -> {
            if (granted) {
                NativePhotoPresenter presenter = this.presenter;
                Lifecycle lifecycle = getLifecycle();
                // The task is tied to this activity's lifecycle under the key album_photo, and the
                // lambda uses the presenter and lifecycle captured into locals just above rather
                // than reading fields when it runs.
                LifecycleTask.execute(lifecycle, "album_photo", data -> presenter.loadPhotos(lifecycle, data));
            }

        };

        PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, callback);

    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarTransparent(this, false);
        navigationBar.setOnBackClickListener(v -> {
            finish();
        });
        photoAdapter = new NativePhotoAdapter(this);

        recycleview.setLayoutManager(new GridLayoutManager(this, 3));
        recycleview.addItemDecoration(new SpaceItemDecoration(20));

        photoAdapter.setOnMediaClickListener(this::onMediaClick);

        recycleview.setAdapter(photoAdapter);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only replies to the crop screen's request code 1 are handled; the media bean is
        // forwarded under the same MEDIA_BEAN key and the screen closes, while a cancelled crop
        // leaves this screen open for another pick.
        if (resultCode == RESULT_OK && requestCode == 1) {

            selectedMedia = (FetchDraftData.DraftData.MediaBean) data.getSerializableExtra("MEDIA_BEAN");

            if (selectedMedia != null) {

                Intent intent = new Intent();
                intent.putExtra("MEDIA_BEAN", selectedMedia);

                setResult(RESULT_OK, intent);

                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super so the popup window does not outlive the activity it is attached
        // to.
        if (folderPopup != null && folderPopup.isShowing()) {
            folderPopup.dismiss();
        }
        super.onDestroy();
    }

    @OnClick
    public void photoFolderClick() {
        // The popup and its folder adapter are built on the first click and reused afterwards, so
        // presenter.getFolders() is handed to the list only at that point.
        if (folderPopup == null) {
            View popupRootView = getLayoutInflater().inflate(R.layout.fragment_photos_black_window_layout, null, false);
            RecyclerView recycleView = popupRootView.findViewById(R.id.folde_recycle_view);
            recycleView.setLayoutManager(new LinearLayoutManager(this));
            FolderMaterialAdapter folderMaterialAdapter = new FolderMaterialAdapter(this, presenter.getFolders(), true);
            folderMaterialAdapter.setOnItemClickListener(folder -> {
                folderPopup.dismiss();
                ivFolderArrow.setRotation(0);
                tvCurrentFolder.setText(folder.getName());
                if (!currentFolderName.equals(folder.getName())) {
                    currentFolderName = folder.getName();
                    presenter.loadFolder(folder.getName());
                }
            });
            recycleView.setAdapter(folderMaterialAdapter);

            folderPopup = new PopupWindow(popupRootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            folderPopup.setOutsideTouchable(false);
        }


        // Each click toggles the list: the arrow turns 180 degrees while the list drops below the
        // navigation bar, and back to 0 when it closes.
        if (folderPopup.isShowing()) {
            ivFolderArrow.setRotation(0);
            folderPopup.dismiss();
        } else {
            folderPopup.showAsDropDown(navigationBar, 0, 0);
            ivFolderArrow.setRotation(180);
        }
    }


    @Override
    protected String getPageName() {
        return "chooseMaterialPage";
    }


    @Override
    protected Map<String, String> setCollectData() {
        Map<String, String> params = new HashMap<>();
        params.put("page", getPageName());
        // from_page and from_position are added only when a transmit model is present; otherwise
        // the map holds just the page name.
        if (mTransmitModel != null) {
            params.put("from_page", mTransmitModel.getFromPage());
            params.put("from_position", mTransmitModel.getFromPosition());
        }
        return params;
    }

    @Override
    public void showData(Folder folder) {
        if (folder != null) {
            photoAdapter.setData(folder.getMedias());
        }
    }


    @Override
    public void onMediaClick(FetchDraftData.DraftData.MediaBean media) {
        // Rapid repeated taps are dropped, as is a null item, before any file is read.
        if (Util.isFastDoubleClick()) {
            return;
        }
        if (media == null) {
            return;
        }

        String path = media.getUrl();

        // With inJustDecodeBounds set, decodeFile fills only the size and MIME type in options and
        // returns no bitmap.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;//设置成了true,不占用内存，只获取bitmap宽高
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        String mimeType = options.outMimeType;

        boolean typeError = false;


        // An empty MIME type means the header could not be decoded, so the file is rejected.
        if (!TextUtils.isEmpty(mimeType)) {
            String imageSuffix = mimeType.replace("image/", "").trim();

            boolean matchSuffix = false;

            for (String it : IMAGE_SUFFIXES) {
                if (it.equalsIgnoreCase(imageSuffix)) {
                    matchSuffix = true;
                    break;
                }
            }

            // The width-to-height ratio must lie within 0.2 to 5: 1000 by 4000 gives 0.25 and
            // passes, while 1000 by 6000 gives about 0.167 and is rejected, as is any subtype such
            // as heif that is not in the list.
            typeError = !matchSuffix || width * 1.f / height * 1.f < 0.2f || width * 1f / height * 1f > 5f;
        } else {
            typeError = true;
        }

        if (typeError) {
            ToastUtil.show(getString(R.string.photo_type_notice));
            return;
        }


        // Opens the crop screen with the file URI and the media's angle; request code 1 is what
        // onActivityResult looks for.
        ClipImageActivity.start(this, Uri.fromFile(new File(media.getUrl())), media.getAngle(), 1);
    }

    /**
     * The transmit model is attached only when given; the caller receives the chosen media under
     * MEDIA_BEAN in its onActivityResult for requestCode.
     */
    public static void start(Activity activity, TransmitModel transmitModel, int requestCode) {
        Intent intent = new Intent(activity, NativePhotoActivity.class);
        if (transmitModel != null) {
            BaseActivity.setTransmitIntent(intent, transmitModel);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
