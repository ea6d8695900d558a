/*
 * Shows images from local storage in a three-column grid and lets the user switch folders through
 * a dropdown popup under the navigation bar. After storage permission is granted, the media
 * presenter is bound to the activity lifecycle and reports folder content back through showFolder,
 * which fills the grid adapter. The folder popup is built on its first opening from
 * presenter.getFolders(), and choosing another folder asks the presenter to load it. Tapping a
 * grid item reaches openCoverClip, which starts the cover clip screen for a result; a successful
 * result closes this picker too.
 */
package cn.lanvabex.lib.video.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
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
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.permission.PermissionUtils;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.video.R;
import cn.lanvabex.lib.video.bean.Folder;
import cn.lanvabex.lib.video.ui.adapter.FolderListAdapter;
import cn.lanvabex.lib.video.ui.adapter.GridSpacingDecoration;
import cn.lanvabex.lib.video.ui.adapter.MediaGridAdapter;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import media.picker.album.local.view.PresenterCallback;
import media.picker.album.local.presenter.MediaPresenter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the presenter's callback, receiving folder content, and as the grid's listener,
 * receiving taps on media items.
 */
public class NativePhotoActivity extends BaseActivity implements PresenterCallback, MediaGridAdapter.MediaGridListener {
    NavigationBar navigationBar;
    TextView currentFolderText;
    ImageView folderArrow;
    LinearLayout folderRootLayout;
    RecyclerView recyclerView;
    private PopupWindow folderPopup;
    private MediaPresenter presenter;
    private MediaGridAdapter mediaAdapter;
    /**
     * Holds the selected folder name so that choosing the folder already shown does not trigger
     * another load.
     */
    private String currentFolderName = "所有图片";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_native_photo_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter exists before permission is resolved, so the folder popup can call it even
        // when nothing has been loaded.
        presenter = new MediaPresenter(this, this);
        PermissionUtils.PermissionCallback callback = granted -> {
            if (granted) {
                // Loading depends on this attachment; if permission is denied it never happens and
                // the grid stays empty.
                presenter.attachLifecycle(getLifecycle());
            }
        };
        PermissionUtils.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, callback);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarTransparent(this, false);
        navigationBar = findViewById(R.id.navigation_bar);
        currentFolderText = findViewById(R.id.tv_current_folder);
        folderArrow = findViewById(R.id.iv_folder_arrow);
        folderRootLayout = findViewById(R.id.ll_folder_root);
        folderRootLayout.setOnClickListener(v -> {
            // The popup and its folder adapter are created only on the first tap, with whatever
            // presenter.getFolders() returns at that moment, and are reused afterwards.
            if (folderPopup == null) {
                View rootView = getLayoutInflater().inflate(R.layout.fragment_photos_black_window_layout, null, false);
                RecyclerView recyclerView = rootView.findViewById(R.id.folde_recycle_view);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                FolderListAdapter adapter = new FolderListAdapter(this, presenter.getFolders(), true);
                adapter.setOnFolderClickListener(folder -> {
                    // The popup closes and the arrow resets on any pick, even when the same folder
                    // is chosen again and no reload follows.
                    folderPopup.dismiss();
                    folderArrow.setRotation(0);
                    currentFolderText.setText(folder.getName());
                    if (!currentFolderName.equals(folder.getName())) {
                        currentFolderName = folder.getName();
                        presenter.loadFolder(folder.getName());
                    }
                });
                recyclerView.setAdapter(adapter);
                folderPopup = new PopupWindow(rootView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                // Touches outside do not close the popup, so it is closed by tapping this same
                // layout again or by choosing a folder.
                folderPopup.setOutsideTouchable(false);
            }
            // The arrow stays at 180 degrees while the popup is open and returns to 0 when it
            // closes.
            if (folderPopup.isShowing()) {
                folderArrow.setRotation(0);
                folderPopup.dismiss();
            } else {
                folderPopup.showAsDropDown(navigationBar, 0, 0);
                folderArrow.setRotation(180);
            }
        });
        recyclerView = findViewById(R.id.recycleview);
        navigationBar.setLeftClickListener(v -> NativePhotoActivity.this.finish());
        mediaAdapter = new MediaGridAdapter(this);
        // Three columns per row, with the decoration given a spacing value of 20.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridSpacingDecoration(20));
        mediaAdapter.setListener(this);
        recyclerView.setAdapter(mediaAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Close the picker once the cover clip screen has finished successfully
        if (resultCode == RESULT_OK && requestCode == 100) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses an open popup first so its window does not outlive the activity.
        if (folderPopup != null && folderPopup.isShowing()) {
            folderPopup.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected String getPageName() {
        return "chooseMaterialPage";
    }

    @Override
    protected Map<String, String> getResumeParams() {
        Map<String, String> map = new HashMap<>();
        map.put("page", getPageName());
        // The source page and position are reported only when the base class has a transmitModel;
        // otherwise the map holds only the page name.
        TransmitModel mTransmitModel = this.transmitModel;
        if (mTransmitModel != null) {
            map.put("from_page", mTransmitModel.getFromPage());
            map.put("from_position", this.transmitModel.getFromPosition());
        }
        return map;
    }

    @Override
    public void showFolder(Folder folder) {
        // A null folder is ignored, so the grid keeps its previous items.
        if (folder != null) {
            mediaAdapter.setMedias(folder.getMedias());
        }
    }

    @Override
    public void openCoverClip(FetchDraftData.DraftData.MediaBean media) {
        if (media == null) return;
        // The media URL is treated as a local file path and passed both as the intent data Uri and
        // as the "path" extra.
        Uri uri = Uri.fromFile(new File(media.getUrl()));
        Intent intent = new Intent(this, CoverClipActivity.class);
        intent.putExtra("path", media.getUrl());
        intent.setData(uri);
        startActivityForResult(intent, 100);
    }
}
