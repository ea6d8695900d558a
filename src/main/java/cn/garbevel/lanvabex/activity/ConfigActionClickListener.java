package cn.garbevel.lanvabex.activity;

import android.view.View;

import app.activity.detail.ActDetailAdapter;
import cn.garbevel.lanvabex.activity.bean.ActDetailNewBean;

/**
 * A tap on the blessing wall's button shows the campaign's guide tip. Its caller passes kind 1
 * only.
 */
public final class ConfigActionClickListener implements View.OnClickListener {
    private final Object target;
    private final Object argument;

    public ConfigActionClickListener(int kind, Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(View view) {
        ActDetailAdapter.onBlessingWallButtonClick((ActDetailAdapter) target,
                (ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.ConfigBean) argument);
    }
}
