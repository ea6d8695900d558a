/*
 * Carries the adapter and work item into the like request and, when the result arrives, hands both
 * with the success flag to AuthorWorksAdapter.applyLike, which updates the bean only on success.
 */
package app.activity.detail;

import cn.garbevel.lanvabex.activity.bean.AuthorWorksBean;

import guide.view.AlbumFavorListener;

public final class LikeCallback implements AlbumFavorListener {
    public final AuthorWorksAdapter owner;
    public final AuthorWorksBean.DataBean.ListBean bean;

    public LikeCallback(AuthorWorksAdapter owner, AuthorWorksBean.DataBean.ListBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onResult(boolean isSuccess) {
        AuthorWorksAdapter.applyLike(owner, bean, isSuccess);
    }
}
