/*
 * Draws each song row of a music picker list and reports taps to a listener. The binder keeps one
 * shared selection state, the chosen song and a playing flag, and every row compares itself
 * against it while it is bound. The row whose id matches gets the highlight colour, the visible
 * playing animation and a pause or play icon; all other rows are plain white. setCurrentMusic and
 * setPlaying only change that state, so the owner has to refresh the list before rows already on
 * screen show it.
 */
package cn.garbevel.lanvabex.produce.adapter;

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

import butterknife.ButterKnife;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.util.ListUtils;
import cn.garbevel.lanvabex.produce.manager.DurationFormatter;
import cn.garbevel.lanvabex.widget.MusicPlayingView;

import com.talmevo.jsbridge.R;

import me.drakeet.multitype.ItemViewBinder;

public class MusicSelectViewBinder extends ItemViewBinder {

    private Context context;
    private ItemClickListener clickListener;
    //是否播放
    private boolean playing = false;
    //当前选中的音乐
    private FetchDraftData.DraftData.MusicsBean currentMusic = new FetchDraftData.DraftData.MusicsBean();

    /**
     * context is used only to read the row background colours. clickListener must be non-null
     * before any row is tapped.
     */
    public MusicSelectViewBinder(Context context, ItemClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_music_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        ViewHolder viewHolder = ((ViewHolder) holder);
        FetchDraftData.DraftData.MusicsBean musicsBean = ((FetchDraftData.DraftData.MusicsBean) item);
        //加载图片
        GlideUtils.loadRoundImage(viewHolder.ivMusicCover, musicsBean.getThumb_image(), (int) ListUtils.dp2px(8.0F));
        //音乐名
        viewHolder.tvName.setText(musicsBean.getSong());
        //歌手
        viewHolder.tvSinger.setText(musicsBean.getSinger());
        //序号
        viewHolder.tvOrderNum.setText(viewHolder.getAdapterPosition() + 1 + "");
        //不显示序号
        viewHolder.tvOrderNum.setVisibility(View.INVISIBLE);
        //时长
        if(musicsBean.getEmt() != 0.00f) {
            // A non-zero end time means only part of the song is used, so the row shows the
            // clipped range. For example, bmt 10 and emt 40 give "[" + format(10) + "~" +
            // format(40) + "]". Otherwise the full length du is shown.
            viewHolder.tvDuration.setText(
                    new StringBuilder("[")
                            .append(DurationFormatter.format(musicsBean.getBmt()))
                            .append("~")
                            .append(DurationFormatter.format(musicsBean.getEmt()))
                            .append("]")
                            .toString()
            );
        } else {
            viewHolder.tvDuration.setText(DurationFormatter.format(musicsBean.getDu()));
        }
        //是否选中 根据id是否匹配
        if (currentMusic != null && currentMusic.getId() == musicsBean.getId()) {
            if (playing) {
                //开始播放动画
                viewHolder.musicPlaying.start();
            } else {
                //停止播放动画
                viewHolder.musicPlaying.stop();
            }
            viewHolder.musicPlaying.setVisibility(View.VISIBLE);
            viewHolder.vCircle.setVisibility(View.INVISIBLE);
            viewHolder.rlParentView.setBackgroundColor(context.getResources().getColor(R.color.music_color_selected));
            //播放按钮状态
            viewHolder.ivPlay.setImageResource(playing ? R.drawable.music_pause : R.drawable.music_play);
        } else {
            // Rows are recycled, so this branch must undo everything the selected branch set: it
            // stops and hides the animation, resets the play icon and sets the background back to
            // white.
            viewHolder.musicPlaying.stop();
            viewHolder.musicPlaying.setVisibility(View.GONE);
            viewHolder.vCircle.setVisibility(View.INVISIBLE);
            viewHolder.ivPlay.setImageResource(R.drawable.music_play);
            viewHolder.rlParentView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // The tip is cleared as well as hidden, so a recycled row never keeps the previous song's
        // tip.
        if (!TextUtils.isEmpty(musicsBean.getUn_auth_tip())) {
            viewHolder.mAuthTipTv.setVisibility(View.VISIBLE);
            viewHolder.mAuthTipTv.setText(musicsBean.getUn_auth_tip());
        } else {
            viewHolder.mAuthTipTv.setVisibility(View.GONE);
            viewHolder.mAuthTipTv.setText("");
        }
        // The lambda captures musicsBean at bind time but reads the playing field when tapped. The
        // listener therefore receives the flag as it is at tap time, not as it was when the row
        // was drawn.
        viewHolder.rlParentView.setOnClickListener((View v) -> {
            clickListener.onItemClick(musicsBean, viewHolder.getLayoutPosition(), playing);
        });
    }

    /**
     * 更改当前选择的音乐
     *
     * @param musicsBean 音乐data
     */
    public void setCurrentMusic(FetchDraftData.DraftData.MusicsBean musicsBean) {
        // This also forces playing to true, so choosing a song shows it as playing; call
        // setPlaying(false) afterwards for it to appear paused. Passing null clears the selection.
        currentMusic = musicsBean;
        this.playing = true;
    }

    /**
     * 设置播放状态
     *
     * @param playing 播放状态
     */
    public void setPlaying(boolean playing) {
        // This only takes effect on rows when they are next bound.
        this.playing = playing;
    }

    /**
     * Static, so it holds no reference to the binder. Its fields are filled by ButterKnife.bind in
     * the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlParentView;
        View vCircle;
        ImageView ivMusicCover;
        ImageView ivPlay;
        TextView tvName;
        TextView tvSinger;
        TextView tvDuration;
        TextView tvOrderNum;
        MusicPlayingView musicPlaying;
        TextView mAuthTipTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * status is the binder's playing flag at the moment of the tap; position is the row's layout
     * position at that moment.
     */
    public interface ItemClickListener {
        void onItemClick(FetchDraftData.DraftData.MusicsBean musicsBean, int position, boolean status);
    }
}
