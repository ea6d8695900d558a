/*
 * Draws each row of a music list built from MusicItemBean wrappers and forwards row, edit and
 * delete taps to an ActionListener. Selection and playing come from each item's own flags, while
 * the binder holds only list-wide settings: the numbering mode and the edit mode. Row numbers are
 * either the plain position or the position shifted by the difference in size between musicList
 * and selectedList. The setters only change fields, so the owner must refresh the list before
 * visible rows change.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.text.Html;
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
import cn.garbevel.lanvabex.XngApplication;
import cn.garbevel.lanvabex.util.ListUtils;
import cn.garbevel.lanvabex.produce.bean.MusicItemBean;
import cn.garbevel.lanvabex.produce.manager.DurationFormatter;
import cn.garbevel.lanvabex.widget.MusicPlayingView;

import com.talmevo.jsbridge.R;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class MusicSelectViewHolder extends ItemViewBinder {
    /**
     * Both lists are kept as given, and only their sizes are read, each time a row binds.
     */
    private List<MusicItemBean> musicList;
    private List<MusicItemBean> selectedList;
    private ActionListener listener;
    //为true时序号直接按位置编号
    private boolean simpleNumbering = false;
    /**
     * Chooses which icon the edit button shows on every row.
     */
    private boolean editMode = false;

    public MusicSelectViewHolder(List<MusicItemBean> musicList, List<MusicItemBean> selectedList, ActionListener listener ) {
        this.musicList = musicList;
        this.selectedList = selectedList;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_select_music, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        ViewHolder viewHolder = ((ViewHolder) holder);
        MusicItemBean musicItem = ((MusicItemBean) item);
        // Captured once and reused by the click lambdas below, so a row that moves without being
        // rebound reports its old position.
        int adapterPosition = viewHolder.getLayoutPosition();
        FetchDraftData.DraftData.MusicsBean musicsBean = musicItem.getMusicBean();

        //加载图片
        GlideUtils.loadRoundImage(viewHolder.ivMusicCover, musicsBean.getThumb_image(), (int)ListUtils.dp2px(4.0F));


        String song = musicsBean.getSong();
        String singer = musicsBean.getSinger();

        // With no song, the name text is cleared. With no singer, desc stays empty and the
        // bare song title is still passed through Html.fromHtml.
        if (song != null && !song.equals("")) {
            StringBuilder desc = new StringBuilder();
            if (singer != null && !singer.equals("")) {

                // Renders the song in bold monospace followed by a grey "-singer". For example,
                // song "A" and singer "B" show a bold "A" and then a grey "-B".
                desc.append("<font>")
                        .append("<b>")
                        .append("<tt>")
                        .append(song)
                        .append("</tt>")
                        .append("</b>")
                        .append("<font color='#4d5566'>")
                        .append("-")
                        .append(singer)
                        .append("</font>");
            }
            viewHolder.tvName.setText(Html.fromHtml(desc.length() > 0 ? desc.toString() : song));

        } else {
            viewHolder.tvName.setText("");
        }
        // Shows the clip length when an end time is set; for example, bmt 5 and emt 35 give 30.
        // Otherwise the full length du is shown. An emt of zero or below counts as unset.
        float du = musicsBean.getDu();
        if (musicsBean.getEmt() > 0) {
            du = musicsBean.getEmt() - musicsBean.getBmt();
        }

        viewHolder.tvDuration.setText(DurationFormatter.format(du));

        // editMode true shows the edit drawable and false shows the complete drawable, both on the
        // same button.
        if (this.editMode){
            viewHolder.btnEdit.setImageResource(R.drawable.btn_music_edit);
        } else {
            viewHolder.btnEdit.setImageResource(R.drawable.btn_music_complete);
        }

        // simpleNumbering takes priority. Otherwise, with both lists present, numbers are shifted
        // by the size difference: 10 items in musicList and 3 in selectedList give an offset of 7,
        // so position 0 shows 8. If either list is null, the plain position is used.
        if (simpleNumbering){
            viewHolder.tvOrderNum.setText(adapterPosition + 1 + "");
        } else if (musicList != null && selectedList != null){
            int offset = musicList.size() - selectedList.size();
            viewHolder.tvOrderNum.setText(String.valueOf(adapterPosition + 1 + offset));
        } else {
            viewHolder.tvOrderNum.setText(adapterPosition + 1 + "");
        }

        //是否选中 根据状态
        viewHolder.rlParentView.setBackgroundColor(XngApplication.getInstance().getResources().getColor(musicItem.isSelect() ? R.color.music_color_selected : R.color.white));
        // The animation and its visibility follow isSelect, but the play icon below follows
        // isPlaying alone. An unselected item marked as playing therefore still shows the pause
        // icon.
        if (musicItem.isSelect()) {
            if (musicItem.isPlaying()) {
                //开始播放动画
                viewHolder.musicPlaying.start();
            } else {
                //停止播放动画
                viewHolder.musicPlaying.stop();
            }
            viewHolder.musicPlaying.setVisibility(View.VISIBLE);
        } else {
            viewHolder.musicPlaying.stop();
            viewHolder.musicPlaying.setVisibility(View.GONE);
        }
        viewHolder.ivPlay.setImageResource(musicItem.isPlaying() ? R.drawable.btn_music_pause : R.drawable.btn_music_play);

        // All three taps go through the holder to the listener, carrying the item and the position
        // captured at bind time.
        viewHolder.rlParentView.setOnClickListener((View v) -> {
            viewHolder.handleItemClick(musicItem, adapterPosition, v);
        });

        viewHolder.btnEdit.setOnClickListener((View v) -> {
            viewHolder.handleEditClick(musicItem, adapterPosition, v);
        });

        viewHolder.btnDel.setOnClickListener((View v) -> {
            viewHolder.handleDeleteClick(musicItem, adapterPosition, v);
        });
    }

    /**
     * Takes effect only when rows are next bound.
     */
    public void setSimpleNumbering(boolean simpleNumbering){
        this.simpleNumbering = simpleNumbering;
    }

    public void setEditMode(boolean edit){
        this.editMode = edit;
    }

    /**
     * Not static, because its click handlers call the binder's listener. That listener must be
     * non-null before any tap.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlParentView;
        ImageView ivMusicCover;
        ImageView ivPlay;
        TextView tvName;
        TextView tvDuration;
        TextView tvOrderNum;
        MusicPlayingView musicPlaying;
        ImageView btnEdit;
        ImageView btnDel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void handleItemClick(MusicItemBean item, int position, View view) {
            listener.onItemClick(item, position);
        }

        public void handleEditClick(MusicItemBean item, int position, View view) {
            listener.onEditClick(item, position);
        }

        public void handleDeleteClick(MusicItemBean item, int position, View view) {
            listener.onDeleteClick(item, position);
        }
    }

    /**
     * Each callback receives the tapped item and the row position captured when the row was bound.
     */
    public interface ActionListener {
        void onEditClick(MusicItemBean data, int position);
        void onDeleteClick(MusicItemBean data, int position);
        void onItemClick(MusicItemBean data, int position);
    }

}
