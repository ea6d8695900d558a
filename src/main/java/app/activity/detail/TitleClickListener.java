package app.activity.detail;

import android.view.View;

import cn.garbevel.lanvabex.activity.bean.ActDetailNewBean;

/**
 * A tap on the introduction's video title plays the video. Its caller passes kind 0 only.
 */
public final class TitleClickListener implements View.OnClickListener {
    private final Object target;
    private final Object argument;

    public TitleClickListener(int kind, Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(View view) {
        ActDetailAdapter.playVideoFromTitle((ActDetailAdapter) target,
                (ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.InfoBean) argument);
    }
}
