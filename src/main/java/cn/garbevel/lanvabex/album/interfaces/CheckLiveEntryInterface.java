/*
 * View contract for checking live entry: loading state, reject and network error messages, a
 * verify prompt, switching to the live tab, and access to the host activity.
 */
package cn.garbevel.lanvabex.album.interfaces;

import androidx.fragment.app.FragmentActivity;

public interface CheckLiveEntryInterface {
    void showLoading();

    void dismissLoading();

    void showRejectDialog(String msg);

    void showNetError(String msg);

    void showRequestVerifyWindow();

    void jumpLiveTab();

    FragmentActivity getContext();
}
