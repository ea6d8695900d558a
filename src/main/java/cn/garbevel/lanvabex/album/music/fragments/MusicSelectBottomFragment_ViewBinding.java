/*
 * Finds MusicSelectBottomFragment's views by id and attaches click handlers that call its expand,
 * fold, random-delete and lyric methods. findRequiredView throws when an id is missing from the
 * layout, so every listed id must exist in it. The four clicked views are kept in fields so unbind
 * can take their listeners off after clearing the fragment's view fields. A binder is used once: a
 * second unbind throws.
 */
package cn.garbevel.lanvabex.album.music.fragments;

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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.music.R;

public class MusicSelectBottomFragment_ViewBinding implements Unbinder {

    private MusicSelectBottomFragment target;
    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    private View expandView;
    private View foldView;
    private View deleteView;
    private View lyricBackView;

    @UiThread
    public MusicSelectBottomFragment_ViewBinding(MusicSelectBottomFragment fragment, View source) {
        target = fragment;
        fragment.txtSelectTitle = Utils.findRequiredViewAsType(source, R.id.tv_select_music_title_left, "field 'txtSelectTitle'", TextView.class);
        fragment.txtSelectTime = Utils.findRequiredViewAsType(source, R.id.tv_select_music_title_time, "field 'txtSelectTime'", TextView.class);

        fragment.recyclerViewUserSelect = Utils.findRequiredViewAsType(source, R.id.item_select_music_recyclerview, "field 'recyclerViewUserSelect'", RecyclerView.class);
        // The message names both the field and the method, so an error for a missing view reports
        // both uses.
        View sourceExpand = Utils.findRequiredView(source, R.id.item_select_btn_expand, "field 'txtCheckAllSelect' and method 'clickProcessSelectExpand'");
        fragment.txtCheckAllSelect = Utils.castView(sourceExpand, R.id.item_select_btn_expand, "field 'txtCheckAllSelect'", TextView.class);
        expandView = sourceExpand;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a burst of
        // taps calls clickProcessSelectExpand once.
        sourceExpand.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.clickProcessSelectExpand();
            }
        });
        fragment.layoutRandomBack = Utils.findRequiredViewAsType(source, R.id.re_user_suiji_back, "field 'layoutRandomBack'", ConstraintLayout.class);
        fragment.layoutUnSelectBack = Utils.findRequiredViewAsType(source, R.id.re_user_unselect_back, "field 'layoutUnSelectBack'", LinearLayout.class);
        fragment.layoutSelectBack = Utils.findRequiredViewAsType(source, R.id.re_user_select_back, "field 'layoutSelectBack'", RelativeLayout.class);


        View sourceFold = Utils.findRequiredView(source, R.id.item_select_btn_fold, "field 'btnSelectFold' and method 'clickProcessSelectFold'");
        fragment.btnSelectFold = Utils.castView(sourceFold, R.id.item_select_btn_fold, "field 'btnSelectFold'", ImageView.class);
        foldView = sourceFold;
        sourceFold.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.clickProcessSelectFold();
            }
        });
        View sourceRandomDel = Utils.findRequiredView(source, R.id.img_icon_music_del, "field 'btnRandomDel' and method 'clickProcessRandomDel'");
        // The cast checks that the delete view is an ImageView; only the raw view is kept, for
        // unbind.
        ImageView btnRandomDel = Utils.castView(sourceRandomDel, R.id.img_icon_music_del, "field 'btnRandomDel'", ImageView.class);
        deleteView = sourceRandomDel;
        sourceRandomDel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.clickProcessRandomDel();
            }
        });
        fragment.tv_title_right_tip = Utils.findRequiredViewAsType(source, R.id.item_select_music_title_right, "field 'tv_title_right_tip'", TextView.class);
        // Bound both as the lv_lyric_back field and as the trigger for clickProcessCheckLyric.
        View sourceLyricBack = Utils.findRequiredView(source, R.id.lv_lyric_back, "field 'lv_lyric_back' and method 'clickProcessCheckLyric'");
        fragment.lv_lyric_back = Utils.castView(sourceLyricBack, R.id.lv_lyric_back, "field 'lv_lyric_back'", LinearLayout.class);
        lyricBackView = sourceLyricBack;
        sourceLyricBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.clickProcessCheckLyric();
            }
        });
        fragment.check_lyric_btn = Utils.findRequiredViewAsType(source, R.id.item_music_lyric_check, "field 'check_lyric_btn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MusicSelectBottomFragment fragment = target;
        // Guards against a second unbind, after which the fragment's fields would already be null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        fragment.txtSelectTitle = null;
        fragment.txtSelectTime = null;

        fragment.recyclerViewUserSelect = null;
        fragment.txtCheckAllSelect = null;
        fragment.layoutRandomBack = null;
        fragment.layoutUnSelectBack = null;
        fragment.layoutSelectBack = null;


        fragment.btnSelectFold = null;
        fragment.tv_title_right_tip = null;
        fragment.lv_lyric_back = null;
        fragment.check_lyric_btn = null;

        // The anonymous click handlers hold the fragment, so removing them drops the views'
        // references to it.
        expandView.setOnClickListener(null);
        expandView = null;
        foldView.setOnClickListener(null);
        foldView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        lyricBackView.setOnClickListener(null);
        lyricBackView = null;
    }
}
