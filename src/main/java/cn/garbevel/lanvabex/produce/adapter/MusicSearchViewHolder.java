/*
 * Binds MusicItemBean search results to the item_music_list_search layout and passes row, use and
 * collect taps to a MusicSearchListener, with the item and its bind-time position.
 * onCreateViewHolder inflates a row and builds a ViewHolder filled by ButterKnife;
 * onBindViewHolder sets every view again from the item's music bean and its select and playing
 * flags, because recycled holders keep old state. An unselected collected row also shows a
 * collected label and reports a "show" event through EventTracker on each such bind. Each
 * ViewHolder remembers the last delayed task made for it, so the next bind removes that task from
 * the shared Handler before making a new one.
 */
package cn.garbevel.lanvabex.produce.adapter;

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

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.XngApplication;
import cn.garbevel.lanvabex.util.ListUtils;
import cn.garbevel.lanvabex.produce.bean.MusicItemBean;
import cn.garbevel.lanvabex.produce.manager.DurationFormatter;
import cn.garbevel.lanvabex.widget.MusicPlayingView;
import cn.lanvabex.lib.collect.EventTracker;

import com.talmevo.jsbridge.R;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

public class MusicSearchViewHolder extends ItemViewBinder {

    /**
     * Receives the three tap callbacks without a null check, so it must be set before any row is
     * tapped.
     */
    private MusicSearchListener listener;
    /**
     * The no-argument constructor ties this Handler to the Looper of the thread that builds the
     * binder.
     */
    private Handler handler = new Handler();
    /**
     * Compared with "me" ignoring case on every bind, so it must be non-null.
     */
    private String pageSource;

    public MusicSearchViewHolder(String pageSource, MusicSearchListener listener) {
        this.pageSource = pageSource;
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        MusicItemBean data = (MusicItemBean) item;
        // This position is captured by the click lambdas below, so taps report the position the
        // row had when it was bound.
        int pos = viewHolder.getLayoutPosition();

        // Removes the task queued for this holder on an earlier bind, so a recycled holder now
        // showing another item does not still run a task made for the old one.
        handler.removeCallbacks(viewHolder.pendingAuthTipHideTask);
        MusicSearchDelayedTask task = new MusicSearchDelayedTask(viewHolder, data);
        // The new task is stored whether or not it gets posted below, so it is always the one the
        // next bind removes.
        viewHolder.pendingAuthTipHideTask = task;

        FetchDraftData.DraftData.MusicsBean musicBean = data.getMusicBean();
        // The cover corners use an 8 dp radius, converted to pixels and truncated to an int.
        GlideUtils.loadRoundImage(viewHolder.ivMusicCover,musicBean.getThumb_image(), (int) ListUtils.dpToPx(8.0F));
        viewHolder.tvName.setText(musicBean.getSong());
        viewHolder.tvSinger.setText(musicBean.getSinger());
        viewHolder.tvDuration.setText(DurationFormatter.formatDuration(musicBean.getDu()));
        // The number is 1-based, so position 4 shows "5"; it is then hidden with INVISIBLE, which
        // keeps its space.
        viewHolder.tvOrderNum.setText(pos + 1 + "");
        viewHolder.tvOrderNum.setVisibility(View.INVISIBLE);
        viewHolder.vCircle.setVisibility(View.GONE);
        viewHolder.rlParentView.setBackgroundColor(
                XngApplication.getInstance().getResources().getColor(data.isSelect() ? R.color.music_color_selected : R.color.white));

        // The animation runs only for a row that is both selected and playing; every other case
        // stops and hides it, so recycled rows never keep it running.
        if(data.isSelect()){
            if(data.isPlaying()){
                viewHolder.musicPlaying.start();
                viewHolder.musicPlaying.setVisibility(View.VISIBLE);
            }else{
                viewHolder.musicPlaying.stop();
                viewHolder.musicPlaying.setVisibility(View.GONE);
            }
        }else{
            viewHolder.musicPlaying.stop();
            viewHolder.musicPlaying.setVisibility(View.GONE);
        }

        // The collected label shows only for an unselected row whose is_collect is not 0. Each
        // such bind also sends the tracking event, so a collected row that scrolls back into view
        // is reported again. A selected row always hides the label.
        if(!data.isSelect()){
            if(data.getMusicBean().getIs_collect() == 0){
                viewHolder.search_result_collect_tv.setVisibility(View.GONE);
            }else{
                viewHolder.search_result_collect_tv.setVisibility(View.VISIBLE);
                reportCollect(data);
            }
        }else{
            viewHolder.search_result_collect_tv.setVisibility(View.GONE);
        }

        // The tip text comes from the bean, but the selection block below decides its final
        // visibility.
        if (!TextUtils.isEmpty(musicBean.getUn_auth_tip())) {
            viewHolder.mAuthTipTv.setVisibility(View.VISIBLE);
            viewHolder.mAuthTipTv.setText(musicBean.getUn_auth_tip());
        } else {
            viewHolder.mAuthTipTv.setVisibility(View.GONE);
            viewHolder.mAuthTipTv.setText("");
        }

        // The use button never shows on the "me" page; elsewhere it shows only for the selected
        // row.
        if (pageSource.equalsIgnoreCase("me")){
            viewHolder.btnUse.setVisibility(View.GONE);
        }else {
            viewHolder.btnUse.setVisibility(data.isSelect() ? View.VISIBLE : View.GONE);
        }

        if (!TextUtils.isEmpty(data.getMusicBean().getLyric_id())) {
            viewHolder.tvLyrics.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvLyrics.setVisibility(View.GONE);
        }

        // An is_collect of 0 shows the not-collected icon; any other value shows the collected
        // icon.
        viewHolder.ivCollect.setImageResource(data.getMusicBean().getIs_collect() == 0 ? R.drawable.ic_music_not_collect : R.drawable.ic_music_collect);


        // Unselected rows end with the tip and the collect icon hidden, even when tip text was set
        // above. Selected rows show the collect icon and show the tip only when flagged as unknown
        // music.
        if (data.isSelect()) {

            viewHolder.ivCollect.setVisibility(View.VISIBLE);

            if (data.isShowUnKnowMusic()) {

                viewHolder.mAuthTipTv.setVisibility(View.VISIBLE);

                // Every bind of a selected unknown-music row queues a new task to run 5000 ms
                // later, in place of the one this row queued before.
                handler.postDelayed(task, 5000);
            } else {
                viewHolder.mAuthTipTv.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mAuthTipTv.setVisibility(View.GONE);
            viewHolder.ivCollect.setVisibility(View.GONE);
        }
        // The play and pause icon follows isPlaying alone, whatever the selection.
        viewHolder.ivPlay.setImageResource(data.isPlaying() ? R.drawable.ic_pause_big : R.drawable.ic_play_big);
        // The listeners are replaced on every bind so that they capture this bind's item and
        // position.
        viewHolder.rlParentView.setOnClickListener(v -> viewHolder.onItemClick(data, pos, v));
        viewHolder.btnUse.setOnClickListener(v -> viewHolder.onUseClick(data, pos, v));
        viewHolder.ivCollect.setOnClickListener(v -> viewHolder.onCollectClick(data, pos, v));
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Passing the parent with attachToRoot false lets the root's layout params resolve, while
        // the RecyclerView attaches the view itself.
        View view = layoutInflater.inflate(R.layout.item_music_list_search, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * A non-static inner class, so its click methods reach the binder's listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        /**
         * The task made for this holder by its latest bind, read at the start of the next bind to
         * remove it from the Handler; null before the first bind.
         */
        Runnable pendingAuthTipHideTask;
        @BindView(R.id.rl_parent)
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
        @BindView(R.id.musicPlaying)
        MusicPlayingView musicPlaying;
        @BindView(R.id.btn_use)
        Button btnUse;
        @BindView(R.id.iv_collect)
        ImageView ivCollect;
        @BindView(R.id.auth_tip_tv)
        TextView mAuthTipTv;
        @BindView(R.id.search_result_collect_tv)
        TextView search_result_collect_tv;
        @BindView(R.id.tv_lyrics)
        TextView tvLyrics;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields; they are null until this returns.
            ButterKnife.bind(this, itemView);
        }

        public void onItemClick(MusicItemBean data, int pos, View v){
            listener.onItemClick(data, pos);
        }

        public void onUseClick(MusicItemBean data, int pos, View v){
            listener.onUseClick(data, pos);
        }

        public void onCollectClick(MusicItemBean data, int pos, View v){
            listener.onCollectClick(data, pos);
        }
    }



    /**
     * Sends a "show" event with page "searchMusicPage", type "collect" and name set to the music's
     * qid as text; for example, a qid of 42 is sent as "42". The map is sized for 5 entries and
     * holds 3.
     */
    private void reportCollect(MusicItemBean item){
        HashMap<String, String> params = new HashMap<>(5);
        params.put("page", "searchMusicPage");
        params.put("type", "collect");
        params.put("name", String.valueOf(item.getMusicBean().getQid()));
        EventTracker.trackEvent("show", params, null);
    }

    /**
     * Callbacks the host implements; each receives the bound item and its bind-time layout
     * position.
     */
    public interface MusicSearchListener{
        void onItemClick(MusicItemBean data, int pos);
        void onUseClick(MusicItemBean data, int pos);
        void onCollectClick(MusicItemBean data, int pos);
    }
}
