/*
 * Binds rows of a music list, each backed by a MusicItemBean that wraps a music bean together with
 * selection and playing flags. onBindViewHolder passes the holder, item and layout position to
 * longReal. longReal fills the cover, formatted name, clip-aware duration, order number, edit
 * icon, background and playing indicator, then attaches fresh row, edit and delete listeners
 * carrying that position. The numbered and editDisabled flags and the two lists shared with the
 * host affect only what later binds show.
 */
package cn.garbevel.lanvabex.album.adapter;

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
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.MusicItemBean;
import cn.garbevel.lanvabex.album.view.music.MusicPlayingView;
import me.drakeet.multitype.ItemViewBinder;
import app.draft.VideoViewPool;

import java.util.ArrayList;
import java.util.List;

public final class MusicSelectViewHolder extends ItemViewBinder {

    public interface MusicItemCallback {}

    /**
     * Both lists are the caller's own ArrayLists kept by reference, so later changes to them shift
     * the order numbers of rows bound afterwards.
     */
    private List<MusicItemBean> musicList;
    private List<MusicItemBean> selectedList;
    /**
     * When true, rows are numbered from 1 by position alone; when false, the size difference of
     * the two lists is added.
     */
    private boolean numbered = false;
    private boolean editDisabled = false;
    MusicItemCallback callback;
    public MusicSelectViewHolder(ArrayList<MusicItemBean> bgMusics, ArrayList<MusicItemBean> bgSelectedMusics, MusicItemCallback musicItemCallback) {
        this.musicList = bgMusics;
        this.selectedList = bgSelectedMusics;
        this.callback = musicItemCallback;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        /**
         * Inner class, so each holder is tied to the binder that created it; outer exposes that
         * binder as a named field.
         */
        final MusicSelectViewHolder outer = MusicSelectViewHolder.this;
        @BindView(R.id.rl_parentView)
        RelativeLayout rlParentView;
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
        @BindView(R.id.iv_edit_btn)
        ImageView btnEdit;
        @BindView(R.id.iv_del_btn)
        ImageView btnDel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    protected final RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.fragment_music_select_item_layout,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    protected final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object o) {
        ViewHolder holders = (ViewHolder) holder;
        MusicItemBean itemBean = (MusicItemBean) o;
        // Layout position, not adapter position, is what the order number and every listener
        // receive.
        int position = holders.getLayoutPosition();
        longReal(holders, itemBean, position);
    }

    private void longReal(ViewHolder holders, MusicItemBean itemBean, int position) {
        FetchDraftData.DraftData.MusicsBean data = itemBean.getMusicBean();

        // Cover corner radius is 4 dp converted to pixels and truncated to int.
        GlideUtils.loadRoundImage(holders.ivMusicCover, data.getThumb_image(), (int) VideoViewPool.dpToPx(4.0F));
        String musicText = data.getSong();
        String mAuthor = data.getSinger();
        // A null or empty song clears tvName. The singer is appended only when both
        // values are non-empty.
        if (musicText != null && !musicText.equals("")) {
            if (mAuthor != null && !mAuthor.equals("")) {
                // The song is wrapped in bold monospace tags and the singer follows a hyphen in
                // grey, e.g. song A and singer B render as bold A then grey -B.
                musicText = "<font><b><tt>" + musicText + "</tt></b><font color='#4d5566'>" + "-" + mAuthor + "</font>";
            }
            holders.tvName.setText(Html.fromHtml(musicText));
        } else {
            holders.tvName.setText("");
        }
        // A clipped track shows the length of its clip
        float musicDur = data.getDu();
        if (data.getEmt() > 0) {
            // E.g. bmt 10 and emt 40 give 30, the clip length, while emt 0 keeps the full duration
            // du.
            musicDur = data.getEmt() - data.getBmt();
        }
        holders.tvDuration.setText(DataUtils.formatSecond(musicDur));
        if (editDisabled) {
            holders.btnEdit.setImageResource(R.drawable.album_pro_icon_btn_edit_grey);
        } else {
            holders.btnEdit.setImageResource(R.drawable.album_pro_icon_btn_edit);
        }
        if (!numbered) {
            if (musicList != null
                && selectedList != null) {
                // Offset the order number by the size difference of the two lists
                int num = musicList.size() - selectedList.size();
                // E.g. 10 music items, 3 selected and position 0 show "8".
                holders.tvOrderNum.setText(String.valueOf(position + 1 + num));
            } else {
                holders.tvOrderNum.setText(position + 1 + "");
            }
        } else {
            holders.tvOrderNum.setText(position + 1 + "");
        }
        // Selection alone decides the background, and playing alone decides the play or pause icon
        // below, so an unselected item that is playing still shows pause.
        holders.rlParentView.setBackgroundColor(BaseApplication.getInstance().getResources().getColor(itemBean.isSelect() ?
            R.color.pro_item_music_select_color : R.color.white));
        // The indicator animates only for a selected item that is playing; every other row stops
        // it, and unselected rows also hide it so recycled holders are reset.
        if (itemBean.isSelect()) {
            if (itemBean.isPlaying()) {
                holders.musicPlaying.start();
            } else {
                holders.musicPlaying.stop();
            }
            holders.musicPlaying.setVisibility(View.VISIBLE);
        } else {
            holders.musicPlaying.stop();
            holders.musicPlaying.setVisibility(View.GONE);
        }

        holders.ivPlay.setImageResource(itemBean.isPlaying() ? R.drawable.album_pro_icon_btn_pause
            : R.drawable.album_pro_icon_btn_play);
        holders.rlParentView.setOnClickListener(new MusicSelectActionClickListener(holders, itemBean, position, 0));

        // Edit stays clickable when editDisabled is set; that flag only swaps the icon above.
        holders.btnEdit.setOnClickListener(new MusicItemClickListener(position, holders, itemBean));

        holders.btnDel.setOnClickListener(new MusicRemoveClickListener(holders, itemBean, position, 0));
    }

    /**
     * Takes effect on the next bind of each row; rows already on screen keep their old numbers
     * until rebound.
     */
    public final void setNumbered(boolean numbered) {
        this.numbered = numbered;
    }
    public final void setEditDisabled(boolean disabled) {
        this.editDisabled = disabled;
    }

}
