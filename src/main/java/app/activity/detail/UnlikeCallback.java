/*
 * Counterpart of LikeCallback: keeps the adapter and work item and, when the unlike request
 * reports back, calls AuthorWorksAdapter.applyUnlike, which clears the like only on success.
 */
package app.activity.detail;

import cn.garbevel.lanvabex.activity.bean.AuthorWorksBean;

import guide.view.AlbumFavorListener;

public final class UnlikeCallback implements AlbumFavorListener {
    public final AuthorWorksAdapter owner;
    public final AuthorWorksBean.DataBean.ListBean bean;

    public UnlikeCallback(AuthorWorksAdapter owner, AuthorWorksBean.DataBean.ListBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onResult(boolean isSuccess) {
        AuthorWorksAdapter.applyUnlike(owner, bean, isSuccess);
    }
}
