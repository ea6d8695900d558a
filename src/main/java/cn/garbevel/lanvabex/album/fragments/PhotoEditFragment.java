/*
 * Shows one photo of a draft and lets the user set it as the cover, rotate it, or ask the host
 * activity to start cutting it. initData takes the draft from the DraftDataLiveData singleton. If
 * the draft has media, initData watches the activity-scoped PhotoEditViewModel for the selected
 * MediaBean. Each new bean loads the image through GlideUtils with the bean's angle and crop
 * rectangle. ImageLoadListener dismisses the progress dialog and, on success, sets imageLoaded,
 * which gates all three buttons. Rotation changes the bean in memory, starts a PhotoEditSaveTask
 * and reloads the image. saveMedia writes the angle through DraftDataDao and republishes the
 * draft.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import editor.view.LoadingView;
import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.RotateImageView;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.presenter.PhotoEditViewModel;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.draft.dao.DataSourceChecker;
import app.draft.dao.DraftDataDao;
import app.draft2.DraftDataManager;
import app.album.listeners.PhotoEditClickListener;
import app.rx2.RequestHelper;

import java.util.List;

public class PhotoEditFragment
  extends BaseFragment
{
  @BindView(R.id.iv_bigImage)
  RotateImageView ivBigImage;
  /**
   * Set by the view-model observer. loadImage and the click handlers read it, so they rely on a
   * non-null bean having arrived.
   */
  FetchDraftData.DraftData.MediaBean mediaBean;
  @BindView(R.id.material_photo_nv)
  NavigationBar mNavigationBar;
  private FetchDraftData.DraftData draftData;
  /**
   * Set only by ImageLoadListener on success and never cleared in this class. Once the first load
   * succeeds, the click guards stay open through later reloads.
   */
  private boolean imageLoaded = false;
  /**
   * The host activity, cast in onAttach. The onStop2 and onStart2 calls are skipped while it is
   * null.
   */
  private LoadingView listener;
  
  @Override
  protected final int getLayoutId()
  {
    return R.layout.fragment_photo_edit_layout;
  }
  
  @Override
  protected final void initData()
  {
    // A null draft or an empty media list finishes the activity without loading anything.
    this.draftData = DraftDataLiveData.getInstance().getValue();
    if (this.draftData != null)
    {
      List localList = this.draftData.getMedia();
      if (!Util.isEmpty(localList)) {
        // The view model is scoped to the activity, so this MediaBean is shared across that
        // activity. Observing with this fragment as owner stops updates once the fragment's
        // lifecycle ends.
        ViewModelProviders.of(getActivity()).get(PhotoEditViewModel.class).getMediaBean().observe(this, new Observer<FetchDraftData.DraftData.MediaBean>()
        {
          @Override
          public void onChanged(FetchDraftData.DraftData.MediaBean paramAnonymousMediaBean)
          {
            PhotoEditFragment.this.mediaBean = paramAnonymousMediaBean;
            // mediaBean is assigned before this check, so a null bean is stored and then the
            // activity is finished.
            if (paramAnonymousMediaBean == null)
            {
              PhotoEditFragment.this.getActivity().finish();
              return;
            }
            PhotoEditFragment.this.loadImage();
          }
        });
      } else {
        getActivity().finish();
      }
    }
    else {
      getActivity().finish();
    }
  }
  
  @Override
  protected final void initViews()
  {
    this.mNavigationBar.setLeftClickListener(new PhotoEditClickListener(this));
    SystemBarUtils.setStatusBarTransparent(getActivity(), false);
    // The dialog stays up until the image is ready or fails. A failed load leaves imageLoaded
    // false.
    ToastProgressDialog.show(this.context, "加载中...", true);
  }
  
  final void loadImage()
  {
    // With no crop-recover data, zeros are passed in place of x, y, w and h; otherwise the stored
    // rectangle goes through as is. Each call gets a fresh ImageLoadListener.
    if (this.mediaBean.getCrop_show_recover() != null)
    {
      FetchDraftData.DraftData.CropShowRecover localCropShowRecover = this.mediaBean.getCrop_show_recover();
      GlideUtils.loadClipImage(this.context, this.ivBigImage, null, this.mediaBean.getUrl(), this.mediaBean.getAngle(), 0, localCropShowRecover.getX(), localCropShowRecover.getY(), localCropShowRecover.getW(), localCropShowRecover.getH(), -1, false, new ImageLoadListener());
    }
    else
    {
      GlideUtils.loadClipImage(this.context, this.ivBigImage, null, this.mediaBean.getUrl(), this.mediaBean.getAngle(), 0, 0.0F, 0.0F, 0.0F, 0.0F, -1, false, new ImageLoadListener());
    }
  }
  
  @Override
  public final void onAttach(@NonNull Context paramContext)
  {
    super.onAttach(paramContext);
    // Throws ClassCastException if the host activity does not implement LoadingView.
    this.listener = ((LoadingView)getActivity());
  }
  
  @OnClick(R.id.tv_cover)
  public void onCoverClick()
  {
    if (!this.imageLoaded) {
      return;
    }
    // Saves the current bean as the draft's cover through DraftDataManager, then confirms with a
    // toast.
    DraftDataManager.updateDraftCover(this.draftData, this.mediaBean);
    ToastUtils2.showShortToast("设置封面成功");
  }
  
  @OnClick(R.id.tv_cut)
  public void onCutClick()
  {
    if (!this.imageLoaded) {
      return;
    }
    if (this.listener != null) {
      this.listener.onStop2();
    }
  }
  
  @OnClick(R.id.tv_rotate)
  public void onRotateClick()
  {
    if (!this.imageLoaded) {
      return;
    }
    // Adds a quarter turn, and only values above 360 wrap. So 270 becomes 360 and 360 becomes 90,
    // and after the first turn from 0 the angle is always one of 90, 180, 270 or 360.
    int i = this.mediaBean.getAngle() + 90;
    int j = i;
    if (i > 360) {
      j = i % 360;
    }
    this.mediaBean.setAngle(j);
    // Turn the crop rectangle along with the image by 90 degrees
    if ((this.mediaBean.getCrop_show_recover() != null) && (this.mediaBean.getCrop_show_recover().getW() > 0.0F))
    {
      // Coordinates are fractions of the image, and a zero-width rectangle is left alone. Example:
      // x=0.1, y=0.2, w=0.5, h=0.3 becomes y=0.1, x=1-0.2-0.3=0.5, w=0.3, h=0.5. The old w is
      // saved in f2, and setX and setW read h before setH overwrites it, so reordering these lines
      // would mix old and new values.
      FetchDraftData.DraftData.CropShowRecover localCropShowRecover = this.mediaBean.getCrop_show_recover();
      float f1 = localCropShowRecover.getY();
      float f2 = localCropShowRecover.getW();
      localCropShowRecover.setY(localCropShowRecover.getX());
      localCropShowRecover.setX(1.0F - f1 - localCropShowRecover.getH());
      localCropShowRecover.setW(localCropShowRecover.getH());
      localCropShowRecover.setH(f2);
      localCropShowRecover.setModel(0);
    }
    // The save task is started and the image reloaded straight away; nothing here waits for the
    // task to finish before loadImage runs.
    RequestHelper.subscribeEmitter(getLifecycle(), new PhotoEditSaveTask(this));
    loadImage();
  }
  
  public final void saveMedia()
  {
    RequestHelper.subscribeEmitter(getLifecycle(), new kotlinx.coroutines.scheduling.IoTask()
    {
      @Override
      public final void onResult(Object paramAnonymousObject)
      {
        // Runs after doInBackground returns and tells the host through onStart2.
        if (PhotoEditFragment.this.listener != null) {
          PhotoEditFragment.this.listener.onStart2();
        }
      }
      
      @Override
      public final Object doInBackground()
      {
        // Without a DAO nothing is written, yet "" is still returned and onResult still calls
        // onStart2.
        if (DataSourceChecker.getDraftDataDao() != null)
        {
          DraftDataDao localDraftDataDao = DataSourceChecker.getDraftDataDao();
          String str = PhotoEditFragment.this.draftData.getId();
          // rotatePhotos takes the bean's local id, the new angle and the draft id. The list it
          // returns replaces the draft's media before the draft is published again.
          List localList = localDraftDataDao.rotatePhotos(PhotoEditFragment.this.mediaBean.getLocal_id(), PhotoEditFragment.this.mediaBean.getAngle(), str);
          PhotoEditFragment.this.draftData.setMedia(localList);
          DraftDataLiveData.getInstance().setDraftDataValue(PhotoEditFragment.this.draftData);
        }
        return "";
      }
    });
  }
  
  final class ImageLoadListener
    implements RequestListener
  {
    ImageLoadListener() {}
    
    @Override
    public final boolean onLoadFailed(@Nullable GlideException paramGlideException, Object paramObject, Target paramTarget, boolean paramBoolean)
    {
      // Returning false leaves failure handling to Glide.
      ToastProgressDialog.dismissInstance();
      return false;
    }
    
    @Override
    public final boolean onResourceReady(Object paramObject, Object paramObject1, Target paramTarget, DataSource paramDataSource, boolean paramBoolean)
    {
      // Both outcomes dismiss the dialog opened in initViews, but only success sets imageLoaded.
      // Returning false lets Glide still place the image into the view.
      ToastProgressDialog.dismissInstance();
      PhotoEditFragment.this.imageLoaded = true;
      return false;
    }
  }
}
