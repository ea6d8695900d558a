/*
 * Renders one music row in search results. onCreateViewHolder inflates the search item layout, and
 * onBindViewHolder fills cover, title, singer and duration from a MusicItemBean, then sets
 * selection, playback, collect label, auth-tip, use-button, lyrics and collect-icon states. Every
 * state is set on both branches so recycled rows carry nothing over. Binding an unselected,
 * already collected row also sends a "show" tracking event through CollectHelper. Clicks reach the
 * Listener through the inner ViewHolder with the position from bind time, and a shared Handler
 * runs a delayed task for selected rows flagged to show the unknown-music tip.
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
import cn.lanvabex.lib.collect.CollectHelper;
import helper.util.collection.maps.ErrorLogger;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

public class MusicSearchViewHolder extends ItemViewBinder<MusicItemBean, MusicSearchViewHolder.ViewHolder> {

    /**
     * Receives all three click types. It is dereferenced on click, so it must be set by then.
     */
    private Listener listener;
    /**
     * Bound to the looper of the thread constructing this binder. All rows share it for their
     * delayed tasks.
     */
    private Handler handler = new Handler();
    /**
     * Matched case-insensitively against "me" to keep the use button hidden for that source.
     */
    private String source;
    /**
     * Row click callbacks. position is the layout position from the last bind, not the position at
     * click time.
     */
    public interface Listener {
        void onItemClick(MusicItemBean item, int position);

        void onUseClick(MusicItemBean item, int position);

        void onCollectClick(MusicItemBean item, int position);
    }

    public MusicSearchViewHolder(String source, Listener listener) {

        this.source = source;
        this.listener = listener;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout's params resolve.
        return new ViewHolder(inflater.inflate(R.layout.fragment_music_search_item_layout, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull MusicItemBean item) {
        final  MusicItemBean  musicItemBean = item;
        // Captured once per bind. A row that moves without rebinding reports this older position
        // on click.
        final int position = viewHolder.getLayoutPosition();

        // Constructed on every bind, but posted only when a selected row is flagged to show the
        // unknown-music tip.
        SearchAuthTipHideTask searchAuthTipHideTask = new SearchAuthTipHideTask(viewHolder,musicItemBean);
        FetchDraftData.DraftData.MusicsBean bean = item.getMusicBean();
        //封面
        GlideUtils.loadRoundImage(viewHolder.ivMusicCover, bean.getThumb_image(), (int) CollectionUtils.dpToPx(8.0F));
        //名称
        viewHolder.tvName.setText(bean.getSong());
        //歌手
        viewHolder.tvSinger.setText(bean.getSinger());
        //音频时长
        viewHolder.tvDuration.setText(DataUtils.formatSecond(bean.getDu()));

        // Addition precedes concatenation, so position 9 yields "10". The number is hidden on the
        // next line, but INVISIBLE keeps its space.
        viewHolder.tvOrderNum.setText(position + 1 + "");

        viewHolder.tvOrderNum.setVisibility(View.INVISIBLE);
        viewHolder.vCircle.setVisibility(View.GONE);

        // Selected rows get the selected color and all others white, which also clears an old
        // highlight from a recycled row.
        int draw = item.isSelect()? R.color.music_color_selected:R.color.white;
        viewHolder.rlParentView.setBackgroundColor(BaseApplication.i().getResources().getColor(draw));

        // The animation runs only for an item that is both selected and playing. Every other case
        // stops it and removes the view.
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

        // The collect label appears only on unselected rows with a non-zero is_collect. Selected
        // rows show the collect icon instead, further down.
        if(!item.isSelect()){
            if(item.getMusicBean().getIs_collect() == 0){
                viewHolder.search_result_collect_tv.setVisibility(View.GONE);
            }else {
                viewHolder.search_result_collect_tv.setVisibility(View.VISIBLE);
                // The map from ErrorLogger.newHashMap, given page and type values, gets the item's
                // qid as its name entry.
                HashMap<String,String> params = ErrorLogger.newHashMap(5,"page","searchMusicPage","type","collect");
                params.put("name",String.valueOf(item.getMusicBean().getQid()));
                // Called on every bind of such a row, so scrolling the row back into view sends
                // another show event.
                CollectHelper.track("show",params,null);
            }
        }else {
            viewHolder.search_result_collect_tv.setVisibility(View.GONE);
        }


        // Only the text from this step lasts. The visibility is overwritten by the selection check
        // below, which shows the tip only on a selected, flagged row.
        if(!TextUtils.isEmpty(bean.getUn_auth_tip())){
            viewHolder.mAuthTipTv.setVisibility(View.VISIBLE);
            viewHolder.mAuthTipTv.setText(bean.getUn_auth_tip());
        }else {
            viewHolder.mAuthTipTv.setVisibility(View.GONE);
            viewHolder.mAuthTipTv.setText("");
        }
        // A source of "me", in any case, hides the use button. Otherwise it appears only on the
        // selected row.
        if(source.equalsIgnoreCase("me")){
            viewHolder.btnUse.setVisibility(View.GONE);
        }else {
            viewHolder.btnUse.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
        }

        // The lyrics marker shows only when the lyric id is non-empty.
        if(TextUtils.isEmpty(item.getMusicBean().getLyric_id())){
            viewHolder.tvLyrics.setVisibility(View.GONE);
        }else{
            viewHolder.tvLyrics.setVisibility(View.VISIBLE);
        }
        //收藏  ， 为0不是收藏

        int iconRes = item.getMusicBean().getIs_collect() == 0 ? R.drawable.album_music_un_collect_icon : R.drawable.album_music_collect_icon;
        // An is_collect of 0 selects the un-collect icon; any other value selects the collect
        // icon.
        viewHolder.ivCollect.setImageResource(iconRes);

        // Each bind of a selected, flagged row posts one more task for 5000 ms later. Unselected
        // rows hide the tip and the collect icon.
        if (item.isSelect()) {
            viewHolder.ivCollect.setVisibility(View.VISIBLE);
            if(item.isShowUnKnowMusic()){
                viewHolder.mAuthTipTv.setVisibility(View.VISIBLE);
                handler.postDelayed(searchAuthTipHideTask,5000);
            }else {
                viewHolder.mAuthTipTv.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mAuthTipTv.setVisibility(View.GONE);
            viewHolder.ivCollect.setVisibility(View.GONE);
        }

        //播放状态
        viewHolder.ivPlay.setImageResource(item.isPlaying() ? R.drawable.album_music_pause_icon : R.drawable.album_music_play_icon);

        // The lambdas hold this bind's bean and position, so clicks report the values of the row's
        // last bind.
        viewHolder.rlParentView.setOnClickListener(v -> viewHolder.onRowClick(musicItemBean,position,v));
        viewHolder.btnUse.setOnClickListener(v -> viewHolder.onUseClick(musicItemBean,position,v));
        viewHolder.ivCollect.setOnClickListener(v -> viewHolder.onCollectClick(musicItemBean,position,v));
    }

    /**
     * A non-static inner class so its click methods reach the outer listener. Its fields stay
     * non-private for the binding class in this package.
     */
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
        @BindView(R2.id.search_result_collect_tv)
        TextView search_result_collect_tv;
        @BindView(R2.id.tv_lyrics)
        TextView tvLyrics;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Runs after super so itemView is set. It fills every @BindView field and throws if an
            // id is missing from the layout.
            ButterKnife.bind(this,itemView);
        }

        /**
         * Each click method drops the clicked view and forwards only the bean and the bound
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
