/*
 * Renders the footer row below the music list: a total duration line and an add-music link.
 * Binding formats the bean's total duration into a string resource read through the application
 * instance. A tap on the link posts null on the "JUMP_ADD_MUSIC" event channel instead of calling
 * a listener, so any observer of that channel reacts to it.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.garbevel.lanvabex.XngApplication;
import cn.garbevel.lanvabex.produce.bean.MusicFooterInfoBean;
import cn.garbevel.lanvabex.produce.manager.DurationFormatter;

import com.jeremyliao.liveeventbus.LiveEventBus;

import me.drakeet.multitype.ItemViewBinder;

public class MusicFooterViewBinder extends ItemViewBinder<MusicFooterInfoBean, MusicFooterViewBinder.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MusicFooterInfoBean item) {
        // The total duration is narrowed to int before formatting, so any fractional part is
        // dropped, then inserted into the resource string with String.format.
        holder.tvTotalDuration.setText(String.format(XngApplication.getInstance().getResources().getString(2131755723),
                DurationFormatter.formatTotalDuration((int)item.getTotalDuration())));
        // The event carries no payload; observers only learn that the link was tapped.
        holder.tvAddMusic.setOnClickListener(view -> {
            LiveEventBus.get("JUMP_ADD_MUSIC").post(null);
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(2131492978, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTotalDuration;
        TextView tvAddMusic;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
