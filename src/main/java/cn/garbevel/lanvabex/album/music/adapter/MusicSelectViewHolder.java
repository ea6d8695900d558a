/*
 * Binds MusicItemBean rows that carry their own selected and playing flags. Each row shows the
 * cover, "song-singer" text, duration, order number, play/pause icon, and edit and delete buttons.
 * The order number either counts from 1 or is shifted by the size difference between the full list
 * and the selected list. Row, edit and delete clicks go through the inner ViewHolder to
 * OnMusicItemActionListener, with the position captured at bind time. setNumberFromStart and
 * setEditDisabled change only fields, so a row reflects them only once it is bound again.
 */
package cn.garbevel.lanvabex.album.music.adapter;

import android.text.Html;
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

import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.bean.FetchDraftData.DraftData.MusicsBean;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.album.common.utils.CollectionUtils;
import cn.garbevel.lanvabex.album.music.R;
import cn.garbevel.lanvabex.album.music.bean.MusicItemBean;
import cn.garbevel.lanvabex.album.music.view.MusicPlayingView;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class MusicSelectViewHolder extends ItemViewBinder {

    private OnMusicItemActionListener listener;

    /**
     * Only the sizes of these lists are read, to offset the order numbers.
     */
    private List<MusicItemBean> musicList,selectedList;

    private boolean numberFromStart = false;
    private boolean editDisabled = false;


    public MusicSelectViewHolder(List<MusicItemBean> musicList, List<MusicItemBean> selectList,OnMusicItemActionListener listener) {
        this.musicList = musicList;
        this.selectedList = selectList;
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        ViewHolder itemHolder = (ViewHolder) holder;
        MusicItemBean musicItemBean = (MusicItemBean) item;

        // Captured once per bind; both the order number and all three click lambdas use this
        // value.
        int layoutPosition = itemHolder.getLayoutPosition();

        MusicsBean musicBean = musicItemBean.getMusicBean();
        // 加载封面
        GlideUtils.loadRoundImage(itemHolder.ivMusicCover, musicBean.getThumb_image(), (int) CollectionUtils.dpToPx(4.0F));
        String song = musicBean.getSong();
        String singer = musicBean.getSinger();
        String nameSinger = song;
        // With a non-empty singer the text becomes HTML: the song in bold monospace, then
        // "-singer" in grey. If the song is null or empty, tvName is left untouched.
        if (song != null && !song.equals("")){
            if (singer != null && !singer.equals("")){
                nameSinger = "<font><b><tt>"+song+"</tt></b><font color='#4d5566'>-"+singer+"</font>";
            }
            itemHolder.tvName.setText(Html.fromHtml(nameSinger));
        }
        float duration = musicBean.getDu();


        // 设置时长显示
        if (musicBean.getEmt() > 0) {
            duration = musicBean.getEmt() - musicBean.getBmt();
        }

        itemHolder.tvDuration.setText(DataUtils.formatSecond(duration));

        // Only the icon changes here; the click listener below is set either way.
        if (editDisabled) {
            itemHolder.btnEdit.setImageResource(R.drawable.album_pro_icon_btn_edit_grey);
        } else {
            itemHolder.btnEdit.setImageResource(R.drawable.album_pro_icon_btn_edit);
        }

        // 设置序号
        if (numberFromStart) {
            itemHolder.tvOrderNum.setText((layoutPosition + 1) + "");
        } else {
            if (musicList == null || selectedList == null) {
                itemHolder.tvOrderNum.setText((layoutPosition + 1) + "");
            } else {
                int offset = musicList.size() - selectedList.size();
                itemHolder.tvOrderNum.setText((layoutPosition + 1 + offset) + "");
            }
        }
        // 设置对应的背景色
        itemHolder.rlParentView.setBackgroundColor(BaseApplication.i().getResources().getColor(musicItemBean.isSelect() ? R.color.pro_item_music_select_color : R.color.white));
        // 是否选中
        if (musicItemBean.isSelect()) {
            if (musicItemBean.isPlaying()) {
                itemHolder.musicPlaying.startAnimation();
            } else {
                itemHolder.musicPlaying.stopAnimation();
            }
            itemHolder.musicPlaying.setVisibility(View.VISIBLE);
        } else {
            itemHolder.musicPlaying.stopAnimation();
            itemHolder.musicPlaying.setVisibility(View.GONE);
        }
        // The play/pause icon follows isPlaying, independent of whether the row is selected.
        itemHolder.ivPlay.setImageResource(musicItemBean.isPlaying() ? R.drawable.album_pro_icon_btn_pause : R.drawable.album_pro_icon_btn_play);
        itemHolder.rlParentView.setOnClickListener(v -> itemHolder.onRowClick(musicItemBean, layoutPosition, v));
        itemHolder.btnEdit.setOnClickListener(v -> itemHolder.onEditButtonClick(musicItemBean, layoutPosition, v));
        itemHolder.btnDel.setOnClickListener(v -> itemHolder.onDeleteButtonClick(musicItemBean, layoutPosition, v));

    }

    public void setNumberFromStart(boolean numberFromStart) {
        this.numberFromStart = numberFromStart;
    }
    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View itemView = inflater.inflate(R.layout.fragment_music_select_item_layout, viewGroup, false);
        return new ViewHolder(itemView);
    }


    /**
     * Not static, so the click handlers can reach the outer binder's listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_parentView)
        RelativeLayout rlParentView;
        @BindView(R.id.iv_edit_btn)
        ImageView btnEdit;
        @BindView(R.id.iv_del_btn)
        ImageView btnDel;
        @BindView(R.id.iv_music_cover)
        ImageView ivMusicCover;
        @BindView(R.id.iv_play)
        ImageView ivPlay;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_duration)
        TextView tvDuration;
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.music_playing)
        MusicPlayingView musicPlaying;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Reports the bean and the bind-time position; the clicked view is passed in but not
         * forwarded.
         */
        public void onRowClick(MusicItemBean musicItemBean, int position, View view) {
            listener.onItemClick(musicItemBean, position);
        }

        public void onEditButtonClick(MusicItemBean musicItemBean, int position, View view) {
            listener.onEditClick(musicItemBean, position);
        }

        public void onDeleteButtonClick(MusicItemBean musicItemBean, int position, View view) {
            listener.onDeleteClick(musicItemBean, position);
        }
    }

    public interface OnMusicItemActionListener {
        void onItemClick(MusicItemBean musicItemBean, int position);

        void onEditClick(MusicItemBean musicItemBean, int position);

        void onDeleteClick(MusicItemBean musicItemBean, int position);
    }

    public void setEditDisabled(boolean disabled) {
        this.editDisabled = disabled;
    }
}
