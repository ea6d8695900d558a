/*
 * Binds one collected-album entry into a row of a multitype list: cover, title, favorite date and
 * a dim overlay for restricted entries, plus tap and long-press listeners. The static helpers
 * playAlbum and showDeleteDialog take the binder, the entry and the row holder explicitly. They
 * act only through the host, which they cast to MyAlbumCollectFragment, so the host must be that
 * fragment. playAlbum picks a player by a config switch and then applies the entry's
 * play-permission card. showDeleteDialog opens a delete confirmation driven by an
 * AlbumDeleteRequest.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.activity.PlayerDetailActivity;
import cn.garbevel.lanvabex.discover.activity.PlayerListDetailActivity;
import cn.garbevel.lanvabex.me.bean.CollectAlbumBean;
import cn.garbevel.lanvabex.me.fragments.MyAlbumCollectFragment;
import cn.garbevel.lanvabex.widget.DrawableCenterTextView;

import me.drakeet.multitype.ItemViewBinder;

import app.account.UserSession;
import collect.AlbumDeleteRequest;
import app.dialog.DeleteCollectAlbumDialog;
import player.PlayerAbConfig;
import app.home.util.ViewUtil2;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class AlbumCollectViewHolder extends ItemViewBinder {
    /**
     * Host given at construction; when it is null, both static helpers do nothing.
     */
    private AlbumCollectHost host;

    @Override
    @NonNull
    protected final RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(layoutInflater.inflate(R.layout.fragment_album_collect_item_layout, viewGroup, false));
    }

    public AlbumCollectViewHolder(AlbumCollectHost albumCollectHost) {
        this.host = albumCollectHost;
    }

    /**
     * Captures the row's current layout position so the delete request can address that row.
     * Nothing opens when the host is null or the fragment has no activity, because the dialog
     * needs the activity's fragment manager.
     */
    public static void showDeleteDialog(AlbumCollectViewHolder albumCollectViewHolder, CollectAlbumBean.DataBean.CollectAlbumListBean collectAlbumListBean, ViewHolder viewHolder) {
        AlbumCollectHost albumCollectHost = albumCollectViewHolder.host;
        if (albumCollectHost != null) {
            int layoutPosition = viewHolder.getLayoutPosition();
            MyAlbumCollectFragment fragment = (MyAlbumCollectFragment) albumCollectHost;
            if (fragment.getActivity() != null) {
                DeleteCollectAlbumDialog dialog = new DeleteCollectAlbumDialog();
                dialog.setRequest(new AlbumDeleteRequest(fragment, collectAlbumListBean, layoutPosition));
                dialog.show(fragment.getActivity().getSupportFragmentManager(), "DeleteCollectAlbumDialog");
            }
        }
    }

    /**
     * Album type 4 is refused with a toast saying the app does not support this kind of work and
     * asking the user to use the mini-program version. Other types need a host, a click that is
     * not a fast repeat, and a logged-in user; otherwise the tap ends silently.
     */
    public static void playAlbum(AlbumCollectViewHolder albumCollectViewHolder, CollectAlbumBean.DataBean.CollectAlbumListBean collectAlbumListBean, ViewHolder viewHolder) {
        if (collectAlbumListBean.getAlbum_type() == 4) {
            ToastUtils2.showShortToast("当前APP暂不支持此类型作品，\n请移步云帆微信小程序版");
        } else {
            AlbumCollectHost albumCollectHost = albumCollectViewHolder.host;
            if (albumCollectHost != null) {
                viewHolder.getLayoutPosition();
                Fragment fragment = (MyAlbumCollectFragment) albumCollectHost;
                if (!Util.isFastDoubleClick() && UserSession.getUser() != null) {
                    // The config switch chooses the list player, which also receives the user
                    // extra, t and stpl_id, or the detail player with defaults. Both branches then
                    // apply the same card rules.
                    if (PlayerAbConfig.isListPlayerEnabled()) {
                        // With no extension card the album opens without checks. With a card it
                        // opens only when play_enabled is true; otherwise the card's play_tip is
                        // shown, or, if that is empty, a fixed "this album cannot be played"
                        // toast, both with duration 5.
                        if (collectAlbumListBean.getExtension() != null && collectAlbumListBean.getExtension().getCard() != null) {
                            if (collectAlbumListBean.getExtension() != null && collectAlbumListBean.getExtension().getCard() != null
                                    && collectAlbumListBean.getExtension().getCard().isPlay_enabled()) {
                                PlayerListDetailActivity.startPlayer(fragment.getActivity(), collectAlbumListBean.getId(), UserSession.getUser().getMid(),
                                        collectAlbumListBean.getAlbum_id(), collectAlbumListBean.getTpl_id(), "/v1/favor/mine", false,
                                        "albumCollectPage", "myCollectAlbumList", UserSession.getUserExtra(), collectAlbumListBean.getT(),
                                        collectAlbumListBean.getStpl_id());
                            } else if (collectAlbumListBean.getExtension().getCard() != null
                                    && !TextUtils.isEmpty(collectAlbumListBean.getExtension().getCard().getPlay_tip())) {
                                ToastUtils2.showToastWithDuration(5, collectAlbumListBean.getExtension().getCard().getPlay_tip());
                            } else {
                                ToastUtils2.showToastWithDuration(5, "该影集无法播放");
                            }
                        } else {
                            PlayerListDetailActivity.startPlayer(fragment.getActivity(), collectAlbumListBean.getId(), UserSession.getUser().getMid(),
                                    collectAlbumListBean.getAlbum_id(), collectAlbumListBean.getTpl_id(), "/v1/favor/mine", false, "albumCollectPage",
                                    "myCollectAlbumList", UserSession.getUserExtra(), collectAlbumListBean.getT(), collectAlbumListBean.getStpl_id());
                        }
                    } else if (collectAlbumListBean.getExtension() != null && collectAlbumListBean.getExtension().getCard() != null) {
                        if (collectAlbumListBean.getExtension() != null && collectAlbumListBean.getExtension().getCard() != null
                                && collectAlbumListBean.getExtension().getCard().isPlay_enabled()) {
                            PlayerDetailActivity.startPlayerWithDefaults(fragment.getActivity(), collectAlbumListBean.getId(), UserSession.getUser().getMid(),
                                    collectAlbumListBean.getAlbum_id(), collectAlbumListBean.getTpl_id(), "/v1/favor/mine", false, "albumCollectPage",
                                    "myCollectAlbumList");
                        } else if (collectAlbumListBean.getExtension().getCard() != null
                                && !TextUtils.isEmpty(collectAlbumListBean.getExtension().getCard().getPlay_tip())) {
                            ToastUtils2.showToastWithDuration(5, collectAlbumListBean.getExtension().getCard().getPlay_tip());
                        } else {
                            ToastUtils2.showToastWithDuration(5, "该影集无法播放");
                        }
                    } else {
                        PlayerDetailActivity.startPlayerWithDefaults(fragment.getActivity(), collectAlbumListBean.getId(), UserSession.getUser().getMid(),
                                collectAlbumListBean.getAlbum_id(), collectAlbumListBean.getTpl_id(), "/v1/favor/mine", false, "albumCollectPage",
                                "myCollectAlbumList");
                    }
                }
            }
        }
    }

    @Override
    protected final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        ViewHolder viewHolder2 = (ViewHolder) holder;
        CollectAlbumBean.DataBean.CollectAlbumListBean collectAlbumListBean2 = (CollectAlbumBean.DataBean.CollectAlbumListBean) item;
        // Cover corners are rounded by a 6dp radius converted to pixels and truncated to int.
        GlideUtils.loadRoundImage(viewHolder2.cover, collectAlbumListBean2.getUrl(), (int) ViewUtil2.dpToPx(6.0f));
        viewHolder2.title.setText(collectAlbumListBean2.getTitle());
        // A new formatter on each bind renders the favorite time as year.month.day in the device's
        // default time zone. new Date treats the value as epoch milliseconds.
        viewHolder2.time.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(collectAlbumListBean2.getFavorite_time())));
        // Ban values 1 and 3 show the dim overlay. Every other value makes it INVISIBLE (4), which
        // keeps its space. The else branch matters because a recycled row may still have the
        // overlay showing.
        if (collectAlbumListBean2.getBan() == 1 || collectAlbumListBean2.getBan() == 3) {
            viewHolder2.dim_tv.setVisibility(0);
        } else {
            viewHolder2.dim_tv.setVisibility(4);
        }
        // Listeners are rebuilt on each bind so they capture this row's entry and holder instead
        // of a previous entry's.
        viewHolder2.itemView.setOnClickListener(new AlbumCollectClickListener(this, collectAlbumListBean2, viewHolder2));
        viewHolder2.itemView.setOnLongClickListener(new AlbumCollectLongClickListener(this, collectAlbumListBean2, viewHolder2));
    }

    /**
     * Its four view fields are injected by ButterKnife in the constructor, using the matching
     * ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.album_collect_item_dim_tv)
        DrawableCenterTextView dim_tv;

        @BindView(R.id.album_collect_icon)
        ImageView cover;

        @BindView(R.id.album_collect_time)
        TextView time;

        @BindView(R.id.album_collect_title)
        TextView title;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * An interface with no methods; the static helpers cast it to MyAlbumCollectFragment to reach
     * the fragment.
     */
    public interface AlbumCollectHost {
    }
}
