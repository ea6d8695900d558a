/*
 * Binds rows of a local music list for a multitype RecyclerView adapter, one MusicItemBean per
 * row. onCreateViewHolder inflates the row layout. onBindViewHolder fills the name, singer,
 * duration and order text, then sets the highlight, playing animation, use-button visibility and
 * play icon from the item's select and playing flags. It also attaches new listeners that receive
 * this binder. Of the static forwarding methods, notifyItemClick calls selectMusic on the callback
 * and notifyUseClick calls startUpload, so the callback must be a MusicNativeFragment.
 */
package cn.garbevel.lanvabex.album.adapter;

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

import app.activity.detail.ShareClickListener;
import app.guide.adapter.NormalItemClickListener;
import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.MusicItemBean;
import cn.garbevel.lanvabex.album.fragments.MusicNativeFragment;
import cn.garbevel.lanvabex.album.view.music.MusicPlayingView;
import me.drakeet.multitype.ItemViewBinder;

/**
 * Desc : 本地音乐适配器
 */
public final class MusicNativeViewHolder extends ItemViewBinder<MusicItemBean, MusicNativeViewHolder.ViewHolder> {

    /**
     * Both notify methods cast this to MusicNativeFragment, so any other implementation throws
     * ClassCastException there.
     */
    private MusicNativeCallback callback;
    /**
     * Must be non-null; the value "me", in any letter case, hides the use button.
     */
    private String              pageSource;

    public interface MusicNativeCallback {
    }

    public MusicNativeViewHolder(String pageSource, MusicNativeCallback callback) {
        this.pageSource = pageSource;
        this.callback = callback;
    }

    public static void notifyItemClick(MusicNativeViewHolder binder, MusicItemBean item) {
        ((MusicNativeFragment) binder.callback).selectMusic(item);
    }

    public static void notifyUseClick(MusicNativeViewHolder binder, MusicItemBean item) {
        ((MusicNativeFragment) binder.callback).startUpload(item);
    }

    @NonNull
    @Override
    protected final ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.fragment_music_native_item_layout, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected final void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MusicItemBean item) {

        FetchDraftData.DraftData.MusicsBean musicBean = item.getMusicBean();
        holder.tvName.setText(musicBean.getSong());
        holder.tvSinger.setText(TextUtils.isEmpty(musicBean.getSinger()) ? "未知" : musicBean.getSinger());
        holder.tvDuration.setText(DataUtils.formatSecond(musicBean.getDu()));

        // The order text is the layout position plus one, e.g. the first row reads "1"; it is set
        // invisible right after but keeps its space in the layout.
        holder.tvOrderNum.setText("" + ( holder.getLayoutPosition() + 1 ));
        holder.tvOrderNum.setVisibility(View.INVISIBLE);

        // INVISIBLE hides vCircle but keeps its space in the row.
        holder.vCircle.setVisibility(View.INVISIBLE);

        int itemBgResId = item.isSelect() ? R.color.music_color_selected : R.color.white;
        // The color is read through the application instance, since this binder holds no context.
        holder.rlParentView.setBackgroundColor(BaseApplication.getInstance().getResources().getColor(itemBgResId));


        // The animation runs only for a row that is selected and playing; otherwise it is stopped
        // and removed from the layout, so a recycled row does not keep animating.
        if ( item.isSelect() ) {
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

        // The use button is hidden on the "me" page; elsewhere only the selected row shows it.
        if( pageSource.equalsIgnoreCase("me") ){
            holder.btnUse.setVisibility(View.GONE);
        }else {
            holder.btnUse.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
        }
        // The play icon follows isPlaying alone, whether or not the row is selected.
        holder.ivPlay.setImageResource(item.isPlaying() ? R.drawable.album_music_pause_icon : R.drawable.album_music_play_icon);

        // Listeners are rebuilt on every bind, so each one holds the current item.
        holder.rlParentView.setOnClickListener(new ShareClickListener(3,this,item));
        holder.btnUse.setOnClickListener(new NormalItemClickListener(this, item, 1));

    }

    /**
     * Holder with ten bound views, which ButterKnife fills during construction.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_parentView)
        RelativeLayout rlParentView;
        @BindView(R.id.v_circle)
        View vCircle;
        @BindView(R.id.iv_music_cover)
        ImageView ivMusicCover;
        @BindView(R.id.iv_play)
        ImageView ivPlay;
        @BindView(R.id.tv_name)
        TextView  tvName;
        @BindView(R.id.tv_singer)
        TextView  tvSinger;
        @BindView(R.id.tv_duration)
        TextView  tvDuration;
        @BindView(R.id.tv_order_num)
        TextView  tvOrderNum;
        @BindView(R.id.music_playing)
        MusicPlayingView musicPlaying;
        @BindView(R.id.btn_use)
        Button            btnUse;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
