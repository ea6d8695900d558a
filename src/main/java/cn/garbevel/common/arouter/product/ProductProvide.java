/*
 * ARouter provider contract for product features: sharing, product pages, album screens and their
 * fragments, the draft box, the editor and playback detail. Launch methods take a Context,
 * Activity or MainActivity to start screens from. The fragment getters return instances for a host
 * to embed.
 */
package cn.garbevel.common.arouter.product;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.bean.album.ProductAlbumArgBean;
import cn.garbevel.common.bean.album.ProductSubsectionEntryArgBean;
import cn.garbevel.lanvabex.album.fragments.AlbumFragment;
import cn.garbevel.lanvabex.album.fragments.LocalMaterialFragment;
import cn.garbevel.lanvabex.album.fragments.PublicAlbumFragment;
import cn.garbevel.lanvabex.main.MainActivity;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

import app.maindata.DraftListHandler;

public interface ProductProvide extends IProvider {
  void shareProduct(String title,String des,String id);
  void openProductPage(Context context, String pageName, String producType, String pageParams);
  void bindLifecycle(Lifecycle lifecycle);
  void openAlbum(Context context, ProductAlbumArgBean albumArgBean);
  void openPublicAlbum(Activity activity, TransmitModel transmitModel);
  void onActivityReady(Activity activity);
  /**
   * Requires MainActivity specifically rather than any Activity.
   */
  void openSubsection(MainActivity activity, ProductSubsectionEntryArgBean subsectionEntryArgBean);
  void selectAlbum(String albumId);
  void finishAlbum();
  AlbumFragment getAlbumFragment();
  PublicAlbumFragment getPublicAlbumFragment();
  /**
   * Selects a public album fragment by a long id, unlike the no-argument getter above it.
   */
  PublicAlbumFragment getPublicAlbumFragmentById(long id);
  LocalMaterialFragment getLocalMaterialFragment(TransmitModel transmitModel);
  void startAlbum();
  boolean isAlbumFragment(Fragment currentFragment);
  // 草稿箱管理
  void refreshDrafts();
  /**
   * The draft methods below work on FetchDraftData.DraftData records, which removeDraft and
   * getDraft identify by a long draft ID.
   */
  void clearDrafts();
  List<FetchDraftData.DraftData> getDrafts();
  void saveDraft(FetchDraftData.DraftData data);
  void removeDraft(long draftId);
  FetchDraftData.DraftData getDraft(long draftId);
  void registerDraftListHandler(DraftListHandler draftListHandler);
  void deleteDraft(FetchDraftData.DraftData data);
  /**
   * Returns nothing directly; the FetchDraftData result is delivered through requestListener.
   */
  void fetchDraft(long lastVideoId,long limit,RequestListener2<FetchDraftData> requestListener);
  void openDraftBox(Context context);
  void openEditor(TransmitModel transmitModel,String shopActid);
  void playDetail(Context context, PlayDetailBean.PlayerDetail playerDetail, TransmitModel transmitModel);
  void reset();
  void clearAlbumCache(String albumName);
}
