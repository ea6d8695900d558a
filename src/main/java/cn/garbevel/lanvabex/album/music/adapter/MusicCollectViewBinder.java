/*
 * Binds one collected-music row in a multi-type RecyclerView list: cover, title, singer with a
 * fallback label, duration, selection highlight, playing animation, lyrics label, authorization
 * tip and an optional check box. Row taps and collect taps go to the CollectListener supplied by
 * the host. The use button logs a click event and posts the item on the MUSIC_USE_CLICK event bus
 * channel. A single Handler shared by the rows runs delayed tasks, and each holder remembers its
 * own pending task so that a rebind can cancel it before scheduling a new one.
 */
package cn.garbevel.lanvabex.album.music.adapter;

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

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.album.common.util.CollectionUtils;
import cn.garbevel.lanvabex.album.music.R;
import cn.garbevel.lanvabex.album.music.bean.MusicItemBean;
import cn.garbevel.lanvabex.album.music.view.MusicPlayingView;
import cn.lanvabex.lib.collect.CollectHelper;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;

import app.helper.tracking.util.ErrorLogger;
import me.drakeet.multitype.ItemViewBinder;

public class MusicCollectViewBinder extends ItemViewBinder<MusicItemBean,
        MusicCollectViewBinder.ViewHolder> {

    /**
     * Host callbacks, invoked from the click lambdas set up on each bind.
     */
    CollectListener listener;
    private Context context;
    /**
     * Shared by all holders; tasks are posted to it with a 5000 ms delay and removed per holder on
     * rebind.
     */
    private Handler handler = new Handler();

    /**
     * Compared case-insensitively with "me"; that value hides the use button on every row.
     */
    private String sourceType;

    public MusicCollectViewBinder(Context context, String sourceType, CollectListener listener) {
        this.context = context;
        this.sourceType = sourceType;
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MusicItemBean musicItemBean) {
        FetchDraftData.DraftData.MusicsBean musicBean = musicItemBean.getMusicBean();
        // The corner size passed to the image loader is 6dp converted to pixels.
        GlideUtils.loadRoundImage(holder.ivMusicCover, musicBean.getThumb_image(),
                (int) CollectionUtils.dpToPx(6.0F));
        holder.tvName.setText(musicBean.getSong());
        holder.tvSinger.setText(!TextUtils.isEmpty(musicBean.getSinger()) ? musicBean.getSinger()
                : "未知");
        holder.tvDuration.setText(DataUtils.formatSecond(musicBean.getDu()));
        // Order number is one-based: adapter position 0 shows "1" and position 4 shows "5". The
        // label is then made INVISIBLE, so it still keeps its space in the layout.
        holder.tvOrderNum.setText(holder.getAdapterPosition() + 1 + "");
        holder.tvOrderNum.setVisibility(View.INVISIBLE);
        holder.vCircle.setVisibility(View.GONE);
        // Selected rows get the selection color and others get white. Every visual field is set on
        // each bind because a recycled holder still shows the previous item's state.
        holder.rlParentView.setBackgroundColor(
                context.getResources().getColor(musicItemBean.isSelect() ? R.color.music_color_selected : R.color.white));

        // The indicator animates only when the item is both selected and playing; in the other
        // cases the animation is stopped and the view removed.
        if (musicItemBean.isSelect()) {
            if (musicItemBean.isPlaying()) {
                holder.musicPlaying.startAnimation();
                holder.musicPlaying.setVisibility(View.VISIBLE);

            } else {
                holder.musicPlaying.stopAnimation();
                holder.musicPlaying.setVisibility(View.GONE);
            }
        } else {
            holder.musicPlaying.stopAnimation();
            holder.musicPlaying.setVisibility(View.GONE);
        }

        // With source type "me" the use button stays hidden; otherwise it appears only on the
        // selected row.
        if (sourceType.equalsIgnoreCase("me")) {
            holder.btnUse.setVisibility(View.GONE);
        } else {
            holder.btnUse.setVisibility(musicItemBean.isSelect() ? View.VISIBLE : View.GONE);
        }

        // The lyrics label shows only when the item has a non-empty lyric id.
        if (!TextUtils.isEmpty(musicItemBean.getMusicBean().getLyric_id())) {
            holder.tvLyrics.setVisibility(View.VISIBLE);
        } else {
            holder.tvLyrics.setVisibility(View.GONE);
        }

        // The play/pause icon follows isPlaying alone, whether or not the row is selected.
        holder.ivPlay.setImageResource(musicItemBean.isPlaying() ? R.drawable.album_music_pause_icon : R.drawable.album_music_play_icon);
        holder.rlParentView.setOnClickListener(v -> listener.onItemClick(musicItemBean));
        holder.btnUse.setOnClickListener(v -> {
            // Tracking parameters page, type and name identify this button before the click event
            // is sent.
            HashMap params = ErrorLogger.newParamMap(10, "page", "myCollectMusicPage", "type", "button");
            params.put("name", "useMusicButton");
            CollectHelper.onEvent("click", params, null);
            // Posting the item lets any observer of MUSIC_USE_CLICK act on it without holding a
            // reference to this binder.
            LiveEventBus.get("MUSIC_USE_CLICK").post(musicItemBean);
        });
        // getLayoutPosition is read at tap time, not at bind time, so the callback gets the row's
        // current position even after rows above it have moved.
        holder.ivCollect.setOnClickListener(v -> listener.onCollectClick(musicItemBean, holder.getLayoutPosition()));
        // The tip text is filled from un_auth_tip here, but its visibility is decided again
        // further down. For example, an unselected item with a non-empty tip ends up GONE.
        if (!TextUtils.isEmpty(musicBean.getUn_auth_tip())) {
            holder.mAuthTipTv.setVisibility(View.VISIBLE);
            holder.mAuthTipTv.setText(musicBean.getUn_auth_tip());
        } else {
            holder.mAuthTipTv.setVisibility(View.GONE);
            holder.mAuthTipTv.setText("");
        }

        // Detach the old listener first; otherwise setChecked below would fire the listener from
        // this holder's previous bind, along with its stale item.
        holder.music_collect_item_check.setOnCheckedChangeListener(null);
        if (musicItemBean.isShowCheck()) {
            holder.music_collect_item_check.setVisibility(View.VISIBLE);
            holder.music_collect_item_check.setChecked(musicItemBean.isCheck());
        } else {
            holder.music_collect_item_check.setVisibility(View.GONE);
            holder.music_collect_item_check.setChecked(false);
        }

        // The box does not toggle on its own taps; its checked state is set from the item in the
        // block above.
        holder.music_collect_item_check.setClickable(false);
        // 勾选状态变化监听
        holder.music_collect_item_check.setOnCheckedChangeListener(new CheckChangeListener(this, musicItemBean, holder));

        // Cancel the task this holder scheduled on an earlier bind before replacing it, so a
        // recycled row does not run a task built for its former item.
        handler.removeCallbacks(holder.unknownTipRunnable);
        UnknownTipRunnable unknownTipRunnable = new UnknownTipRunnable(this, musicItemBean, holder);
        holder.unknownTipRunnable = unknownTipRunnable;

        // Final visibility: selected rows show the collect icon, and when isShowUnKnowMusic is
        // true they also show the tip and schedule the new task after 5000 ms. Unselected rows
        // hide both the tip and the collect icon.
        if (musicItemBean.isSelect()) {
            holder.ivCollect.setVisibility(View.VISIBLE);
            if (musicItemBean.isShowUnKnowMusic()) {
                holder.mAuthTipTv.setVisibility(View.VISIBLE);
                handler.postDelayed(unknownTipRunnable, 5000);
            } else {
                holder.mAuthTipTv.setVisibility(View.GONE);
            }
        } else {
            holder.mAuthTipTv.setVisibility(View.GONE);
            holder.ivCollect.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.fragment_music_collect_item_layout, viewGroup,
                false);
        return new ViewHolder(root);
    }


    /**
     * Callbacks from a row's views to the host screen, each carrying the bound item.
     */
    public interface CollectListener {

        void onItemClick(MusicItemBean musicItemBean);

        void onCollectClick(MusicItemBean musicItemBean, int position);

        void onCheckChanged(MusicItemBean musicItemBean, int position, boolean isCheck);
    }

    /**
     * Holds the row's widgets, bound by ButterKnife in the constructor, plus the delayed task last
     * posted for this row.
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
        TextView tvName;
        @BindView(R.id.tv_singer)
        TextView tvSinger;
        @BindView(R.id.tv_duration)
        TextView tvDuration;
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.music_playing)
        MusicPlayingView musicPlaying;
        @BindView(R.id.btn_use)
        Button btnUse;
        @BindView(R.id.iv_collect)
        ImageView ivCollect;
        @BindView(R.id.collect_music_auth_tip_tv)
        TextView mAuthTipTv;
        @BindView(R.id.tv_lyrics)
        TextView tvLyrics;
        /**
         * Task last scheduled for this row; it is replaced on every bind so the next bind can
         * remove it from the shared Handler.
         */
        Runnable unknownTipRunnable;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
