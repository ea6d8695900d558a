/*
 * Renders one network music row in a multitype list. onCreateViewHolder inflates the row layout,
 * and onBindViewHolder fills cover, title, singer and duration from a MusicItemBean, then sets
 * selection, playback, auth-tip, use-button, lyrics and collect states. Each state is set on both
 * branches, so a recycled row keeps nothing from its previous item. Clicks on the row, use button
 * and collect icon pass through the inner ViewHolder to the Listener given at construction, along
 * with the layout position captured at bind time. One shared Handler schedules a delayed task for
 * selected rows flagged to show the unknown-music tip.
 */
package cn.garbevel.lanvabex.album.music.adapter;

import android.os.Handler;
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
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.album.common.utils.CollectionUtils;
import cn.garbevel.lanvabex.album.music.R;
import cn.garbevel.lanvabex.album.music.R2;
import cn.garbevel.lanvabex.album.music.bean.MusicItemBean;
import cn.garbevel.lanvabex.album.music.view.MusicPlayingView;

import me.drakeet.multitype.ItemViewBinder;

public class MusicNetViewHolder extends ItemViewBinder<MusicItemBean, MusicNetViewHolder.ViewHolder> {
    /**
     * Dereferenced on every click, so it must be set before any row is tapped.
     */
    private Listener listener;
    /**
     * Bound to the looper of the thread that constructs this binder, and shared by all rows, so
     * posted tasks run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Compared case-insensitively with "me" to decide whether the use button can ever appear.
     */
    private String source;

    /**
     * Callbacks for the three clickable parts of a row. position is the layout position from the
     * last bind, not from the moment of the click.
     */
    public interface Listener {
        void onItemClick(MusicItemBean item, int position);

        void onUseClick(MusicItemBean item, int position);

        void onCollectClick(MusicItemBean item, int position);
    }

    public MusicNetViewHolder(String source, Listener listener) {
        this.source = source;
        this.listener = listener;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        // Passing the parent with attachToRoot false lets the layout's own params apply while
        // RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.fragment_music_net_item_layout,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull MusicItemBean item) {
      final MusicItemBean  musicItemBean = item;
      // Read once per bind. If items shift without a rebind, the click callbacks still report this
      // older position.
      final int position = viewHolder.getLayoutPosition();
      // Built on every bind but posted only for a selected row whose item asks to show the
      // unknown-music tip.
      NetAuthTipHideTask netAuthTipHideTask = new NetAuthTipHideTask(viewHolder, musicItemBean);

      FetchDraftData.DraftData.MusicsBean bean = item.getMusicBean();
        //封面
        GlideUtils.loadRoundImage(viewHolder.ivMusicCover, bean.getThumb_image(), (int) CollectionUtils.dpToPx(6.0F));
        //名称
        viewHolder.tvName.setText(bean.getSong());
        //歌手
        viewHolder.tvSinger.setText(bean.getSinger());
        //音频时长
        viewHolder.tvDuration.setText(DataUtils.formatSecond(bean.getDu()));


        // Integer addition runs before string concatenation, so position 4 gives "5", not "41".
        // The text is set even though the next line hides it.
        viewHolder.tvOrderNum.setText(position + 1 + "");

        // INVISIBLE keeps the order number's space in the layout, while GONE on vCircle removes
        // that view from layout entirely.
        viewHolder.tvOrderNum.setVisibility(View.INVISIBLE);
        viewHolder.vCircle.setVisibility(View.GONE);

        // Selected rows get the selected color and all others white. Setting it on every bind
        // clears an old highlight from a recycled row.
        int draw = item.isSelect()? R.color.music_color_selected:R.color.white;
        viewHolder.rlParentView.setBackgroundColor(BaseApplication.i().getResources().getColor(draw));

        // The playing animation runs only when the item is both selected and playing. Every other
        // combination stops it and removes the view.
        if(item.isSelect()){
            if(item.isPlaying()){
                viewHolder.musicPlaying.startAnimation();
                viewHolder.musicPlaying.setVisibility(View.VISIBLE);
            }else {
                viewHolder.musicPlaying.stopAnimation();
                viewHolder.musicPlaying.setVisibility(View.GONE);
            }
        }else {
            viewHolder.musicPlaying.stopAnimation();
            viewHolder.musicPlaying.setVisibility(View.GONE);
        }

        //未授权的提示
        if(!TextUtils.isEmpty(bean.getUn_auth_tip())){
            // Only the text set here lasts. The visibility chosen in this branch is overwritten by
            // the selection check below, so the tip shows only on a selected row flagged to show
            // unknown music.
            viewHolder.mAuthTipTv.setVisibility(View.VISIBLE);
            viewHolder.mAuthTipTv.setText(bean.getUn_auth_tip());
        }else {
            viewHolder.mAuthTipTv.setVisibility(View.GONE);
            viewHolder.mAuthTipTv.setText("");
        }
        //来源为 me 时,使用按钮一直是隐藏状态;
        if(source.equalsIgnoreCase("me")){
            // A source of "me", in any letter case, keeps the use button hidden. Otherwise only
            // the selected row shows it.
            viewHolder.btnUse.setVisibility(View.GONE);
        }else{
            viewHolder.btnUse.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
        }

        // The lyrics marker shows only when the bean has a non-empty lyric id.
        if(TextUtils.isEmpty(item.getMusicBean().getLyric_id())){
            viewHolder.tvLyrics.setVisibility(View.GONE);
        }else{
            viewHolder.tvLyrics.setVisibility(View.VISIBLE);
        }
        //收藏  ， 为0不是收藏
        int iconRes = item.getMusicBean().getIs_collect() == 0 ? R.drawable.album_music_un_collect_icon : R.drawable.album_music_collect_icon;
        // An is_collect of 0 picks the un-collect icon; any other value picks the collect icon.
        viewHolder.ivCollect.setImageResource(iconRes);

        // Each bind of a selected, flagged row posts one more task to run 5000 ms later.
        // Unselected rows hide both the collect icon and the tip.
        if (item.isSelect()) {
            viewHolder.ivCollect.setVisibility(View.VISIBLE);
            if(item.isShowUnKnowMusic()){
                viewHolder.mAuthTipTv.setVisibility(View.VISIBLE);
                handler.postDelayed(netAuthTipHideTask,5000);
            }else {
                viewHolder.mAuthTipTv.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mAuthTipTv.setVisibility(View.GONE);
            viewHolder.ivCollect.setVisibility(View.GONE);
        }

        //播放状态
        viewHolder.ivPlay.setImageResource(item.isPlaying() ? R.drawable.album_music_pause_icon : R.drawable.album_music_play_icon);

        // The lambdas capture the bean and position from this bind, so a click reports the values
        // of the row's last bind.
        viewHolder.rlParentView.setOnClickListener(v -> viewHolder.onRowClick(musicItemBean,position,v));
        viewHolder.btnUse.setOnClickListener(v -> viewHolder.onUseClick(musicItemBean,position,v));
        viewHolder.ivCollect.setOnClickListener(v -> viewHolder.onCollectClick(musicItemBean,position,v));
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R2.id.iv_music_cover)
        ImageView ivMusicCover;
        @BindView(R2.id.iv_play)
        ImageView ivPlay;
        @BindView(R2.id.tv_name)
        TextView tvName;
        @BindView(R2.id.tv_singer)
        TextView tvSinger;
        @BindView(R2.id.tv_duration)
        TextView tvDuration;
        @BindView(R2.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R2.id.music_playing)
        MusicPlayingView musicPlaying;
        @BindView(R2.id.btn_use)
        Button btnUse;
        @BindView(R2.id.iv_collect)
        ImageView ivCollect;
        @BindView(R2.id.rl_parentView)
        RelativeLayout rlParentView;
        @BindView(R2.id.v_circle)
        View vCircle;
        @BindView(R2.id.search_music_auth_tip_tv)
        TextView mAuthTipTv;
        @BindView(R2.id.tv_lyrics)
        TextView tvLyrics;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Runs after super so itemView exists. It fills every @BindView field and throws if
            // the inflated layout lacks one of the ids.
            ButterKnife.bind(this,itemView);
        }

        /**
         * Each click method ignores the clicked view and forwards only the bean and the bound
         * position.
         */
        public void onRowClick(MusicItemBean musicItemBean, int position, View v) {
            listener.onItemClick(musicItemBean,position);
        }

        public void onUseClick(MusicItemBean musicItemBean, int position, View v) {
            listener.onUseClick(musicItemBean,position);
        }

        public void onCollectClick(MusicItemBean musicItemBean, int position, View v) {
            listener.onCollectClick(musicItemBean,position);
        }
    }
}
