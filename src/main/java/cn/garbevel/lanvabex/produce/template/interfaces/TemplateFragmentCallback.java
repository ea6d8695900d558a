/*
 * Lets template fragments reach their host activity, which implements it. Through it they trigger
 * data loading, open the search and play screens, and close the current screen. They also fetch
 * template lists by fragment name, tag position or music, and write the chosen template into the
 * current draft. The host answers list queries through its TemplatePresenter.
 */
package cn.garbevel.lanvabex.produce.template.interfaces;

import cn.garbevel.lanvabex.produce.callback.DraftSaveCallback;
import cn.garbevel.lanvabex.produce.templatecore.presenter.TemplatePresenter;
import cn.garbevel.lanvabex.produce.template.bean.TemplateAllBean;

import java.util.List;

public interface TemplateFragmentCallback {

  void fetchData();

  void closeFragment();

  long getAlbumId();

  long getAlbumPid();

  void gotoTemplateSearchFragment();

  void gotoTemplatePlayFragment(List<TemplateAllBean.Tpl> tpls, String fragmentName, int position);

  List<TemplateAllBean.Tpl> getTplListForName(String fragName);

  void saveTemplateDraft(String color, int model, String id, String name, long trackId, DraftSaveCallback callback);

  List<TemplateAllBean.Tpl> tagClick(int position);

  List<TemplateAllBean.Tpl> tagClick(int tabPosition, int position);

  List<TemplateAllBean.Tpl> tagMusic();

  void getTabNameOfClick(String tabName);

  TemplatePresenter getTemplatePresenter();
}
