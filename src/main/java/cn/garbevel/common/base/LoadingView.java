/*
 * Callbacks a screen implements so loaders can switch it between loading, error, empty and content
 * states.
 */
package cn.garbevel.common.base;

public interface LoadingView {
    void showLoading();
    void hideLoading();
    void showError();
    void showEmpty();
}
