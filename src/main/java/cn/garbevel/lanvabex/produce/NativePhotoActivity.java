/*
 * Lets the user pick a local image from a three-column grid, filtered by a folder drop-down, and
 * hands the chosen media back to the screen that opened it. initDate asks for storage read
 * permission, and only when it is granted does the presenter load folders; the presenter reports
 * back through onFolderLoaded, which fills the grid adapter. Tapping a photo checks its format and
 * aspect ratio, then opens the crop screen with request code 1. A MEDIA_BEAN returned from that
 * screen is passed straight back with RESULT_OK and this screen closes.
 */
package cn.garbevel.lanvabex.produce;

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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.permission.PermissionHelper;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.produce.adapter.FolderMaterialAdapter;
import cn.garbevel.lanvabex.produce.adapter.NativePhotoAdapter;
import cn.garbevel.lanvabex.produce.bean.Folder;
import cn.garbevel.lanvabex.produce.callbacks.NativePhotoView;
import cn.garbevel.lanvabex.produce.decoration.SpaceItemDecoration2;
import cn.garbevel.lanvabex.produce.presenter.NativePhotoPresenter;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.bonree.agent.android.engine.external.BitmapFactoryInstrumentation;
import com.bonree.agent.android.engine.external.Instrumented;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@Instrumented
public class NativePhotoActivity extends BaseActivity implements NativePhotoView, NativePhotoAdapter.OnPhotoClickListener {
	@BindView(2131297708)
	NavigationBar navigationBar;
	@BindView(2131298861)
	TextView      tvCurrentFolder;
	@BindView(2131297208)
	ImageView     ivFolderArrow;
	@BindView(2131297435)
	LinearLayout  llFolderRoot;
	@BindView(2131298137)
	RecyclerView  recycleview;

	/**
	 * Created in initDate. It supplies the folder list for the popup and receives folder switches.
	 */
	private NativePhotoPresenter                  presenter;
	private NativePhotoAdapter                    adapter;
	/**
	 * Built on the first photoFolderClick and reused for every later toggle. onDestroy dismisses
	 * it if it is still showing.
	 */
	private PopupWindow                           folderPopup;
	/**
	 * Name of the folder now shown in the grid. It is compared against a tapped folder so that
	 * picking the same name again causes no reload. Because it starts with a fixed label, a folder
	 * carrying that same label never triggers a switch until another folder has been picked.
	 */
	private String                                currentFolderName = "所有图片";
	/**
	 * Media returned by the crop screen, kept only long enough to be forwarded to this screen's
	 * caller.
	 */
	private FetchDraftData.DraftData.MediaBean selectedMedia;

	@Override
	protected int getContentLayout() {
		return 2131492987;
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		presenter = new NativePhotoPresenter(this);
		// Runs after the permission prompt. If permission is denied nothing is loaded and the grid
		// stays empty.
		PermissionHelper.PermissionCallback callback =
				granted -> {
					if (granted) {
						presenter.loadFolders(getLifecycle());
					}
				};
		PermissionHelper.request(NativePhotoActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, callback);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		SystemBarUtils.setStatusBarTransparent(this, false);
		navigationBar.setLeftClickListener(v -> finish());
		adapter = new NativePhotoAdapter(this);
		recycleview.setLayoutManager(new GridLayoutManager(this, 3));
		recycleview.addItemDecoration(new SpaceItemDecoration2(20));
		// Grid taps go to onPhotoClick, which debounces them and validates the file before opening
		// the crop screen.
		adapter.setOnPhotoClickListener(this::onPhotoClick);
		recycleview.setAdapter(adapter);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK answer to request code 1, the code used when onPhotoClick opens the
		// crop screen, is handled. Any other result leaves this screen open.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				selectedMedia = (FetchDraftData.DraftData.MediaBean) data.getSerializableExtra("MEDIA_BEAN");
				// If the crop screen sent no media, this screen stays open so the user can pick
				// again.
				if (selectedMedia != null) {
					Intent backIntext = new Intent();
					backIntext.putExtra("MEDIA_BEAN", selectedMedia);
					setResult(RESULT_OK, backIntext);
					finish();
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing first keeps a visible popup from outliving the activity window it is attached
		// to.
		if (folderPopup != null && folderPopup.isShowing()) {
			folderPopup.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Toggles the folder popup. It is called through the click listener bound on the folder row,
	 * and it needs the presenter's folders to be loaded before the first call, because the popup
	 * adapter is built only once.
	 */
	public void photoFolderClick() {
		if (folderPopup == null) {
			View                  view               = getLayoutInflater().inflate(2131493233, null, false);
			RecyclerView          folderListRecycler = view.findViewById(R.id.folder_recycler);
			FolderMaterialAdapter folderAdapter      =
					new FolderMaterialAdapter(this, presenter.getFolders(), true);

			folderAdapter.setListener(
					folder -> {
						// Picking a folder closes the popup, resets the arrow and shows the
						// folder's name, whether or not the folder changed.
						folderPopup.dismiss();
						ivFolderArrow.setRotation(0);
						tvCurrentFolder.setText(folder.getName());
						// Asks the presenter to reload only when the name differs. The presenter
						// then delivers the new contents through onFolderLoaded.
						if (!currentFolderName.equals(folder.getName())) {
							currentFolderName = folder.getName();
							presenter.switchFolder((folder.getName()));
						}
					});
			folderListRecycler.setLayoutManager(new LinearLayoutManager(this));
			folderListRecycler.setAdapter(folderAdapter);
			folderPopup = new PopupWindow(view,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT
			);
			folderPopup.setOutsideTouchable(false);
		}
		// The arrow is rotated 180 while the popup is open and 0 while it is closed, so it must
		// change together with every show or dismiss.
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
		Map<String, String> param = new HashMap<>();
		param.put("page", getPageName());
		if (mTransmitModel != null) {
			param.put("from_page", mTransmitModel.getFromPage());
			param.put("from_position", mTransmitModel.getFromPosition());
		}
		return param;
	}

	@Override
	public void onFolderLoaded(Folder folder) {
		// A null folder is ignored, and the grid keeps its previous items.
		if (folder != null) {
			adapter.setItems(folder.getMedias());
		}
	}

	@Override
	public void onPhotoClick(FetchDraftData.DraftData.MediaBean selected) {
		// Repeated taps in quick succession are dropped so that the crop screen is not opened
		// twice.
		if (Util.isFastDoubleClick()) {
			return;
		}
		if (selected == null) {
			return;
		}
		String path = selected.getUrl();
		BitmapFactory.Options options = new BitmapFactory.Options();
		// only read the image bounds and mime type
		options.inJustDecodeBounds = true;
		BitmapFactoryInstrumentation.decodeFile(path, options);
		int height = options.outHeight;
		int width = options.outWidth;
		boolean isWrongFormat = true;
		String imgMimeType;
		// An empty mime type means the decoder could not identify the file, so isWrongFormat stays
		// true and the toast is shown.
		if (!TextUtils.isEmpty(imgMimeType = options.outMimeType)) {
			// For example, "image/jpeg" becomes "jpeg", which matches an entry in IMAGE_SUFFIXES
			// ignoring case. "image/svg+xml" becomes "svg+xml", which matches nothing.
			imgMimeType = imgMimeType.replace("image/", "").trim();
			for (int i = 0, leng = IMAGE_SUFFIXES.length; i < leng; i++) {
				if (IMAGE_SUFFIXES[i].equalsIgnoreCase(imgMimeType)) {
					isWrongFormat = false;
					break;
				}
			}
			// Width over height. A 1000×150 image gives about 6.67, which is above 5 and is
			// rejected. A 300×1000 image gives 0.3 and passes. This check can only reject an
			// image, never accept one that failed the subtype match.
			double ratio = (width * 1.0f) / (height * 1.0f);
			if (ratio < 0.2 || ratio > 5) {
				isWrongFormat = true;
			}
		}
		if (isWrongFormat) {
			ToastUtil.show(getString(2131755778));
		} else {
			// Request code 1 is the value onActivityResult checks for.
			ClipImageActivity.start(this,// 当前Activity
					Uri.fromFile(new File(selected.getUrl())),// Uri
					selected.getAngle(),// 角度
					1);
		}
	}

	/**
	 * Opens the picker for a result. The transmit model is attached only when it is non-null, and
	 * the chosen media comes back to the caller under requestCode as the MEDIA_BEAN extra.
	 */
	public static void start(Activity context, TransmitModel transmitModel, int requestCode) {
		Intent intent = new Intent(context, NativePhotoActivity.class);
		if (transmitModel != null) {
			setTransmitIntent(intent, transmitModel);
		}
		context.startActivityForResult(intent, requestCode);
	}

	/**
	 * Accepted mime subtypes, compared after "image/" has been stripped and ignoring case.
	 */
	private static final String[] IMAGE_SUFFIXES = new String[]{"jpg", "png", "bmp", "gif", "webp", "tiff", "jpeg", "tif"};
}
