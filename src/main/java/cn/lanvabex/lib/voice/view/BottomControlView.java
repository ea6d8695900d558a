package cn.lanvabex.lib.voice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;

import cn.lanvabex.lib.voice.R;

public class BottomControlView extends EditControlView {

    private boolean visible;

    public BottomControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomControlView(Context context) {
        super(context);
        // Only this code-only constructor forces an opaque black background. The XML constructor
        // keeps the layout's background.
        setBackgroundColor(0xFF000000);
    }

    public void hideWithAnimation() {
        setAnimation(AnimationUtils.loadAnimation(context, R.anim.view_exit));
        setVisibility(GONE);
        // This field is never set true in this class; getVisible reads the view's current
        // visibility instead.
        visible = false;
    }

    public boolean getVisible() {
        return getVisibility() == VISIBLE;
    }
}
