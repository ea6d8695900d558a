/*
 * Passes a tap on a menu entry to the static MenuEntranceBinder.dispatchClick. It hands over the
 * binder, the menu row holder and the MenuInfo captured when the listener was made.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.view.View;

import cn.garbevel.common.bean.me.MenuInfo;

public final class MenuEntranceClickListener implements View.OnClickListener {
    public final MenuEntranceBinder binder;
    public final MenuEntranceBinder.MenuViewHolder holder;
    public final MenuInfo info;

    public MenuEntranceClickListener(MenuEntranceBinder menuEntranceBinder, MenuEntranceBinder.MenuViewHolder menuViewHolder, MenuInfo menuInfo) {
        binder = menuEntranceBinder;
        this.holder = menuViewHolder;
        this.info = menuInfo;
    }

    @Override
    public final void onClick(View view) {
        // The MenuInfo is the one bound at creation, so a recycled row shown with another entry
        // must get a new listener.
        MenuInfo menuInfo=info;
        MenuEntranceBinder.MenuViewHolder menuViewHolder=holder;
        MenuEntranceBinder.dispatchClick(binder, menuViewHolder, menuInfo);
    }
}
