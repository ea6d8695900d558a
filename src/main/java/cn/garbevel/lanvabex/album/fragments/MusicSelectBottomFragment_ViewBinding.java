/*
 * Binds the bottom selection fragment's views and wires four clickable views to debounced
 * listeners that call its click handlers. The four view fields keep those views so unbind can
 * remove the listeners after clearing the fragment's fields.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class MusicSelectBottomFragment_ViewBinding implements Unbinder {
    private MusicSelectBottomFragment target;
    /**
     * Kept only so unbind can detach the click listener from each of these views.
     */
    private View expandButtonView;
    private View foldButtonView;
    private View randomDelView;
    private View lyricView;

    @UiThread
    public MusicSelectBottomFragment_ViewBinding(MusicSelectBottomFragment target, View source) {
        this.target = target;

        // Reused for each view that gets both a field and a click handler: it is found once, cast
        // into the field, stored and given its listener.
        View view;
        target.txtSelectTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_select_music_title_left, "field 'txtSelectTitle'"), R.id.tv_select_music_title_left, "field 'txtSelectTitle'", TextView.class);
        target.txtSelectTime = Utils.castView(Utils.findRequiredView(source, R.id.tv_select_music_title_time, "field 'txtSelectTime'"), R.id.tv_select_music_title_time, "field 'txtSelectTime'", TextView.class);
        target.recyclerViewUserSelect = Utils.castView(Utils.findRequiredView(source, R.id.item_select_music_recyclerview, "field 'recyclerViewUserSelect'"), R.id.item_select_music_recyclerview, "field 'recyclerViewUserSelect'", RecyclerView.class);
        // The description names both the field and the handler method so a missing id reports what
        // depended on it.
        view = Utils.findRequiredView(source, R.id.item_select_btn_expand, "field 'txtCheckAllSelect' and method 'clickProcessSelectExpand'");
        target.txtCheckAllSelect = Utils.castView(view, R.id.item_select_btn_expand, "field 'txtCheckAllSelect'", TextView.class);
        expandButtonView = view;
        // The click handlers are set in this order: expand, fold, random delete and lyric.
        view.setOnClickListener(new ExpandClickListener(target));
        target.layoutRandomBack = Utils.castView(Utils.findRequiredView(source, R.id.re_user_suiji_back, "field 'layoutRandomBack'"), R.id.re_user_suiji_back, "field 'layoutRandomBack'", ConstraintLayout.class);
        target.layoutUnSelectBack = Utils.castView(Utils.findRequiredView(source, R.id.re_user_unselect_back, "field 'layoutUnSelectBack'"), R.id.re_user_unselect_back, "field 'layoutUnSelectBack'", LinearLayout.class);
        target.layoutSelectBack = Utils.castView(Utils.findRequiredView(source, R.id.re_user_select_back, "field 'layoutSelectBack'"), R.id.re_user_select_back, "field 'layoutSelectBack'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.item_select_btn_fold, "field 'btnSelectFold' and method 'clickProcessSelectFold'");
        target.btnSelectFold = Utils.castView(view, R.id.item_select_btn_fold, "field 'btnSelectFold'", ImageView.class);
        foldButtonView = view;
        view.setOnClickListener(new FoldClickListener(target));
        view = Utils.findRequiredView(source, R.id.img_icon_music_del, "field 'btnRandomDel' and method 'clickProcessRandomDel'");
        target.btnRandomDel = Utils.castView(view, R.id.img_icon_music_del, "field 'btnRandomDel'", ImageView.class);
        randomDelView = view;
        view.setOnClickListener(new RandomDelClickListener(target));
        target.tv_title_right_tip = Utils.castView(Utils.findRequiredView(source, R.id.item_select_music_title_right, "field 'tv_title_right_tip'"), R.id.item_select_music_title_right, "field 'tv_title_right_tip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lv_lyric_back, "field 'lv_lyric_back' and method 'clickProcessCheckLyric'");
        target.lv_lyric_back = Utils.castView(view, R.id.lv_lyric_back, "field 'lv_lyric_back'", LinearLayout.class);
        lyricView = view;
        view.setOnClickListener(new LyricClickListener(target));
        // Found last and given no listener; the lyric clicks are handled by lv_lyric_back above.
        target.check_lyric_btn = Utils.castView(Utils.findRequiredView(source, R.id.item_music_lyric_check, "field 'check_lyric_btn'"), R.id.item_music_lyric_check, "field 'check_lyric_btn'", ImageView.class);
    }

    /**
     * The fragment's fields are cleared first, then the listeners are removed and the view
     * references dropped; a second call throws because target is already null.
     */
    @Override
    @CallSuper
    public final void unbind() {
        MusicSelectBottomFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtSelectTitle = null;
        target.txtSelectTime = null;
        target.recyclerViewUserSelect = null;
        target.txtCheckAllSelect = null;
        target.layoutRandomBack = null;
        target.layoutUnSelectBack = null;
        target.layoutSelectBack = null;
        target.btnSelectFold = null;
        target.btnRandomDel = null;
        target.tv_title_right_tip = null;
        target.lv_lyric_back = null;
        target.check_lyric_btn = null;

        // Removing the listeners drops the listeners' references to the fragment as well.
        expandButtonView.setOnClickListener(null);
        expandButtonView = null;
        foldButtonView.setOnClickListener(null);
        foldButtonView = null;
        randomDelView.setOnClickListener(null);
        randomDelView = null;
        lyricView.setOnClickListener(null);
        lyricView = null;
    }
}
