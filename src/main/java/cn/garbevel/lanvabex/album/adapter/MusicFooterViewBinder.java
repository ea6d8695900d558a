/*
 * Binds the footer row under the music list, which shows a total duration and a tappable add-music
 * entry. onCreateViewHolder inflates the footer layout. onBindViewHolder formats the bean's total
 * duration into a string resource template and attaches a new click listener on each bind.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import album2.JumpAddMusicClickListener;
import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.MusicFooterInfoBean;
import me.drakeet.multitype.ItemViewBinder;

/**
 * Desc : 音乐底布局
 */
public final class MusicFooterViewBinder extends ItemViewBinder<MusicFooterInfoBean, MusicFooterViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected final ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.activity_music_select_footer_layout, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected final void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MusicFooterInfoBean item) {

        // The total is narrowed to int before formatting and then inserted into the string
        // resource with String.format; resources come from the application instance, not from the
        // parent view's context.
        String totalDuration = String.format(BaseApplication.getInstance().getResources().getString(R.string.music_select_total_duration_notice),
                DataUtils.formatChinSecond((int) item.getTotalDuration()));
        holder.tvTotalDuration.setText(totalDuration);

        holder.tvAddMusic.setOnClickListener(new JumpAddMusicClickListener());

    }

    /**
     * Holder whose two text fields ButterKnife fills during construction.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_total_duration)
        TextView tvTotalDuration;
        @BindView(R.id.tv_add_music)
        TextView tvAddMusic;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
