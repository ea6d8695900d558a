package cn.garbevel.lanvabex.album.template.interfaces;

import cn.garbevel.lanvabex.album.template.bean.TemplateAllBean;

import editor.view.BooleanResultListener;

import java.util.List;

import app.template.mvp.TemplatePresenter;

/**
 * Implemented by the hosting activity so template fragments can navigate, filter and save drafts.
 */
public interface TemplateFragmentCallback {

    /**
     * 关闭模版列表Fragment界面
     */
    void closeFragment();

    /**
     * 根据模版选择界面所依赖的数据类型，
     * 获取所需的数据并解析
     */
    void fetchData();

    long getAlbumId();

    long getAlbumPid();

    /**
     * Despite the name, this stores the clicked tab name, which is later passed to the play
     * screen.
     */
    void getTabNameOfClick(String tabName);

    TemplatePresenter getTemplatePresenter();

    /**
     * The fromId given to gotoTemplatePlayFragment is the caller's simple class name, which
     * decides the screen hidden behind the player.
     */
    List<TemplateAllBean.Tpl> getTplListForName(String name);

    /**
     * 跳转至模版播放界面
     * @param tempalteList 模版列表
     */
    void gotoTemplatePlayFragment(List<TemplateAllBean.Tpl> tempalteList, String fromId, int position);

    /**
     * 跳转至模版搜索界面
     */
    void gotoTemplateSearchFragment();

    /**
     * 修改或添加草稿数据
     *
     * @param color 颜色
     * @param model 模版模式
     * @param flevel 过滤等级
     * @param fname 过滤器名称
     * @param tid 模版id
     * @param listener 回调监听
     */
    void saveTemplateDraft(String color, int model, String flevel, String fname, long tid, BooleanResultListener listener);

    /**
     * 根据标签筛选模版
     * @param eventId 标签
     * @return 模版列表
     */
    List<TemplateAllBean.Tpl> tagClick(int eventId);

    /**
     * Returns the lyric templates rather than a tag-filtered list.
     */
    List<TemplateAllBean.Tpl> tagMusic();

    /**
     * 日历功能筛选模版
     */
    List<TemplateAllBean.Tpl> tagClick(int year, int month);
}
