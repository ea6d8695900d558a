/*
 * Binds MusicsBean items into rows of a multitype RecyclerView list. It shows the cover, song,
 * singer, duration and any authorisation tip in each row. One selectedMusic and one playing flag
 * are shared by the whole binder. Each row compares its bean id with selectedMusic to decide
 * whether it is drawn as selected, with the playing animation and the pause icon. setPlayingMusic
 * and setPlaying change only these fields, so a row reflects them only once it is bound again. A
 * row click reports the bean, its current layout position and the shared playing flag to
 * OnMusicSelectListener.
 */
package cn.garbevel.lanvabex.album.music.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.common.bean.FetchDraftData.DraftData.MusicsBean;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.album.common.utils.CollectionUtils;
import cn.garbevel.lanvabex.album.music.R;
import cn.garbevel.lanvabex.album.music.view.MusicPlayingView;

import me.drakeet.multitype.ItemViewBinder;

public class MusicSelectViewBinder extends ItemViewBinder {

    private Context context;
    private OnMusicSelectListener listener;
    /**
     * A single flag for the whole list; it matters only for the row whose id matches
     * selectedMusic.
     */
    private boolean playing = false;
    /**
     * Starts as a fresh bean rather than null, and its id is compared against every bound row.
     */
    private MusicsBean selectedMusic = new MusicsBean();

    public MusicSelectViewBinder(Context context, OnMusicSelectListener onMusicSelectListener) {
        this.context = context;
        this.listener = onMusicSelectListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        ViewHolder itemHolder = (ViewHolder) holder;
        MusicsBean musicBean = (MusicsBean) item;

        // 加载封面
        GlideUtils.loadRoundImage(itemHolder.ivMusicCover, musicBean.getThumb_image(), (int) CollectionUtils.dpToPx(8.0F));
        itemHolder.tvName.setText(musicBean.getSong());
        itemHolder.tvSinger.setText(musicBean.getSinger());
        // The number is 1-based, so adapter position 0 shows "1". It is hidden with INVISIBLE, so
        // it keeps its space in the layout.
        itemHolder.tvOrderNum.setText(itemHolder.getAdapterPosition() + 1 + "");
        itemHolder.tvOrderNum.setVisibility(View.INVISIBLE);
        // 设置时长显示
        if (musicBean.getEmt() != 0) {
            itemHolder.tvDuration.setText("[" + DataUtils.formatSecond(musicBean.getBmt()) + "~" + DataUtils.formatSecond(musicBean.getEmt()) + "]");
        } else {
            itemHolder.tvDuration.setText(DataUtils.formatSecond(musicBean.getDu()));
        }

        // 如果选中了动画
        if (selectedMusic != null && selectedMusic.getId() == musicBean.getId()) {
            if (playing) {
                itemHolder.musicPlaying.startAnimation();
            } else {
                itemHolder.musicPlaying.stopAnimation();
            }
            itemHolder.musicPlaying.setVisibility(View.VISIBLE);
            itemHolder.vCircle.setVisibility(View.INVISIBLE);
            itemHolder.rlParentView.setBackgroundColor(context.getResources().getColor(R.color.music_color_selected));
            itemHolder.ivPlay.setImageResource(playing ? R.drawable.album_music_pause_icon : R.drawable.album_music_play_icon);
        } else {
            itemHolder.musicPlaying.stopAnimation();
            itemHolder.musicPlaying.setVisibility(View.GONE);
            itemHolder.vCircle.setVisibility(View.INVISIBLE);
            itemHolder.ivPlay.setImageResource(R.drawable.album_music_play_icon);
            itemHolder.rlParentView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // The tip is cleared as well as hidden when empty, so a recycled row does not carry an
        // earlier item's tip.
        if (!TextUtils.isEmpty(musicBean.getUn_auth_tip())) {
            itemHolder.mAuthTipTv.setVisibility(View.VISIBLE);
            itemHolder.mAuthTipTv.setText(musicBean.getUn_auth_tip());

        } else {
            itemHolder.mAuthTipTv.setVisibility(View.GONE);
            itemHolder.mAuthTipTv.setText("");

        }
        // The lambda reads the playing field and the layout position when the click happens, not
        // when the row was bound.
        itemHolder.rlParentView.setOnClickListener(v -> listener.onItemClick(musicBean, itemHolder.getLayoutPosition(), playing));

    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View itemView = inflater.inflate(R.layout.activity_music_select_item_layout, viewGroup, false);
        return new ViewHolder(itemView);
    }


    /**
     * Selecting a track also marks it as playing. setPlaying alone changes the play state without
     * moving the selection.
     */
    public void setPlayingMusic(MusicsBean playingMusic) {
        this.selectedMusic = playingMusic;
        // 开始播放
        playing = true;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * Static, so the holder keeps no reference to the binder; its fields are filled by
     * MusicSelectViewBinder$ViewHolder_ViewBinding.
     */
    static
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_parentView)
        RelativeLayout rlParentView;
        @BindView(R.id.v_circle)
        View vCircle;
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
        @BindView(R.id.select_music_auth_tip_tv)
        TextView mAuthTipTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Butter Knife finds the binding class named after this holder and runs it, filling
            // the fields below.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnMusicSelectListener {
        /**
         * isPlaying is the binder-wide flag at click time, not a per-row value.
         */
        void onItemClick(MusicsBean musicBean, int position, boolean isPlaying);
    }
}
