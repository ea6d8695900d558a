/*
 * Expands a detail holder's story text through PlayerDetailAdapter.expandStory, but only once the
 * holder and its descScroll view exist.
 */
package app.discover;

import cn.garbevel.common.bean.album.PlayDetailBean;

public final class CommentRunnable implements Runnable {
    public final PlayerDetailAdapter presenter;
    public final PlayerDetailAdapter.DetailViewHolder callback;

    public CommentRunnable(PlayDetailBean.PlayerDetail playerDetail, PlayerDetailAdapter.DetailViewHolder detailViewHolder, PlayerDetailAdapter playerDetailAdapter) {
        this.presenter = playerDetailAdapter;
        this.callback = detailViewHolder;
    }

    @Override
    public final void run() {
        // Calling getClass() on a null presenter throws NullPointerException, so the task fails
        // before it touches the holder.
        this.presenter.getClass();
        PlayerDetailAdapter.DetailViewHolder detailViewHolder = this.callback;
        if (detailViewHolder != null && detailViewHolder.descScroll != null) {
            PlayerDetailAdapter.expandStory(detailViewHolder);
        }
    }
}
