/*
 * Binds MusicActivity's container, tab, pager, back-layout, save-button, title and marker fields
 * from the given root view. It wires the save, back and search views to clickProcessBtnSave,
 * onBackClick and onSearchClick through DebouncingOnClickListener, which filters rapid repeat
 * taps. unbind clears the fields and detaches the three listeners exactly once.
 */
package cn.garbevel.lanvabex.produce;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import cn.garbevel.lanvabex.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

public class MusicActivity_ViewBinding implements Unbinder {
    private MusicActivity target;
    @UiThread
    public MusicActivity_ViewBinding(MusicActivity target, View source) {
        this.target = target;
        target.music_container = Utils.findRequiredViewAsType(source, 2131297668, "field 'music_container'", ConstraintLayout.class);
        target.tlTabLayout = Utils.findRequiredViewAsType(source, 2131298510, "field 'tlTabLayout'", XTabLayout.class);
        target.vpViewpager = Utils.findRequiredViewAsType(source, 2131299271, "field 'vpViewpager'", ViewPager.class);
        // MusicActivity.initView uses this same id as the container it adds
        // MusicSelectBottomFragment to.
        target.layoutSelectBack = Utils.findRequiredViewAsType(source, 2131297680, "field 'layoutSelectBack'", FrameLayout.class);
        // The save button is both a field and a click target, so one lookup feeds castView and the
        // listener.
        View view = Utils.findRequiredView(source, 2131296615, "field 'btnSelectSave' and method 'clickProcessBtnSave'");
        target.btnSelectSave = Utils.castView(view, 2131296615, "field 'btnSelectSave'", Button.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickProcessBtnSave();
            }
        });
        // The title is the only lookup here that goes through the R class instead of a literal id.
        target.tvPateTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvPateTitle'", TextView.class);
        target.viewSelectYin = Utils.findRequiredView(source, 2131297679, "field 'viewSelectYin'");
        view4 = Utils.findRequiredView(source, 2131297177, "method 'onBackClick'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view6 = Utils.findRequiredView(source, 2131298270, "method 'onSearchClick'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClick();
            }
        });
    }

    /**
     * These views are kept only so unbind can detach their listeners.
     */
    private View view2;
    private View view4;
    private View view6;
    @Override
    @CallSuper
    public void unbind() {
        MusicActivity target = this.target;
        // A second unbind finds target already null and throws, so listeners are never cleared
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.music_container = null;
        target.tlTabLayout = null;
        target.vpViewpager = null;
        target.layoutSelectBack = null;
        target.btnSelectSave = null;
        target.tvPateTitle = null;
        target.viewSelectYin = null;
        view2.setOnClickListener(null);
        view2 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view6.setOnClickListener(null);
        view6 = null;
    }
}
