/*
 * BottomSheetDialog that, when built with a positive height, resizes its window to full width at
 * that height and pins it to the bottom once it is created.
 */
package cn.lanvabex.lib.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.garbevel.lanvabex.discover.activity.PlayerListDetailActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 自定义BottomSheetDialog
 */
public class CustomBottomSheetDialog extends BottomSheetDialog {
    /**
     * Window height in pixels; it stays 0 with the two-argument constructor.
     */
    private int height;

    public CustomBottomSheetDialog(@NonNull PlayerListDetailActivity context, int theme, int height) {
        super(context, theme);
        this.height = height;
    }

    public CustomBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; a height of 0 or less leaves the window as BottomSheetDialog
        // set it.
        if (height > 0) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
            // 设置在底部
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }
}
