/*
 * Binds a local-music row in a multi-type list: title, singer or a fallback label, formatted
 * duration, selection highlight, playing animation and a use button. Row taps and use-button taps
 * both go to the NativeItemListener passed in, together with the bound item. The page type fixed
 * at construction decides whether the use button can appear. All other display state is recomputed
 * from the item on each bind.
 */
package cn.garbevel.lanvabex.album.music.adapter;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.lanvabex.album.music.R;
import cn.garbevel.lanvabex.album.music.bean.MusicItemBean;
import cn.garbevel.lanvabex.album.music.view.MusicPlayingView;

import me.drakeet.multitype.ItemViewBinder;

public class MusicNativeViewHolder extends ItemViewBinder<MusicItemBean,
        MusicNativeViewHolder.ViewHolder> {

    private NativeItemListener listener;
    /**
     * Matched case-insensitively against "me" to hide the use button.
     */
    private String pageType;

    public MusicNativeViewHolder(String pageType,NativeItemListener listener) {
        this.pageType=pageType;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.fragment_music_native_item_layout, viewGroup,
                false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MusicItemBean musicItemBean) {
        FetchDraftData.DraftData.MusicsBean musicBean = musicItemBean.getMusicBean();

        holder.tvName.setText(musicBean.getSong());
        holder.tvSinger.setText(!TextUtils.isEmpty(musicBean.getSinger()) ? musicBean.getSinger()
                : "未知");
        holder.tvDuration.setText(DataUtils.formatSecond(musicBean.getDu()));
        // Order text is the one-based layout position; for example, position 2 gives "3". The text
        // and the circle are both INVISIBLE, so they still take space.
        holder.tvOrderNum.setText(holder.getLayoutPosition() + 1 + "");
        holder.tvOrderNum.setVisibility(View.INVISIBLE);
        holder.vCircle.setVisibility(View.INVISIBLE);

        // Background color comes from application resources since this binder keeps no Context:
        // the selection color when selected, white otherwise.
        holder.rlParentView.setBackgroundColor(
                BaseApplication.getInstance().getResources().getColor(musicItemBean.isSelect() ? R.color.music_color_selected : R.color.white));
        // The animation runs only for a selected item that is playing; otherwise it is stopped and
        // hidden, replacing whatever a recycled row showed.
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

        // On "me" pages the use button is hidden; on other pages it shows only on the selected
        // row.
        if (pageType.equalsIgnoreCase("me")){
            holder.btnUse.setVisibility(View.GONE);
        }else {
            holder.btnUse.setVisibility(musicItemBean.isSelect() ? View.VISIBLE : View.GONE);
        }

        // Pause icon while playing, play icon otherwise, regardless of selection.
        holder.ivPlay.setImageResource(musicItemBean.isPlaying() ? R.drawable.album_music_pause_icon : R.drawable.album_music_play_icon);
        holder.rlParentView.setOnClickListener(v -> listener.onItemClick(musicItemBean));
        // Use taps go straight to the listener rather than to an event bus channel.
        holder.btnUse.setOnClickListener(v -> listener.onUseClick(musicItemBean));
    }

    /**
     * Host callbacks for a tap on the row and a tap on its use button.
     */
    public interface NativeItemListener {
        void onItemClick(MusicItemBean musicItemBean);
        void onUseClick(MusicItemBean musicItemBean);
    }

    /**
     * Widgets of one row, bound by ButterKnife in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_parentView)
        RelativeLayout rlParentView;
        @BindView(R.id.v_circle)
        View vCircle;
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

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
