/*
 * Asks for READ_EXTERNAL_STORAGE and, once it is granted, has NativePhotoPresenter load the device
 * media. The presenter reports back through showFolder, which fills a three-column grid. A
 * dropdown built on first use lists the presenter's folders, and choosing a different folder asks
 * the presenter to switch. Tapping an item opens CoverClipActivity with request code 100, and an
 * OK result from it also closes this screen.
 */
package cn.lanvabex.lib.voice.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.permission.PermissionUtils;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.lanvabex.lib.voice.R;
import cn.lanvabex.lib.voice.bean.Folder;
import cn.lanvabex.lib.voice.view.NativePhotoView;
import cn.lanvabex.lib.voice.presenter.NativePhotoPresenter;
import cn.lanvabex.lib.voice.ui.adapter.FolderAdapter;
import cn.lanvabex.lib.voice.ui.adapter.MediaAdapter;
import cn.lanvabex.lib.voice.ui.adapter.SpaceItemDecoration;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class NativePhotoActivity extends BaseActivity implements NativePhotoView, MediaAdapter.MediaClickListener {

    NavigationBar navigationBar;
    TextView folderNameView;
    ImageView folderArrow;
    LinearLayout folderRoot;
    RecyclerView photoList;

    private NativePhotoPresenter presenter;
    private MediaAdapter photoAdapter;
    private PopupWindow folderPopup;
    /**
     * Compared by name with the tapped folder. Tapping the folder that is already current only
     * closes the popup.
     */
    private String currentFolder = "所有图片";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_native_photo_layout;
    }


    @Override
    protected void initDate(Bundle savedInstanceState) {
        // The activity is passed twice, once as the context and once as the NativePhotoView that
        // receives showFolder calls.
        presenter = new NativePhotoPresenter(this, this);

        //执行动态赋鉴权
        PermissionUtils.IPermissionCallback callback = granted -> {
            // If permission is denied, no media is loaded and the grid stays empty.
            if (granted) {
                //设置相册页面
                presenter.loadMedias(getLifecycle());

            }
        };

        PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, callback);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarTransparent(this, false);
        navigationBar = findViewById(R.id.navigation_bar);
        folderNameView = findViewById(R.id.tv_current_folder);
        folderArrow = findViewById(R.id.iv_folder_arrow);
        folderRoot = findViewById(R.id.ll_folder_root);
        folderRoot.setOnClickListener(v -> {
            // The popup is built on the first tap only. presenter.getFolders() is read at that
            // moment for the folder list.
            if (folderPopup == null) {

                View root = getLayoutInflater().inflate(R.layout.fragment_photos_black_window_layout, null, false);
                RecyclerView folders = root.findViewById(R.id.folde_recycle_view);
                folders.setLayoutManager(new LinearLayoutManager(this));
                FolderAdapter folderAdapter = new FolderAdapter(this, presenter.getFolders(), true);
                folderAdapter.setOnFolderClickListener(item -> {
                    // folderPopup is already assigned by the time a folder can be tapped, because
                    // the popup is created in this same block before it is shown.
                    folderPopup.dismiss();
                    folderArrow.setRotation(0);
                    folderNameView.setText(item.getName());
                    if (!currentFolder.equals(item.getName())) {
                        currentFolder = item.getName();
                        //选择文件夹
                        presenter.selectFolder(item.getName());
                    }
                });
                folders.setAdapter(folderAdapter);
                folderPopup = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                folderPopup.setOutsideTouchable(false);
            }

            // Each tap toggles the popup. The arrow rotates 180 when the popup opens and returns
            // to 0 when it closes.
            if (folderPopup.isShowing()) {
                folderArrow.setRotation(0);
                folderPopup.dismiss();
            } else {
                folderPopup.showAsDropDown(navigationBar, 0, 0);
                folderArrow.setRotation(180);
            }
        });

        photoList = findViewById(R.id.recycleview);
        navigationBar.setOnBackClickListener(v -> {
           NativePhotoActivity.this.finish();
        });
        photoAdapter = new MediaAdapter(this);
        // Three columns. The SpaceItemDecoration passes 20 as the gap between cells.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        photoList.setLayoutManager(layoutManager);
        photoList.addItemDecoration(new SpaceItemDecoration(20));
        photoAdapter.setOnMediaClickListener(this::onMediaClick);
        photoList.setAdapter(photoAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used in onMediaClick, so a successful cover edit also closes the
        // picker.
        if (resultCode == RESULT_OK && requestCode == 100) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction so that the popup does not stay attached to the destroyed
        // activity's window.
        if (folderPopup != null && folderPopup.isShowing()) {
            folderPopup.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected Map<String, String> setCollectData() {
        Map<String, String> params = new HashMap<>();
        params.put("page", getPageName());
        // Unlike the other screens, both keys are added here even when their values are null or
        // empty.
        if (mTransmitModel != null) {
            params.put("from_page", mTransmitModel.getFromPage());
            params.put("from_position", mTransmitModel.getFromPosition());
        }
        return params;
    }

    @Override
    public void showFolder(Folder folder) {
        // A null folder is ignored, and the grid keeps its current media.
        if (folder != null) {
            photoAdapter.setMedias(folder.getMedias());
        }
    }

    @Override
    protected String getPageName() {
        return "chooseMaterialPage";
    }

    @Override
    public void onMediaClick(FetchDraftData.DraftData.MediaBean media) {
        if (media == null) return;
        // The media URL is treated as a local file path and sent both as the "path" extra and as a
        // file Uri in the intent data.
        Uri uri = Uri.fromFile(new File(media.getUrl()));
        Intent intent = new Intent(this, CoverClipActivity.class);
        intent.putExtra("path", media.getUrl());
        intent.setData(uri);
        startActivityForResult(intent, 100);
    }
}
