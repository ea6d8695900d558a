/*
 * Takes exactly the status bar's height as reported by SystemBarUtils, whatever height the parent
 * offers, and takes its width from normal View measuring.
 */
package cn.garbevel.lanvabex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.garbevel.common.utils.SystemBarUtils;

public class StatusBarView
    extends View {

    public StatusBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(SystemBarUtils.getStatusHeight(), MeasureSpec.EXACTLY));
    }
}
