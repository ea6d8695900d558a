/*
 * Binds one MusicItemBean to a row of the music search results in a multitype RecyclerView
 * adapter. onCreateViewHolder inflates the row and lets ButterKnife fill the inner ViewHolder.
 * onBindViewHolder then resets every view from the bean, since holders are recycled between items.
 * Each holder remembers the one delayed tip task it has on the shared Handler, so a rebind cancels
 * that task before posting a new one. Beyond the network-list row, it shows a collected label on
 * unselected collected songs and reports each such showing through CollectManager.trackEvent.
 */
package cn.garbevel.lanvabex.album.adapter;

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
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.MusicItemBean;
import cn.garbevel.lanvabex.album.view.music.MusicPlayingView;
import me.drakeet.multitype.ItemViewBinder;
import app.abtest.CollectManager;
import util.DensityUtil;

import java.util.HashMap;

/**
 * 搜索结果音乐列表样式
 */
public final class MusicSearchViewHolder extends ItemViewBinder {

    /**
     * Compared case-insensitively with "me" on every bind, so it must not be null.
     */
    private String source;

    /**
     * One handler serves all rows. Cancelling by Runnable works only because each holder keeps the
     * exact instance it posted.
     */
    private Handler handler = new Handler();

    MusicSearchCallback listener;

    public MusicSearchViewHolder(String source,MusicSearchCallback listener) {
        this.source = source;
        this.listener = listener;
    }

    @Override
    protected final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @NonNull final Object item) {
        ViewHolder musicViewHolder = (ViewHolder) holder;
        final MusicItemBean bean = (MusicItemBean) item;
        // The position at this bind, shown as the order number and passed to all three click
        // listeners.
        final int position = musicViewHolder.getLayoutPosition();

        // A recycled holder may still have a task posted for the item it showed before. Removing
        // it here keeps it from running against the new item.
        if (musicViewHolder.pendingAuthTipHideTask != null) {
            handler.removeCallbacks(musicViewHolder.pendingAuthTipHideTask);
            musicViewHolder.pendingAuthTipHideTask = null;
        }
        // The task is built on every bind, but it is posted and remembered only when the row is
        // selected and marked as unknown music.
        AuthTipHideTask authTipHideTask = new AuthTipHideTask(musicViewHolder,bean);

        FetchDraftData.DraftData.MusicsBean musicBean = bean.getMusicBean();

        // Corners use 8 dp truncated to whole pixels; at a density of 3 that is 24 px.
        GlideUtils.loadRoundImage(musicViewHolder.ivMusicCover, musicBean.getThumb_image(), (int) DensityUtil.dpToPx(8.0F));
        musicViewHolder.tvName.setText(musicBean.getSong());
        musicViewHolder.tvSinger.setText(musicBean.getSinger());
        musicViewHolder.tvDuration.setText(DataUtils.formatSecond(musicBean.getDu()));
        musicViewHolder.tvOrderNum.setText((position + 1) + "");
        // Position 0 shows "1", yet INVISIBLE hides the number while keeping its space.
        musicViewHolder.tvOrderNum.setVisibility(View.INVISIBLE);
        //隐藏圆点
        musicViewHolder.vCircle.setVisibility(View.GONE);

        //设置选中的那条音乐
        musicViewHolder.rlParentView.setBackgroundColor(
                BaseApplication.getInstance().getResources().getColor(bean.isSelect() ? R.color.music_color_selected : R.color.white));

        // The playing animation runs only for an item that is both selected and playing. Otherwise
        // it is stopped and taken out of the layout.
        if (bean.isSelect()) {
            if (bean.isPlaying()) {
                musicViewHolder.musicPlaying.start();
                musicViewHolder.musicPlaying.setVisibility(View.VISIBLE);
            } else {
                musicViewHolder.musicPlaying.stop();
                musicViewHolder.musicPlaying.setVisibility(View.GONE);
            }
        } else {
            musicViewHolder.musicPlaying.stop();
            musicViewHolder.musicPlaying.setVisibility(View.GONE);
        }

        /** 是否已收藏音频 **/
        if(!bean.isSelect()){
            // An unselected row shows the collected label when is_collect is anything but 0. The
            // selected row always hides the label and shows the collect button instead.
            if (bean.getMusicBean().getIs_collect() == 0) {
                musicViewHolder.search_result_collect_tv.setVisibility(View.GONE);
            } else {
                musicViewHolder.search_result_collect_tv.setVisibility(View.VISIBLE);

                // Every bind of an unselected collected row reports one "show" event, so scrolling
                // the row back into view reports it again. The qid becomes a string by
                // concatenation with "".
                HashMap priMap = new HashMap<>(5);
                priMap.put("page","searchMusicPage");
                priMap.put("type","collect");
                priMap.put("name",bean.getMusicBean().getQid()+"");
                CollectManager.trackEvent("show",priMap);
            }
        }else{
            musicViewHolder.search_result_collect_tv.setVisibility(View.GONE);
        }

        //文案提示
        if (!TextUtils.isEmpty(musicBean.getUn_auth_tip())) {
            // This is provisional. The selection block below sets the visibility again, so the tip
            // shows only on a selected unknown-music row.
            musicViewHolder.mAuthTipTv.setVisibility(View.VISIBLE);
            musicViewHolder.mAuthTipTv.setText(musicBean.getUn_auth_tip());
        } else {
            musicViewHolder.mAuthTipTv.setVisibility(View.GONE);
            // The text is cleared so an unknown-music item without its own tip does not show text
            // from the previous item.
            musicViewHolder.mAuthTipTv.setText("");
        }

        if (source.equalsIgnoreCase("me")) {
            //来源为 me 时隐藏该按钮
            musicViewHolder.btnUse.setVisibility(View.GONE);
        } else {
            // Outside the "me" source, the use button follows selection; "ME" also counts as "me".
            musicViewHolder.btnUse.setVisibility(bean.isSelect() ? View.VISIBLE : View.GONE);
        }

        // TextUtils.isEmpty counts null as empty, so a missing lyric id hides the lyrics label.
        if (!TextUtils.isEmpty(bean.getMusicBean().getLyric_id())) {
            musicViewHolder.tvLyrics.setVisibility(View.VISIBLE);
        } else {
            musicViewHolder.tvLyrics.setVisibility(View.GONE);
        }

        // is_collect 0 picks the un-collect drawable and any other value the collect drawable. The
        // button is visible only on the selected row.
        musicViewHolder.ivCollect.setImageResource(bean.getMusicBean().getIs_collect() == 0
                ? R.drawable.album_music_un_collect_icon : R.drawable.album_music_collect_icon);

        if (bean.isSelect()) {
            musicViewHolder.ivCollect.setVisibility(View.VISIBLE);

            //未知音乐时展示提示文案
            if (bean.isShowUnKnowMusic()) {
                musicViewHolder.mAuthTipTv.setVisibility(View.VISIBLE);
                // 5 * 1000 = 5000 ms. Every bind of a selected unknown-music row posts a task in
                // place of the one this row posted before.
                musicViewHolder.pendingAuthTipHideTask = authTipHideTask;
                handler.postDelayed(authTipHideTask, 5 * 1000);
            } else {
                musicViewHolder.mAuthTipTv.setVisibility(View.GONE);
            }

        } else {
            // An unselected row hides both the tip and the collect button. No task is posted, and
            // any earlier one was already removed at the start of this bind.
            musicViewHolder.mAuthTipTv.setVisibility(View.GONE);
            musicViewHolder.ivCollect.setVisibility(View.GONE);
        }

        // The icon follows isPlaying alone. The listeners below are replaced on each bind, so a
        // click uses this bind's bean and position.
        musicViewHolder.ivPlay.setImageResource(bean.isPlaying() ? R.drawable.album_music_pause_icon : R.drawable.album_music_play_icon);
        //播放点击事件
        musicViewHolder.rlParentView.setOnClickListener(new MusicSearchClickListener(musicViewHolder,position,0,bean));
        //使用点击事件
        musicViewHolder.btnUse.setOnClickListener(new ProduceActionClickListener(musicViewHolder,bean,position,0));
        //收藏点击事件
        musicViewHolder.ivCollect.setOnClickListener(new MusicSearchItemClickListener(musicViewHolder,bean,position));
    }

    @NonNull
    @Override
    protected final RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false so the RecyclerView adds the row itself; parent only supplies
        // layout params.
        View view = inflater.inflate(R.layout.fragment_music_search_item_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Declares no methods; the constructor only stores the instance.
     */
    public interface MusicSearchCallback {

    }

    /**
     * This is a non-static inner class, so each holder references its binder, which is also stored
     * in outer.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        final MusicSearchViewHolder outer = MusicSearchViewHolder.this;
        /**
         * The tip task this holder last posted, or null. It is set together with postDelayed and
         * cleared when the next bind removes it.
         */
        Runnable pendingAuthTipHideTask;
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
        @BindView(R.id.btn_use)
        Button btnUse;
        @BindView(R.id.iv_collect)
        ImageView ivCollect;
        @BindView(R.id.search_music_auth_tip_tv)
        TextView mAuthTipTv;
        @BindView(R.id.search_result_collect_tv)
        TextView search_result_collect_tv;
        @BindView(R.id.tv_lyrics)
        TextView tvLyrics;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Fills every @BindView field through MusicSearchViewHolder$ViewHolder_ViewBinding
            // before any bind reads them.
            ButterKnife.bind(this, itemView);
        }
    }

}
