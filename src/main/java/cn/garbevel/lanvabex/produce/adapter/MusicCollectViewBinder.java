/*
 * Renders one saved-music row in a multitype list and routes its taps. onBindViewHolder reads the
 * MusicItemBean flags (select, playing, showCheck, check, showUnKnowMusic) to set colors,
 * visibility and the playing animation. It then reattaches listeners that forward the item to the
 * MusicCollectActionListener, except the use button, which records a click event and posts the
 * item on the "MUSIC_USE_CLICK" event bus channel. One Handler, shared by every row of this
 * binder, runs the delayed task that hides the auth tip, and each holder keeps its task so the
 * next bind can cancel it.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.util.ListUtils;
import cn.garbevel.lanvabex.produce.bean.MusicItemBean;
import cn.garbevel.lanvabex.produce.manager.DurationFormatter;
import cn.garbevel.lanvabex.widget.MusicPlayingView;
import cn.lanvabex.lib.collect.EventTracker;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.talmevo.jsbridge.R;

import util.maps.ErrorLogUtil;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

public class MusicCollectViewBinder extends ItemViewBinder<MusicItemBean, MusicCollectViewBinder.ViewHolder> {

    /**
     * Used only to resolve the selected and unselected background colors.
     */
    private Context context;
    /**
     * Compared case-insensitively with "me"; when equal the use button is hidden on every row. A
     * null value would throw on the first bind.
     */
    private String source;
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that builds the
     * binder; the same Handler serves all rows.
     */
    private Handler handler = new Handler();

    /**
     * Receives row taps, collect taps and check-state changes, each with the item bound at that
     * moment.
     */
    MusicCollectActionListener listener;

    public MusicCollectViewBinder(Context context, String source, MusicCollectActionListener listener) {
        this.context = context;
        this.source = source;
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MusicItemBean item) {
        FetchDraftData.DraftData.MusicsBean musicBean = item.getMusicBean();
        // Cover with rounded corners; the radius is ListUtils.dpToPx(6f) cast to int.
        GlideUtils.loadRoundImage(holder.ivMusicCover, musicBean.getThumb_image(), (int)ListUtils.dpToPx(6f));
        holder.tvName.setText(musicBean.getSong());
        // A null or empty singer falls back to a fixed placeholder string.
        holder.tvSinger.setText(!TextUtils.isEmpty(musicBean.getSinger()) ? musicBean.getSinger() : "未知");
        holder.tvDuration.setText(DurationFormatter.formatDuration(musicBean.getDu()));
        // Shown 1-based, e.g. adapter position 0 gives "1", and -1 (no position) gives "0". The
        // label is then made INVISIBLE, so it keeps its space but shows nothing.
        holder.tvOrderNum.setText((holder.getAdapterPosition() + 1) + "");
        holder.tvOrderNum.setVisibility(View.INVISIBLE);
        holder.vCircle.setVisibility(View.GONE);
        holder.rlParentView.setBackgroundColor(
                context.getResources().getColor(item.isSelect() ? R.color.music_color_selected : R.color.white));
        // The animation runs only when the row is both selected and playing; in every other case
        // it is stopped and removed, so a recycled row never keeps the animation of its previous
        // item.
        if (item.isSelect()) {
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

        if (source.equalsIgnoreCase("me")) {
            holder.btnUse.setVisibility(View.GONE);
        } else {
            // Outside the "me" source, only the selected row offers the use button.
            holder.btnUse.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
        }

        // The lyrics marker appears only when the bean has a non-empty lyric id.
        if (!TextUtils.isEmpty(item.getMusicBean().getLyric_id())) {
            holder.tvLyrics.setVisibility(View.VISIBLE);
        } else {
            holder.tvLyrics.setVisibility(View.GONE);
        }

        // pause icon while playing, play icon otherwise
        holder.ivPlay.setImageResource(item.isPlaying() ? 2131231690 : 2131231691);
        // Listeners are replaced on every bind, so each lambda captures the current item and a
        // recycled holder never reports its old one.
        holder.rlParentView.setOnClickListener(view -> listener.onRowClick(item));
        holder.btnUse.setOnClickListener(view -> {
            // Records the tap with page, type and name keys before publishing the item; the action
            // listener is not called for this button.
            HashMap<String, String> params = ErrorLogUtil.mapOf(10, "page", "myCollectMusicPage", "type", "button");
            params.put("name", "useMusicButton");
            EventTracker.onEvent("click", params, null);

            LiveEventBus.get("MUSIC_USE_CLICK").post(item);
        });
        // The position is read at click time with getLayoutPosition, not captured during bind, so
        // it reflects moves made since.
        holder.ivCollect.setOnClickListener(view -> listener.onCollectClick(item, holder.getLayoutPosition()));

        // Sets the tip text; the selection block at the end decides the final visibility and can
        // override this one.
        if (!TextUtils.isEmpty(musicBean.getUn_auth_tip())) {
            holder.mAuthTipTv.setVisibility(View.VISIBLE);
            holder.mAuthTipTv.setText(musicBean.getUn_auth_tip());
        } else {
            holder.mAuthTipTv.setVisibility(View.GONE);
            holder.mAuthTipTv.setText("");
        }

        // The old listener is removed before setChecked, otherwise restoring the state of a
        // recycled row would fire onCheckChanged for the previously bound item.
        holder.music_collect_item_check.setOnCheckedChangeListener(null);
        if (item.isShowCheck()) {
            holder.music_collect_item_check.setVisibility(View.VISIBLE);
            holder.music_collect_item_check.setChecked(item.isCheck());
        } else {
            holder.music_collect_item_check.setVisibility(View.GONE);
            holder.music_collect_item_check.setChecked(false);

        }
        // Taps on the box do not toggle it; the listener below reports only changes made by
        // setChecked after this bind.
        holder.music_collect_item_check.setClickable(false);
        holder.music_collect_item_check.setOnCheckedChangeListener((buttonView, isChecked) -> {
            listener.onCheckChanged(item, holder.getLayoutPosition(), isChecked);
        });

        // hides the tip again after the delay
        Runnable task = () -> {
            holder.mAuthTipTv.setVisibility(View.GONE);
        };
        // Cancels the hide task from this holder's previous bind before storing the new one, so a
        // stale timer cannot hide the tip of the item now shown.
        handler.removeCallbacks(holder.authTipTask);
        holder.authTipTask = task;
        // Selection decides the tip last: a selected row with showUnKnowMusic shows the tip and
        // posts the hide after 5000 ms, a selected row without it and every unselected row hide
        // it. The collect icon is visible only on the selected row.
        if (item.isSelect()) {
            holder.ivCollect.setVisibility(View.VISIBLE);
            if (item.isShowUnKnowMusic()) {
                holder.mAuthTipTv.setVisibility(View.VISIBLE);
                handler.postDelayed(task, 5000);
            } else {
                holder.mAuthTipTv.setVisibility(View.GONE);
            }
        } else {
            holder.mAuthTipTv.setVisibility(View.GONE);
            holder.ivCollect.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false, because RecyclerView adds the row view itself.
        View view = inflater.inflate(2131493210, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor and are null again after the
     * binding's unbind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlParentView;
        View vCircle;
        CheckBox music_collect_item_check;
        ImageView ivMusicCover;
        ImageView ivPlay;
        TextView tvName;
        TextView tvSinger;
        TextView tvDuration;
        TextView tvOrderNum;
        MusicPlayingView musicPlaying;
        Button btnUse;
        ImageView ivCollect;
        TextView mAuthTipTv;
        TextView tvLyrics;
        /**
         * Hide task last posted for this row; onBindViewHolder cancels it before posting a new
         * one.
         */
        Runnable authTipTask;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Positions passed here are layout positions read when the event happens.
     */
    public interface MusicCollectActionListener {
        void onRowClick(MusicItemBean bean);

        void onCollectClick(MusicItemBean bean, int pos);

        void onCheckChanged(MusicItemBean bean, int pos, boolean isChecked);
    }
}
