/*
 * View callbacks that either display a loaded favorites list or signal failure.
 */
package view;

import cn.garbevel.lanvabex.me.bean.MeFavorListBean;

public interface FavorCallbacks {

    void showFavorList(MeFavorListBean content);

    void showError();
}
