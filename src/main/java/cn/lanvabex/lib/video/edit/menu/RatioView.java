/*
 * Shows six aspect-ratio choices and keeps at most one of them selected. A tap marks the tapped
 * layout and reports an int code to the single listener. setSelectedRatio applies the same
 * code-to-layout mapping from outside: 0 for the original layout, 16 for 3x4, 8 for 4x3, 4 for
 * 9x16, 2 for 1x1 and 1 for 16x9.
 */
package cn.lanvabex.lib.video.edit.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.garbevel.video.R;

public class RatioView extends RelativeLayout implements View.OnClickListener {

    private LinearLayout originalRatioLayout;
    private LinearLayout ratio1x1Layout;
    private LinearLayout ratio3x4Layout;
    private LinearLayout ratio4x3Layout;
    private LinearLayout ratio16x9Layout;
    private LinearLayout ratio9x16Layout;

    private RatioView.OnRatioSelectListener ratioSelectListener;

    /**
     * All three constructors run initViews, so the layouts and click wiring exist whichever
     * constructor inflation uses.
     */
    public RatioView(Context context) {
        super(context);
        initViews(context);
    }

    public RatioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RatioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    /**
     * 初始化视图
     */
    private void initViews(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_ratio, this);

        originalRatioLayout = rootView.findViewById(R.id.rl_original);
        ratio1x1Layout = rootView.findViewById(R.id.rl_1_1);
        ratio3x4Layout = rootView.findViewById(R.id.rl_3_4);
        ratio4x3Layout = rootView.findViewById(R.id.rl_4_3);
        ratio9x16Layout = rootView.findViewById(R.id.rl_9_16);
        ratio16x9Layout = rootView.findViewById(R.id.rl_16_9);

        originalRatioLayout.setOnClickListener(this);
        ratio1x1Layout.setOnClickListener(this);
        ratio4x3Layout.setOnClickListener(this);
        ratio3x4Layout.setOnClickListener(this);
        ratio9x16Layout.setOnClickListener(this);
        ratio16x9Layout.setOnClickListener(this);
    }

    /**
     * 关联点击 Listener
     *
     * @param l l
     */
    public void setOnRatioSelectListener(RatioView.OnRatioSelectListener l) {
        ratioSelectListener = l;
    }

    /**
     * 设置当前选择的 ratio
     *
     * @param ratio ratio
     */
    public void setSelectedRatio(int ratio) {
        // An unmapped code, for example 3, clears every selection because no layout matches it.
        originalRatioLayout.setSelected(ratio == 0);
        ratio3x4Layout.setSelected(ratio == 16);
        ratio4x3Layout.setSelected(ratio == 8);
        ratio9x16Layout.setSelected(ratio == 4);
        ratio1x1Layout.setSelected(ratio == 2);
        ratio16x9Layout.setSelected(ratio == 1);
    }

    @Override
    public void onClick(View v) {
        // With no listener, taps neither change the selection nor report a code.
        if (ratioSelectListener == null) {
            return;
        }

        int id = v.getId();
        originalRatioLayout.setSelected(id == R.id.rl_original);
        ratio1x1Layout.setSelected(id == R.id.rl_1_1);
        ratio4x3Layout.setSelected(id == R.id.rl_4_3);
        ratio3x4Layout.setSelected(id == R.id.rl_3_4);
        ratio9x16Layout.setSelected(id == R.id.rl_9_16);
        ratio16x9Layout.setSelected(id == R.id.rl_16_9);

        // Defaults to 0, the original-layout code, for any view id that is not matched below.
        int ratio = 0;
        if (id == R.id.rl_original) {
            ratio = 0;
        } else if (id == R.id.rl_3_4) {
            ratio = 16;
        } else if (id == R.id.rl_4_3) {
            ratio = 8;
        } else if (id == R.id.rl_9_16) {
            ratio = 4;
        } else if (id == R.id.rl_1_1) {
            ratio = 2;
        } else if (id == R.id.rl_16_9) {
            ratio = 1;
        }

        ratioSelectListener.onRatioSelected(ratio);
    }

    public interface OnRatioSelectListener {
        void onRatioSelected(int ratio);
    }
}
