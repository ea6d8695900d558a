/*
 * Click handler for the root row of a user search result. It captures the binder, the bound user
 * item (which may be null) and the row holder, and passes them to
 * UserSearchResultViewHolder.handleItemClick on a tap.
 */
package cn.garbevel.lanvabex.search.adapter;

import android.view.View;

import cn.garbevel.lanvabex.search.bean.SearchUserResultBean;

public final class UserClickListener implements View.OnClickListener {
    public final UserSearchResultViewHolder holder;
    public final SearchUserResultBean.DataBean.ItemBean itemBean;
    public final UserSearchResultViewHolder.ViewHolder viewHolder;

    public UserClickListener(UserSearchResultViewHolder userSearchResultViewHolder, SearchUserResultBean.DataBean.ItemBean itemBean, UserSearchResultViewHolder.ViewHolder viewHolder) {
        this.holder = userSearchResultViewHolder;
        this.itemBean = itemBean;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        UserSearchResultViewHolder.handleItemClick(this.holder, this.itemBean, this.viewHolder);
    }
}
