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
import util.DensityUtil;

/**
 * Binder for MusicItemBean rows in the network music list; any other item type fails the cast in
 * onBindViewHolder.
 */
public final class MusicNetViewHolder extends ItemViewBinder {

    private String source;
    MusicNetCallback listener;

    /**
     * Handler() binds to the Looper of the thread that builds this binder, so it must be built on
     * the main thread for the posted tasks to touch views.
     */
    private Handler handler = new Handler();

    public MusicNetViewHolder(String source,MusicNetCallback listener) {
        this.source = source;
        this.listener = listener;
    }


    /**
     * Holders are recycled, so every branch below sets each view's state both ways; dropping an
     * else would leave the previous row's state showing.
     */
    @Override
    protected final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @NonNull final Object item) {
        ViewHolder musicViewHolder = (ViewHolder) holder;
        MusicItemBean bean = (MusicItemBean) item;
        // The position is read once here and kept by the listeners below, so it is not updated if
        // rows move without a rebind.
        final int position = musicViewHolder.getLayoutPosition();
        MusicNetAuthTipTask tipTask = new MusicNetAuthTipTask(musicViewHolder,bean);

        final FetchDraftData.DraftData.MusicsBean musicBean = bean.getMusicBean();

        // The dp value is cast to int, so fractions are dropped: 6 dp at density 2.75 is 16.5 px
        // and becomes 16.
        GlideUtils.loadRoundImage(musicViewHolder.ivMusicCover, musicBean.getThumb_image(), (int) DensityUtil.dpToPx(6.0F));
        musicViewHolder.tvName.setText(musicBean.getSong());
        musicViewHolder.tvSinger.setText(musicBean.getSinger());
        musicViewHolder.tvDuration.setText(DataUtils.formatSecond(musicBean.getDu()));

        ///默认隐藏音乐序号 此处也展示索引编号
        musicViewHolder.tvOrderNum.setText((position + 1) + "");
        // INVISIBLE rather than GONE keeps the space of the order number in the layout.
        musicViewHolder.tvOrderNum.setVisibility(View.INVISIBLE);
        //默认隐藏圆点
        musicViewHolder.vCircle.setVisibility(View.GONE);

        musicViewHolder.rlParentView.setBackgroundColor(
                BaseApplication.getInstance().getResources().getColor(bean.isSelect() ? R.color.music_color_selected : R.color.white));

        // The playing animation runs only when the row is both selected and playing; an unselected
        // row always stops it.
        if (bean.isSelect()) {
            //播放效果控件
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
        //状态提示文案
        if (!TextUtils.isEmpty(musicBean.getUn_auth_tip())) {
            musicViewHolder.mAuthTipTv.setVisibility(View.VISIBLE);
            musicViewHolder.mAuthTipTv.setText(musicBean.getUn_auth_tip());

        } else {
            musicViewHolder.mAuthTipTv.setVisibility(View.GONE);
            musicViewHolder.mAuthTipTv.setText("");
        }


        //来源为 me 时不展示使用按钮
        if (source.equalsIgnoreCase("me")) {
            musicViewHolder.btnUse.setVisibility(View.GONE);
        } else {
            musicViewHolder.btnUse.setVisibility(bean.isSelect() ? View.VISIBLE : View.GONE);
        }

        //展示歌词按钮
        if (!TextUtils.isEmpty(bean.getMusicBean().getLyric_id())) {
            musicViewHolder.tvLyrics.setVisibility(View.VISIBLE);
        } else {
            musicViewHolder.tvLyrics.setVisibility(View.GONE);
        }

        //设置收藏图标是否选中效果
        musicViewHolder.ivCollect.setImageResource(bean.getMusicBean().getIs_collect() == 0
                ? R.drawable.album_music_un_collect_icon : R.drawable.album_music_collect_icon);

        // This block runs after the tip block and sets mAuthTipTv visibility last, so for an
        // unselected row the tip stays hidden even when un_auth_tip has text.
        if (bean.isSelect()) {
            musicViewHolder.ivCollect.setVisibility(View.VISIBLE);

            //未知音乐时展示提示文案
            if (bean.isShowUnKnowMusic()) {
                musicViewHolder.mAuthTipTv.setVisibility(View.VISIBLE);
                // 5 * 1000 = 5000 ms; a new task is posted on each bind of a selected
                // unknown-music row.
                handler.postDelayed(tipTask, 5 * 1000);
            } else {
                musicViewHolder.mAuthTipTv.setVisibility(View.GONE);
            }
        } else {
            musicViewHolder.mAuthTipTv.setVisibility(View.GONE);
            musicViewHolder.ivCollect.setVisibility(View.GONE);
        }

        // The play or pause icon follows isPlaying alone, even on unselected rows.
        musicViewHolder.ivPlay.setImageResource(bean.isPlaying() ? R.drawable.album_music_pause_icon : R.drawable.album_music_play_icon);

        //播放点击事件
        musicViewHolder.rlParentView.setOnClickListener(new MusicNetPlayClickListener(musicViewHolder,bean,position));
        //使用按钮
        musicViewHolder.btnUse.setOnClickListener(new MusicNetSelectClickListener(musicViewHolder,bean,position));
        //收藏点击事件
        musicViewHolder.ivCollect.setOnClickListener(new MusicNetItemClickListener(musicViewHolder,bean,position));

    }

    @NonNull
    @Override
    protected final RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view itself; parent is passed
        // only for layout params.
        View view = inflater.inflate(R.layout.fragment_music_net_item_layout, parent, false);
        return new ViewHolder(view);
    }

    public interface MusicNetCallback {

    }

    class ViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.tv_lyrics)
        TextView tvLyrics;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.a(itemView,this);
        }
    }

}
