/*
 * Binds the footer row of the music list. The row shows a total-duration notice built from a
 * localized format string, plus an add-music label whose tap posts on the JUMP_ADD_MUSIC event bus
 * channel. The binder keeps no state, so one instance can serve any number of footer rows.
 */
package cn.garbevel.lanvabex.album.music.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.lanvabex.album.music.R;
import cn.garbevel.lanvabex.album.music.bean.MusicFooterInfoBean;

import com.jeremyliao.liveeventbus.LiveEventBus;

import me.drakeet.multitype.ItemViewBinder;

public class MusicFooterViewBinder extends ItemViewBinder<MusicFooterInfoBean,
        MusicFooterViewBinder.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MusicFooterInfoBean musicFooterInfoBean) {
        // Total duration is narrowed to int, formatted by formatChinSecond and placed into the
        // string resource's placeholder. Resources come from the application instance because this
        // binder holds no Context.
        holder.tvTotalDuration.setText(String.format(BaseApplication.getInstance().getResources().getString(R.string.music_select_total_duration_notice), DataUtils.formatChinSecond((int) musicFooterInfoBean.getTotalDuration())));
        // The event carries no payload; observers rely only on the channel name.
        holder.tvAddMusic.setOnClickListener(v-> LiveEventBus.get("JUMP_ADD_MUSIC").post(null));
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View inflate=layoutInflater.inflate(R.layout.activity_music_select_footer_layout,viewGroup,false);
        return new ViewHolder(inflate);
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_total_duration)
        TextView tvTotalDuration;
        @BindView(R.id.tv_add_music)
        TextView tvAddMusic;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
