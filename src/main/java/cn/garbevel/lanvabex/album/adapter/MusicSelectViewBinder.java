/*
 * Binds music rows for a multitype RecyclerView list. Each row shows a cover, song, singer,
 * duration and an optional authorization tip, and the row matching currentMusic is highlighted
 * with a running or stopped playing indicator. The host sets that state through setCurrentMusic
 * and setPlaying. onBindViewHolder only reads it, so a change appears only on rows bound
 * afterwards. A row click passes the row's music and the playing flag to the callback, which
 * onItemClick casts to MusicSelectActivity.
 */
package cn.garbevel.lanvabex.album.adapter;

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

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.album.MusicSelectActivity;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.view.music.MusicPlayingView;
import me.drakeet.multitype.ItemViewBinder;
import app.draft.VideoViewPool;

public final class MusicSelectViewBinder extends ItemViewBinder {

    public interface MusicSelectCallback {};

    private Context context;
    /**
     * Must be a MusicSelectActivity when a row is clicked, because onItemClick casts it; the
     * interface itself declares no methods.
     */
    private MusicSelectCallback callback;
    /**
     * Play state of currentMusic; every bind reads it to choose start or stop and the pause or
     * play icon.
     */
    private boolean playing = false;
    /**
     * Starts as an empty bean rather than null; setCurrentMusic may replace it with null, which
     * the bind check tolerates by treating every row as unselected.
     */
    private FetchDraftData.DraftData.MusicsBean currentMusic = new FetchDraftData.DraftData.MusicsBean();

    public MusicSelectViewBinder(Context context, MusicSelectCallback musicSelectCallback) {
        this.context = context;
        this.callback = musicSelectCallback;
    }

    // Forwards a row click to the hosting activity together with the current play state.
    public static void onItemClick(MusicSelectViewBinder binder, FetchDraftData.DraftData.MusicsBean music,
            ViewHolder holder) {
        MusicSelectCallback callback = binder.callback;
        holder.getLayoutPosition();
        // The flag is read when the click happens, not when the row was bound, so a setPlaying
        // call made in between is what the activity receives.
        boolean playing = binder.playing;
        ((MusicSelectActivity) callback).selectMusic(music, playing);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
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
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    protected final RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.activity_music_select_item_layout,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    protected final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object o) {
        ViewHolder holders = (ViewHolder) holder;
        FetchDraftData.DraftData.MusicsBean music = (FetchDraftData.DraftData.MusicsBean) o;
        // Adapter position plus one becomes the order text, e.g. position 0 gives "1"; the view is
        // then made invisible, so the number is set but not shown.
        int position = holders.getAdapterPosition();
        // Corner radius is 8 dp converted to pixels and truncated to int.
        GlideUtils.loadRoundImage(holders.ivMusicCover,music.getThumb_image(),(int)VideoViewPool.dpToPx(8.0F));
        holders.tvName.setText(music.getSong());
        holders.tvSinger.setText(music.getSinger());
        holders.tvOrderNum.setText(position + 1 +"");
        holders.tvOrderNum.setVisibility(View.INVISIBLE);
        // A clipped track shows its begin~end range, otherwise the full duration
        if (music.getEmt() != 0) {
            String result = "[" + DataUtils.formatSecond(music.getBmt()) + "~"
                + DataUtils.formatSecond(music.getEmt()) + "]";
            holders.tvDuration.setText(result);
        } else {
            holders.tvDuration.setText(DataUtils.formatSecond(music.getDu()));
        }
        // The matching row gets the indicator, the selected background and a pause or play icon by
        // state; every other row is reset explicitly, since a recycled holder keeps the look of
        // the row it last showed.
        if (currentMusic != null && currentMusic.getId() == music.getId()) {
            if (playing) {
                holders.musicPlaying.start();
            } else {
                holders.musicPlaying.stop();
            }
            holders.musicPlaying.setVisibility(View.VISIBLE);
            holders.vCircle.setVisibility(View.INVISIBLE);
            holders.rlParentView.setBackgroundColor(context.getResources().getColor(R.color.music_color_selected));
            holders.ivPlay.setImageResource(playing ? R.drawable.album_music_pause_icon :
                R.drawable.album_music_play_icon);
        } else {
            holders.musicPlaying.stop();
            holders.musicPlaying.setVisibility(View.GONE);
            holders.vCircle.setVisibility(View.INVISIBLE);
            holders.ivPlay.setImageResource(R.drawable.album_music_play_icon);
            holders.rlParentView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        // Hidden and emptied when there is no tip, so a recycled holder does not keep a previous
        // row's tip.
        if (!TextUtils.isEmpty(music.getUn_auth_tip())) {
            holders.mAuthTipTv.setVisibility(View.VISIBLE);
            holders.mAuthTipTv.setText(music.getUn_auth_tip());
        } else {
            holders.mAuthTipTv.setVisibility(View.GONE);
            holders.mAuthTipTv.setText("");
        }

        // A new listener is attached on every bind so the click carries this row's music and
        // holder.
        holders.rlParentView.setOnClickListener(new MusicSelectItemClickListener(this,music,holders));
    }
    public final void setCurrentMusic(FetchDraftData.DraftData.MusicsBean music){
        this.currentMusic = music;
        // Selecting a music always marks it playing; call setPlaying afterwards to show it paused.
        playing = true;
    }
    public final void setPlaying(boolean isPlaying) {
        this.playing = isPlaying;
    }
}
