/*
 * Handles the range widget's two choices for ProductSubmitFragment: each sets the album's public
 * state, then refreshes the range item and tracks the change with the matching flag.
 */
package cn.garbevel.lanvabex.album.fragments;

import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.album.AlbumStatisticsUtil;
import cn.garbevel.lanvabex.album.widget.PublicAlbumRangeWidget;

/**
 * 处理影集公开/私密的切换。
 */
final class PrivacyRangeListener implements PublicAlbumRangeWidget.RangeSelectionListener {
    final ProductSubmitFragment fragment;

    PrivacyRangeListener(ProductSubmitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPublicSelected() {
        fragment.setAlbumPublicState(true);
        ProductSubmitFragment.refreshRangeItem(fragment);
        AlbumStatisticsUtil.trackPublicOrPrivateChange(true);
    }

    @Override
    public void onSecretSelected() {
        fragment.setAlbumPublicState(false);
        ProductSubmitFragment.refreshRangeItem(fragment);
        AlbumStatisticsUtil.trackPublicOrPrivateChange(false);
        // Only the private choice shows a warning, and only when the album has a subject id,
        // saying that topic events will not work.
        if (fragment.hasSubjectId()) {
            ToastUtils2.showShortToast("设为私密，将无法正常参加话题活动~");
        }
    }
}
