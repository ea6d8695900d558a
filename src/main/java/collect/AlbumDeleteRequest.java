package collect;

import app.dialog.DeleteCollectAlbumDialog;

import cn.garbevel.lanvabex.me.bean.CollectAlbumBean;
import cn.garbevel.lanvabex.me.fragments.MyAlbumCollectFragment;

/** The collected album (and its row) that the delete dialog takes out of the collection. */
public final class AlbumDeleteRequest implements DeleteCollectAlbumDialog.DeleteCallback {
    public final MyAlbumCollectFragment fragment;
    public final CollectAlbumBean.DataBean.CollectAlbumListBean album;
    public final int position;

    public AlbumDeleteRequest(MyAlbumCollectFragment fragment, CollectAlbumBean.DataBean.CollectAlbumListBean album, int position) {
        this.fragment = fragment;
        this.album = album;
        this.position = position;
    }
}
