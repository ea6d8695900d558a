/*
 * Renders a music row in a multitype list and routes its taps. onBindViewHolder sets song, singer,
 * duration, selection color, playing animation and use-button visibility from the MusicItemBean.
 * Row taps and use-button taps both go to the MusicNativeActionListener given at construction.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.XngApplication;
import cn.garbevel.lanvabex.produce.bean.MusicItemBean;
import cn.garbevel.lanvabex.produce.manager.DurationFormatter;
import cn.garbevel.lanvabex.widget.MusicPlayingView;

import com.talmevo.jsbridge.R;

import me.drakeet.multitype.ItemViewBinder;

public class MusicNativeViewHolder extends ItemViewBinder<MusicItemBean, MusicNativeViewHolder.ViewHolder> {
    /**
     * Compared case-insensitively with "me"; a null value would throw on bind.
     */
    private String source;
    private MusicNativeActionListener listener;

    public MusicNativeViewHolder(String source, MusicNativeActionListener listener) {
        this.source = source;
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MusicItemBean item) {
        FetchDraftData.DraftData.MusicsBean musicBean = item.getMusicBean();
        holder.tvName.setText(musicBean.getSong());
        holder.tvSinger.setText(!TextUtils.isEmpty(musicBean.getSinger()) ? musicBean.getSinger() : "未知");
        holder.tvDuration.setText(DurationFormatter.formatDuration(musicBean.getDu()));
        // Uses the layout position, 1-based: position 0 shows "1". The label is then made
        // INVISIBLE, so the text is never seen.
        holder.tvOrderNum.setText((holder.getLayoutPosition() + 1) + "");
        holder.tvOrderNum.setVisibility(View.INVISIBLE);
        // INVISIBLE keeps the circle's space in the layout, whereas GONE would remove it.
        holder.vCircle.setVisibility(View.INVISIBLE);
        holder.rlParentView.setBackgroundColor(
                XngApplication.getInstance().getResources().getColor(item.isSelect() ? R.color.music_color_selected : R.color.white));
        // The animation runs only for a selected, playing row; every other case stops and hides
        // it, so recycled rows do not keep it.
        if (item.isSelect()) {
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

        // With source "me" the use button never shows; otherwise only the selected row shows it.
        if (source.equalsIgnoreCase("me")) {
            holder.btnUse.setVisibility(View.GONE);
        } else {
            holder.btnUse.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
        }
        // pause icon while playing, play icon otherwise
        holder.ivPlay.setImageResource(item.isPlaying() ?
                2131231690 : 2131231691);
        // Listeners are replaced on each bind, so each lambda captures the item now bound to this
        // holder.
        holder.rlParentView.setOnClickListener(view -> {
            listener.onRowClick(item);
        });
        holder.btnUse.setOnClickListener(view -> {
            listener.onUseClick(item);
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row view itself.
        View view = inflater.inflate(2131493213, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor.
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
        Button btnUse;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Both callbacks receive the item bound when the tap happened.
     */
    public interface MusicNativeActionListener {
        void onRowClick(MusicItemBean bean);

        void onUseClick(MusicItemBean bean);
    }
}
