/*
 * Builds a title bar by inflating view_titlebar into this LinearLayout and forwarding clicks on
 * its back area, title text and forward area to one TitleBarListener. Every constructor runs
 * initView, so the child views exist before any setter is called. The setters only change the
 * title text, the title color and whether the back area is visible. The listener is optional and
 * may be set or replaced at any time, because each click checks it for null.
 */
package cn.lanvabex.lib.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.common.lib.view.listener.TitleBarListener;

import cn.garbevel.video.R;

public class CustomTitleBar extends LinearLayout  implements View.OnClickListener {


    private RelativeLayout forwardLayout;

    TextView titleView;
    TitleBarListener listener;
    private RelativeLayout backLayout;

    public CustomTitleBar(Context context) {
        super(context);
        initView(context);
    }

    public CustomTitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    
    private void initView(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null parent means the layout's own root params are not applied; addView
        // then attaches it with this LinearLayout's default params.
        View view = inflater.inflate(R.layout.view_titlebar, null);
        addView(view);
        RelativeLayout mainLayout = view.findViewById(R.id.main_layout);
        backLayout = view.findViewById(R.id.backLayout);
        backLayout.setOnClickListener(this);
        titleView = view.findViewById(R.id.tv_title);
        titleView.setOnClickListener(this);
        TextView textRight = view.findViewById(R.id.text_right);
        ImageView imageRight = view.findViewById(R.id.back_layout_imageView);
        forwardLayout = view.findViewById(R.id.forwardLayout);
        forwardLayout.setOnClickListener(this);
    }

    /**
     * The string is resolved through the context's resources, so resId must name a valid string
     * resource or the lookup throws.
     */
    public void setTitleText(@StringRes int resId) {
        titleView.setText(getContext().getResources().getText(resId));
    }

    public void setBackVisibility(int visibility) {
        backLayout.setVisibility(visibility);
    }

    public void setTitleColor(int color){
        titleView.setTextColor(color);
    }


    /**
     * Dispatches by view id; clicks on other ids, or any click while no listener is set, do
     * nothing.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backLayout) {
            if (listener != null) {
                listener.onBackClick();
            }
        } else if (id == R.id.tv_title) {
            if (listener != null) {
                listener.onTitleClick();
            }
        } else if (id == R.id.forwardLayout) {
            if (listener != null) {
                listener.onForwardClick();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public void setTitleBarListener(TitleBarListener titleBarListener) {
        this.listener = titleBarListener;
    }

}
