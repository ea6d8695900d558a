/*
 * Runs a local media picker: a tabbed pager of photo, video and music pages whose picks go into
 * the shared MediaSelectionManager, capped by the limit held in AppConfig. Picks arrive through
 * the NativeFileView callbacks and are checked for size, limit and video support before they are
 * toggled, and the navigation bar shows the running count. Completing hands the album and item ids
 * to NativeFilePresenter for upload, with showProgress, dismissDialog and closePage serving as its
 * view callbacks. On setup the limit is lowered by the draft's photo count. On destroy the limit
 * is reset and the selection is cleared.
 */
package cn.garbevel.lanvabex.produce;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.base.BaseActivity;
import cn.garbevel.lanvabex.config.AppConfig;
import cn.garbevel.lanvabex.produce.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.produce.bean.FetchDraftBean;
import cn.garbevel.lanvabex.produce.bean.MediaItemBean;
import cn.garbevel.lanvabex.produce.contract.NativeFileView;
import cn.garbevel.lanvabex.produce.manager.MediaSelectionManager;
import cn.garbevel.lanvabex.produce.manager.TemplateFetcher;
import cn.garbevel.lanvabex.produce.presenter.NativeFilePresenter;
import cn.garbevel.lanvabex.widget.NavigationBar;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import cn.garbevel.lanvabex.widget.dialog.MessageDialog;
import cn.garbevel.lanvabex.widget.dialog.ProgressDialog;
import cn.garbevel.common.widget.ToastUtil;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

public class NativeFileAcitivity extends BaseActivity implements NativeFileView {

  @BindView(R.id.mNavigationBar)
  NavigationBar mNavigationBar;
  @BindView(R.id.rg_res_select)
  RadioGroup rgResSelect;
  @BindView(R.id.vp_viewpager)
  ViewPager vpViewpager;
  private long albumId;
  private long itemId;
  private NativeFilePresenter presenter;
  private ProgressDialog dialog;
  private int indexKey = -1;
  /**
   * Stays true until the draft's template says otherwise; it also stays true when there is no
   * draft or the template comes back null.
   */
  private boolean videoSupport = true;

  @Override
  protected int getLayoutId() {
    return 2131427390;
  }

  @Override
  protected void readIntentExtras(Bundle savedInstanceState) {
    // These keys must match the ones written by start(); when the extras are absent the ids stay 0
    // and indexKey stays -1.
    albumId = getIntent().getLongExtra("albumId", 0);
    itemId = getIntent().getLongExtra("id", 0);
    indexKey = getIntent().getIntExtra("index_key", -1);
  }

  @Override
  protected void setupViews(Bundle savedInstanceState) {
    // Example: with a limit of 100 and four draft photos, the limit becomes 96; AppConfig holds it
    // globally, so onDestroy restores 100.
    FetchDraftBean.DataBean draft = DraftDataLiveData.getInstance().getValue();
    if (draft != null) {
      List<FetchDraftBean.DataBean.PhotosBean> photosBeans = draft.getPhotos();
      if (photosBeans != null && photosBeans.size() > 0) {
        // photos already in the draft count against the selection limit
        AppConfig.setMaxSelectCount(AppConfig.getMaxSelectCount() - photosBeans.size());
      }
    }
    updateSubmitText();
    mNavigationBar.setBackListener(this::onBackClick);
    mNavigationBar.setRightListener(this::onCompleteClick);

    presenter = new NativeFilePresenter(this, indexKey, this);
    getLifecycle().addObserver(presenter);

    final NativeFilePagerAdapter adapter = new NativeFilePagerAdapter(NativeFileAcitivity.this,
        getSupportFragmentManager(), 1);
    vpViewpager.setOffscreenPageLimit(3);
    vpViewpager.setAdapter(adapter);
    // Radio buttons map to pages 0, 1 and 2 in photo, video, music order; any other id is ignored.
    rgResSelect.setOnCheckedChangeListener((group, checkedId) -> {
      switch (checkedId) {
        case R.id.rb_photo:
          vpViewpager.setCurrentItem(0, true);
          break;
        case R.id.rb_video:
          vpViewpager.setCurrentItem(1, true);
          break;
        case R.id.rb_music:
          vpViewpager.setCurrentItem(2, true);
          break;
        default:
          break;
      }
    });
    vpViewpager.setOnPageChangeListener(new NativeFilePageChangeListener(this));

    FetchDraftBean.DataBean draft1 = DraftDataLiveData.getInstance().getValue();
    if (draft1 != null) {
      // videoSupport becomes true only when the template's video flag equals 1.
      TemplateFetcher.fetch(draft1.getTpl_id(), tpl -> {
        if (tpl != null) {
          videoSupport = tpl.getVideo() == 1;
        }
      });
    }
  }

  @Override
  public void dismissDialog() {
    if (dialog != null) {
      dialog.dismiss();
      dialog = null;
    }
  }

  @Override
  public void showProgress(int taskSize) {
    // No dialog is created while the activity is finishing, so none is attached to a closing
    // window.
    if (isFinishing()) {
      return;
    }
    if (dialog == null) {
      dialog = new ProgressDialog(this);
      dialog.setCancelable(false);
      dialog.setProgress(taskSize);
      dialog.show();
    } else {
      dialog.setProgress(taskSize);
    }
  }

  @Override
  public void selectMedia(MediaItemBean mediaItemBean) {
    // The three checks run in order, and the first one that fails returns without touching the
    // selection: more than 30 MiB (31,457,280 bytes), the limit reached, then media type 3 while
    // videoSupport is false.
    if (mediaItemBean.getSize() > 30 * 1024 * 1024) {
      ToastUtil.show(2131427393, 1, 17, 0, 0, null);
      return;
    }
    final List<MediaItemBean> totalDatas = MediaSelectionManager.getInstance().getSelectedItems();
    // At the limit, only items already selected pass, so they can still be deselected; with 96 of
    // 96 selected, tapping a selected item drops the count to 95, while a new item is refused.
    if (totalDatas.size() >= AppConfig.getMaxSelectCount()) {
      final int index = MediaSelectionManager.getInstance().indexOf(mediaItemBean);
      if (index == -1) {
        ToastUtil.show(2131427378, 1, 17, 0, 0, null);
        return;
      }
    }
    if (mediaItemBean.getMediaType() == 3 && !videoSupport) {
      new MessageDialog(this, getString(2131624044)).show();
      return;
    }
    MediaSelectionManager.getInstance().toggle(mediaItemBean);
    updateSubmitText();
  }

  @Override
  public void openPreview(MediaItemBean mediaItemBean) {
    Intent intent = new Intent(this, NativeFilePreviewActivity.class);
    intent.putExtra("currentItem", mediaItemBean);
    intent.putExtra("videoSupport", videoSupport);
    startActivityForResult(intent, 1);
  }

  @Override
  public void closePage() {
    finish();
  }

  public void onBackClick(View v) {
    goBack();
  }

  public void onCompleteClick(View v) {
    final List<MediaItemBean> selectItems = MediaSelectionManager.getInstance().getSelectedItems();
    // With nothing selected, completing just leaves the page; otherwise the presenter uploads
    // using the ids read from the intent.
    if (selectItems.size() == 0) {
      goBack();
    } else {
      if (presenter != null) {
        presenter.startUpload(albumId, itemId);
      }
    }
  }

  @Override
  public void onBackPressed() {
    final List<MediaItemBean> selectItems = MediaSelectionManager.getInstance().getSelectedItems();
    if (selectItems.size() == 0) {
      goBack();
      return;
    }
    // Pending picks make back ask for confirmation; only the exit button leaves, and cancel keeps
    // the page open.
    ConfirmDialog dialog = new ConfirmDialog(this, "提示", "当前选中的素材还未上传，确定要退出吗?");
    dialog.setNegativeButton("取消");
    dialog.setPositiveButton("退出", view -> goBack());
    dialog.show();
  }

  private void updateSubmitText() {
    final int count = MediaSelectionManager.getInstance().getSelectedItems().size();
    mNavigationBar.setRightText("完成(" + count + "/" + AppConfig.getMaxSelectCount() + ")");
  }

  public static void start(Context context, long albumId, long itemId, int indexKey) {
    Intent intent = new Intent(context, NativeFileAcitivity.class);
    intent.putExtra("albumId", albumId);
    intent.putExtra("id", itemId);
    intent.putExtra("index_key", indexKey);
    context.startActivity(intent);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The preview returns result 3 on every exit, so the count label is refreshed and listeners on
    // this bus key are told the selection may have changed.
    if (requestCode == 1 && resultCode == 3) {
      updateSubmitText();
      LiveEventBus.get("NATIVE_FILE_UPDATE_SELECT").post(null);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (dialog != null) {
      dialog.dismiss();
      dialog = null;
    }
    // The limit and the selection live outside this activity, so both are reset here; otherwise
    // the next picker would start with the lowered limit and stale items.
    AppConfig.setMaxSelectCount(100);
    MediaSelectionManager.getInstance().clear();
  }
}
