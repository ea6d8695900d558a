/*
 * onClick does nothing; attaching it still makes a view clickable.
 */
package cn.garbevel.lanvabex.activity.adapter;

import android.view.View;

/**
 * 空响应兼容类
 */
final class EmptyClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}
