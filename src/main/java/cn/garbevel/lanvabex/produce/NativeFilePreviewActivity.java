/*
 * Shows one local media item at full size, as an image through Glide or as a video in VideoView,
 * above a horizontal strip of items filled through showPhotos. The checkbox adds the shown item to
 * the shared MediaSelectionManager or removes it, using the same size, limit and video checks as
 * the picker, and the navigation bar shows the count. Choosing another item in the strip calls
 * onMediaChanged, which swaps what is shown and syncs the checkbox. Every way out sets result 3 so
 * the picker refreshes.
 */
package cn.garbevel.lanvabex.produce;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.base.BaseActivity;
import cn.garbevel.lanvabex.config.AppConfig;
import cn.garbevel.lanvabex.produce.adapter.NativeFilePreviewPhotoAdapter;
import cn.garbevel.lanvabex.produce.bean.MediaItemBean;
import cn.garbevel.lanvabex.produce.contract.NativeFilePreviewView;
import cn.garbevel.lanvabex.produce.decoration.LinearSpaceDecoration;
import cn.garbevel.lanvabex.produce.manager.MediaSelectionManager;
import cn.garbevel.lanvabex.produce.presenter.PreviewPresenter;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.lanvabex.widget.NavigationBar;
import cn.garbevel.lanvabex.widget.dialog.MessageDialog;
import cn.garbevel.common.widget.ToastUtil;

import com.bumptech.glide.Glide;
import xyz.doikki.videoplayer.player.VideoView;

import java.util.List;

import lib.common.task.util.LifecycleTaskUtil;

public class NativeFilePreviewActivity extends BaseActivity implements NativeFilePreviewView,
    NativeFilePreviewPhotoAdapter.PhotoSelectListener {

  private PreviewPresenter presenter;
  @BindView(R.id.navigationBar)
  NavigationBar navigationBar;
  @BindView(R.id.iv_big_image)
  ImageView ivBigImage;
  @BindView(R.id.rv_recycleview)
  RecyclerView rvRecycleview;
  @BindView(R.id.cb_select)
  CheckBox cbSelect;
  @BindView(R.id.videoview)
  VideoView videoview;
  int selectLimit = 3;
  MediaItemBean mediaItem;
  private NativeFilePreviewPhotoAdapter adapter;
  private boolean videoSupport = true;

  @Override
  protected int getLayoutId() {
    return 2131427392;
  }

  @Override
  protected void setupViews(Bundle savedInstanceState) {
    presenter = new PreviewPresenter(this, this);
    presenter.start();
    LifecycleTaskUtil.execute(getLifecycle(), new PreviewMediaLoadTask(this));
  }

  @Override
  protected void readIntentExtras(Bundle savedInstanceState) {
    // The currentItem extra must be present, because updateSelectState and showMedia read it
    // straight away and would throw on null.
    mediaItem = getIntent().getParcelableExtra("currentItem");
    videoSupport = getIntent().getBooleanExtra("videoSupport", true);
    updateSubmitText();
    navigationBar.setBackListener(this::onBackClick);
    // The right button also just returns, since selection changes are already held in the shared
    // manager.
    navigationBar.setRightListener(this::onBackClick);
    updateSelectState(mediaItem);
    showMedia(mediaItem);
    MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this,
        LinearLayoutManager.HORIZONTAL, false);
    rvRecycleview.setLayoutManager(linearLayoutManager);
    adapter = new NativeFilePreviewPhotoAdapter(this, mediaItem);
    rvRecycleview.setAdapter(adapter);
    rvRecycleview.addItemDecoration(new LinearSpaceDecoration(15));
    adapter.setPhotoSelectListener(this);

    // The click fires after the checkbox has flipped its own state, so each rejection resets it to
    // unchecked to match the unchanged selection.
    cbSelect.setOnClickListener(v -> {
      if (mediaItem.getSize() > 30 * 1024 * 1024) {
        cbSelect.setChecked(false);
        ToastUtil.show(2131427393, 1, 17, 0, 0, null);
        return;
      }
      final List<MediaItemBean> totalDatas = MediaSelectionManager.getInstance().getSelectedItems();
      // At the limit, only an already selected item passes, so the user can uncheck it; a new item
      // is refused with a toast.
      if (totalDatas.size() >= AppConfig.getMaxSelectCount()) {
        final int index = MediaSelectionManager.getInstance().indexOf(mediaItem);
        if (index == -1) {
          cbSelect.setChecked(false);
          ToastUtil.show(2131427378, 1, 17, 0, 0, null);
          return;
        }
      }
      if (mediaItem.getMediaType() == 3 && !videoSupport) {
        cbSelect.setChecked(false);
        new MessageDialog(this, getString(2131624044)).show();
        return;
      }
      MediaSelectionManager.getInstance().toggle(mediaItem);
      updateSubmitText();
    });
  }

  // result code 3 tells the caller to refresh its selection
  public void onBackClick(View v) {
    setResult(3);
    goBack();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The player is released here, while onStop only pauses it.
    videoview.release();
  }

  @Override
  protected void onStop() {
    super.onStop();
    videoview.pause();
  }

  @Override
  public void onBackPressed() {
    // System back also returns result 3, so the picker refreshes whichever way the user leaves.
    setResult(3);
    goBack();
  }

  @Override
  public void onMediaChanged(MediaItemBean nativeMediaBean, int mediaType) {
    // mediaItem is replaced first because the checkbox listener and the helpers below all act on
    // this field.
    mediaItem = nativeMediaBean;
    showMedia(mediaItem);
    updateSelectState(mediaItem);
    adapter.setCurrentItem(mediaItem);
  }

  private void updateSubmitText() {
    final int count = MediaSelectionManager.getInstance().getSelectedItems().size();
    navigationBar.setRightText("完成(" + count + "/" + AppConfig.getMaxSelectCount() + ")");
  }

  private void updateSelectState(MediaItemBean mediaItemBean) {
    final int index = MediaSelectionManager.getInstance().indexOf(mediaItemBean);
    // The box is checked exactly when the item is in the shared selection.
    cbSelect.setChecked(index != -1);
  }

  @Override
  public void showPhotos(List<MediaItemBean> list) {
    // A null or empty list is ignored, leaving the strip as it was.
    if (list != null && list.size() > 0) {
      adapter.setData(list);
    }
  }

  public void showMedia(MediaItemBean mediaItemBean) {
    // Releasing first stops any playing video before the switch, including when the new item is an
    // image.
    videoview.release();
    // Media type 3 goes to the video player; every other type is loaded as an image.
    if (mediaItemBean.getMediaType() != 3) {
      ivBigImage.setVisibility(View.VISIBLE);
      videoview.setVisibility(View.GONE);
      Glide.with(this)
          .load(mediaItemBean.getPath())
          .into(ivBigImage);
    } else {
      ivBigImage.setVisibility(View.GONE);
      videoview.setVisibility(View.VISIBLE);
      videoview.setUrl(mediaItemBean.getPath()); //设置视频地址
      videoview.start();
    }
  }
}
