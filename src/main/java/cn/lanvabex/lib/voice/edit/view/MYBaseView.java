/*
 * Base layout that drives subclass setup through four abstract hooks and has a main-thread
 * EventBus handler that does nothing by default.
 */
package cn.lanvabex.lib.voice.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cn.lanvabex.lib.voice.data.event.EventMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class MYBaseView extends RelativeLayout implements View.OnClickListener {
    public MYBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The hooks run inside the super constructor chain, before any subclass field
        // initializers, so they must not rely on fields those initializers set.
        initView();
        initParams();
        initListeners();
        loadData();
        // Setting even an empty listener makes the view clickable, so it consumes taps on itself.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
    }


    public abstract void initView();

    public abstract void initListeners();

    public abstract void loadData();

    public abstract void initParams();



}
