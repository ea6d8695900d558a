/*
 * Binds rows of the favourited-music list for a multitype RecyclerView adapter, one MusicItemBean
 * per row. onCreateViewHolder inflates the row layout and ViewHolder binds its views.
 * onBindViewHolder then sets each view's content, visibility and listeners from the item's select,
 * playing, check and show flags. The static notify methods forward row events to the callback,
 * which must be a MusicCollectFragment. A shared Handler posts one delayed auth-tip task per
 * holder and replaces any task left from that row's earlier binding.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.activity.detail.CollectClickListener;
import app.draft.VideoViewPool;
import album2.MusicUseClickListener;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.MusicItemBean;
import cn.garbevel.lanvabex.album.fragments.MusicCollectFragment;
import cn.garbevel.lanvabex.album.view.music.MusicPlayingView;
import me.drakeet.multitype.ItemViewBinder;

/**
 * Desc : 收藏音乐适配器
 */
public final class MusicCollectViewBinder extends ItemViewBinder<MusicItemBean, MusicCollectViewBinder.ViewHolder> {

    /**
     * Created together with the binder, so it posts to the looper of the thread that constructs
     * this binder; it is used only for the delayed auth-tip tasks.
     */
    private Handler                handler  = new Handler();
    /**
     * Must be a MusicCollectFragment at runtime, because both notify methods cast it; any other
     * implementation throws ClassCastException when they are called.
     */
    MusicCollectCallback           callback;
    private Context                context;
    /**
     * Compared case-insensitively with "me" on every bind, so it must not be null.
     */
    private String                 pageSource;

    public interface MusicCollectCallback {
    }

    public MusicCollectViewBinder(Context context, String pageSource,MusicCollectCallback callback) {
        this.context = context;
        this.pageSource = pageSource;
        this.callback = callback;
    }

    /**
     * Reads the holder's layout position at the moment of the call, so deleteMusic gets the row's
     * current place in the laid-out list, e.g. 2 for the third row.
     */
    public static void notifyCollectClick(MusicCollectViewBinder binder, MusicItemBean item, ViewHolder holder) {
        MusicCollectCallback callback = binder.callback;
        int layoutPosition = holder.getLayoutPosition();
        ((MusicCollectFragment) callback).deleteMusic(item, layoutPosition);
    }

    public static void notifyUseClick(MusicCollectViewBinder binder, MusicItemBean item) {
        ((MusicCollectFragment) binder.callback).onMusicItemClick(item);
    }

    @NonNull
    @Override
    protected final ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.fragment_music_collect_item_layout, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected final void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MusicItemBean item) {

        FetchDraftData.DraftData.MusicsBean musicBean = item.getMusicBean();
        // The cover's corner radius is 6 dp, converted to pixels before the image loads.
        GlideUtils.loadRoundImage(holder.ivMusicCover, musicBean.getThumb_image(), (int) VideoViewPool.dpToPx(6.0F));
        holder.tvName.setText(musicBean.getSong());
        // An empty or null singer shows a fixed fallback label instead.
        holder.tvSinger.setText(TextUtils.isEmpty(musicBean.getSinger()) ? "未知" : musicBean.getSinger());
        holder.tvDuration.setText(DataUtils.formatSecond(musicBean.getDu()));

        // One-based index from the adapter position, e.g. position 0 shows "1"; the label is
        // hidden right after, so it only holds the text.
        holder.tvOrderNum.setText("" + (holder.getAdapterPosition() + 1));
        holder.tvOrderNum.setVisibility(View.INVISIBLE);

        holder.vCircle.setVisibility(View.GONE);

        // Selected rows get the highlight color and all others white, so a recycled row never
        // keeps an old highlight.
        int itemBgResId = item.isSelect() ? R.color.music_color_selected : R.color.white;
        holder.rlParentView.setBackgroundColor(context.getResources().getColor(itemBgResId));

        // The playing animation runs only when the item is both selected and playing; every other
        // case stops it and removes it from the layout.
        if ( item.isSelect()) {
            if (item.isPlaying()) {
                holder.musicPlaying.start();
                holder.musicPlaying.setVisibility(View.VISIBLE);
            } else {
                holder.musicPlaying.stop();
                holder.musicPlaying.setVisibility(View.GONE);
            }
        } else {
            holder.musicPlaying.stop();
            holder.musicPlaying.setVisibility(View.GONE);
        }

        // On the "me" page the use button is always hidden; on other pages only the selected row
        // shows it.
        if( pageSource.equalsIgnoreCase("me") ){
            holder.btnUse.setVisibility(View.GONE);
        }else {
            holder.btnUse.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
        }

        // The lyrics marker depends only on whether the music has a lyric id.
        if( !TextUtils.isEmpty( item.getMusicBean().getLyric_id() )){
            holder.tvLyrics.setVisibility(View.VISIBLE);
        }else {
            holder.tvLyrics.setVisibility(View.GONE);
        }

        holder.ivPlay.setImageResource(item.isPlaying() ? R.drawable.album_music_pause_icon : R.drawable.album_music_play_icon);

        // New listeners are created on every bind, so each one holds the current item rather than
        // the item the recycled holder showed before.
        holder.rlParentView.setOnClickListener(new CollectClickListener(1,this,item));
        holder.btnUse.setOnClickListener(new MusicUseClickListener(this,item));
        holder.ivCollect.setOnClickListener(new MusicCollectClickListener(this,item,holder,0));

        // The selection block further down sets this tip's final visibility in every branch; this
        // step fixes its text, which is emptied when there is no tip.
        if (!TextUtils.isEmpty(musicBean.getUn_auth_tip())) {
            holder.mAuthTipTv.setVisibility(View.VISIBLE);
            holder.mAuthTipTv.setText(musicBean.getUn_auth_tip());
        } else {
            holder.mAuthTipTv.setVisibility(View.GONE);
            holder.mAuthTipTv.setText("");
        }
        // The checkbox shows only in check mode and then mirrors item.isCheck; outside check mode
        // it is hidden and unchecked.
        if (item.isShowCheck()) {
            holder.music_collect_item_check.setVisibility(View.VISIBLE);
            holder.music_collect_item_check.setChecked(item.isCheck());
        } else {
            holder.music_collect_item_check.setVisibility(View.GONE);
            holder.music_collect_item_check.setChecked(false);
        }
        // Direct taps on the box are disabled, so its state changes only through code.
        holder.music_collect_item_check.setClickable(false);
        holder.music_collect_item_check.setOnCheckedChangeListener(new MusicCollectCheckListener(this,item,holder));

        // Any task still pending from this holder's previous binding is removed before the new one
        // is stored, so an old item's timer cannot fire on the rebound row.
        MusicAuthTipTask task = new MusicAuthTipTask(item,holder);
        handler.removeCallbacks(holder.authTipTask);
        holder.authTipTask = task;
        // Only a selected row shows the collect icon. If it also carries the unknown-music flag,
        // the tip is shown and the task is posted to run after 5000 ms.
        if ( item.isSelect() ) {
            holder.ivCollect.setVisibility(View.VISIBLE);
            if (item.isShowUnKnowMusic()) {
                holder.mAuthTipTv.setVisibility(View.VISIBLE);
                handler.postDelayed(task, 5000);
            } else {
                holder.mAuthTipTv.setVisibility(View.GONE);
            }
        } else {
            holder.mAuthTipTv.setVisibility(View.GONE);
            holder.ivCollect.setVisibility(View.GONE);
        }

    }

    /**
     * Holder for one row; ButterKnife fills the annotated fields from the item view during
     * construction.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_parentView)
        RelativeLayout rlParentView;
        @BindView(R.id.v_circle)
        View vCircle;
        @BindView(R.id.music_collect_item_check)
        CheckBox music_collect_item_check;
        @BindView(R.id.iv_music_cover)
        ImageView ivMusicCover;
        @BindView(R.id.iv_play)
        ImageView ivPlay;
        @BindView(R.id.tv_name)
        TextView  tvName;
        @BindView(R.id.tv_singer)
        TextView  tvSinger;
        @BindView(R.id.tv_duration)
        TextView  tvDuration;
        @BindView(R.id.tv_order_num)
        TextView  tvOrderNum;
        @BindView(R.id.music_playing)
        MusicPlayingView musicPlaying;
        @BindView(R.id.btn_use)
        Button            btnUse;
        @BindView(R.id.iv_collect)
        ImageView         ivCollect;
        @BindView(R.id.collect_music_auth_tip_tv)
        TextView mAuthTipTv;
        @BindView(R.id.tv_lyrics)
        TextView tvLyrics;
        /**
         * Delayed task last posted for this row, kept so that the next bind can cancel it.
         */
        Runnable authTipTask;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
