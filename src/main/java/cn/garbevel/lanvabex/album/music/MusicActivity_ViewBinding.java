/*
 * Binds MusicActivity's views and click handlers in ButterKnife style. The constructor looks up
 * each required view, fills the activity's fields and attaches debounced listeners that call the
 * activity's save and back methods or open search. unbind reverses this by clearing the fields and
 * listeners, and it must run at most once per binding.
 */
package cn.garbevel.lanvabex.album.music;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.common.utils.Util;

import com.androidkun.xtablayout.XTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class MusicActivity_ViewBinding implements Unbinder {
    /**
     * Kept so the listeners can reach the activity. It is nulled in unbind, which also marks the
     * binding as cleared.
     */
    private MusicActivity target;
    /**
     * Held only so unbind can detach their listeners.
     */
    private View saveView;
    private View backView;
    private View searchView;

    @UiThread
    public MusicActivity_ViewBinding(MusicActivity target, View source) {
        this.target = target;

        View view;
        target.music_container = Utils.findRequiredViewAsType(source, R.id.music_container, "field 'music_container'", ConstraintLayout.class);
        target.tlTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tabLayout, "field 'tlTabLayout'", XTabLayout.class);
        target.vpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'vpViewpager'", ViewPager.class);
        Utils.findRequiredViewAsType(source, R.id.music_select_back, "field 'layoutSelectBack'", FrameLayout.class);
        // The same view fills the btnSelectSave field and carries the save click, so one lookup
        // serves both.
        view = Utils.findRequiredView(source, R.id.btn_music_save, "field 'btnSelectSave' and method 'clickProcessBtnSave'");
        target.btnSelectSave = Utils.castView(view, R.id.btn_music_save, "field 'btnSelectSave'", Button.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickProcessBtnSave();
            }
        });
        target.tvPateTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvPateTitle'", TextView.class);
        target.viewSelectYin = Utils.findRequiredView(source, R.id.music_selct_yinying, "field 'viewSelectYin'");
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        // The search container gets a listener but no field. Only its click matters to the
        // activity.
        view = Utils.findRequiredView(source, R.id.search_container, "method 'onSearchClick'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Opens the music search with the current selection state
                if (!Util.isFastDoubleClick()) {
                    // Passes the selected count and lyric mode to search, read from the static
                    // bottom fragment. When that fragment is null, the bundle goes empty.
                    Bundle bundle = new Bundle();
                    if (MusicActivity.bottomFragment != null) {
                        bundle.putInt("NUM_SELECT_SIZE", MusicActivity.bottomFragment.getSelectedSize());
                        bundle.putBoolean("MUSIC_SELECTED_LYRIC", MusicActivity.bottomFragment.isLyricMode());
                    }
                    // Posts a state-clear event before search opens. MusicSearchActivity.start
                    // uses the activity's fromKey so search follows the same flow rules.
                    LiveEventBus.get("MUSIC_STATE_CLEAR_CHANGE").post(null);
                    MusicSearchActivity.start(target, target.getFrom(), bundle);
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MusicActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.music_container = null;
        target.tlTabLayout = null;
        target.vpViewpager = null;
        target.btnSelectSave = null;
        target.tvPateTitle = null;
        target.viewSelectYin = null;

        // Detaching the listeners drops their references to the activity held through the views.
        saveView.setOnClickListener(null);
        saveView = null;
        backView.setOnClickListener(null);
        backView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
