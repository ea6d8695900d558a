/*
 * Binds album search results into RecyclerView rows of a multitype list. onCreateViewHolder
 * inflates the row layout and ButterKnife wires its views. onBindViewHolder fills in the title
 * with the current keyword highlighted, a shortened play count, a time string and a cover image,
 * then attaches an AlbumClickListener to the row. A click goes through handleItemClick to the
 * callback. The keyword is held on the binder and read during each bind, so after setKeyword the
 * rows already shown change only when they are rebound.
 */
package cn.garbevel.lanvabex.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.text.KeywordHighlighter;
import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.search.fragment.AlbumSearchResultFragment;

import me.drakeet.multitype.ItemViewBinder;

public final class AlbumSearchResultViewHolder extends ItemViewBinder {
    /**
     * When not null this must be an AlbumSearchResultFragment, because handleItemClick casts it to
     * one; a null callback turns every click into a no-op.
     */
    private Callback callback;
    private Context context;
    private String keyword;

    public AlbumSearchResultViewHolder(Callback callback, FragmentActivity fragmentActivity) {
        this.callback = callback;
        this.context = fragmentActivity;
    }

    // Forwards a click on an album item to the hosting fragment.
    public static void handleItemClick(AlbumSearchResultViewHolder holder, PlayDetailBean.PlayerDetail playerDetail,
            ViewHolder viewHolder) {
        Callback callback = holder.callback;
        if (callback != null) {
            viewHolder.getLayoutPosition();
            ((AlbumSearchResultFragment) callback).openPlayerDetail(playerDetail);
        }
    }

    @Override
    @NonNull
    protected final RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.fragment_album_search_result_item_layout, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    protected final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        ViewHolder viewHolder = (ViewHolder) holder;
        PlayDetailBean.PlayerDetail playerDetail = (PlayDetailBean.PlayerDetail) item;
        String str;
        viewHolder.iv_album_title.setText(KeywordHighlighter.getInstance(this.context).highlightKeyword(playerDetail.getTitle(), this.keyword));
        TextView textView = viewHolder.iv_album_look;
        Object[] objArr = new Object[1];
        // The count is narrowed to int before the thresholds apply. For example, 45,678 gives
        // 45678 / 10000 = 4 and shows "4W+", 250,000 is capped at "10W+", and 9,999 is shown in
        // full. The result then fills the %s of the format string.
        int play_pv = (int) playerDetail.getPlay_pv();
        // Play counts are abbreviated in units of 10,000 ("W")
        if (play_pv >= 100000) {
            str = "10W+";
        } else if (play_pv >= 10000) {
            str = (play_pv / 10000) + "W+";
        } else {
            str = play_pv + "";
        }
        objArr[0] = str;
        textView.setText(String.format("%s次播放", objArr));
        viewHolder.iv_album_time.setText(DataUtils.getMessageTime(playerDetail.getT()));
        // The cover is loaded through the application instance rather than through the activity
        // held in context.
        GlideUtils.loadImage(BaseApplication.getInstance(), viewHolder.iv_album_icon, playerDetail.getUrl());
        // A new listener is attached on every bind, so a recycled row reports the album it now
        // shows, not the one it was first bound with.
        viewHolder.root_view.setOnClickListener(new AlbumClickListener(this, playerDetail, viewHolder));
        viewHolder.getLayoutPosition();
    }

    public final void setKeyword(String str) {
        this.keyword = str;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_album_icon)
        ImageView iv_album_icon;
        @BindView(R.id.iv_album_look)
        TextView iv_album_look;
        @BindView(R.id.iv_album_time)
        TextView iv_album_time;
        @BindView(R.id.iv_album_title)
        TextView iv_album_title;
        @BindView(R.id.root_view)
        RelativeLayout root_view;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Tagging the root view with its holder lets code that has only the view get back to
            // the holder.
            view.setTag(this);
        }
    }

    public interface Callback {
    }
}
