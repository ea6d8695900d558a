/*
 * Forwards a Boolean selection result to the optional outer callback, tracks an intercepted
 * material for chooseMaterialPage only when it is true, and in every case updates and shows
 * LocalMaterialFragment's add button.
 */
package cn.garbevel.lanvabex.album.fragments;

import cn.garbevel.common.base.ResultConsumer;
import cn.garbevel.lanvabex.album.AlbumStatisticsUtil;

/**
 * 素材选择结果回调：转发给外部回调，并刷新 LocalMaterialFragment 的添加按钮。
 */
final class MaterialChooseCallback implements ResultConsumer {
    final LocalMaterialFragment fragment;
    final ResultConsumer callback;

    MaterialChooseCallback(LocalMaterialFragment fragment, ResultConsumer callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void accept(Object result) {
        Boolean add = (Boolean) result;
        // With no outer callback, only the tracking and the button refresh run.
        if (callback != null) {
            callback.onResult(add);
        }
        if (add) {
            AlbumStatisticsUtil.trackInterceptMaterial("chooseMaterialPage");
        }
        fragment.updateAddButton();
        LocalMaterialFragment.showAddButton(fragment);
    }
}
