/*
 * Shows a rules text in a dimmed, cancellable dialog that spans the screen width. onCreate reads
 * the text from the arguments under KEY_TYPE_IN_BUNDLE and sets a translucent full-screen theme.
 * onCreateView adjusts the window and inflates the layout. onStart stretches the window to full
 * width, and onViewCreated fills in the text and wires the clicks.
 */
package app.rules;

import app.clicks.ClickDispatcher;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.garbevel.lanvabex.activity.R;

public class RulesDialogFragment extends DialogFragment {
    public static final int DEFAULT_STYLE = DialogFragment.STYLE_NORMAL;

    /**
     * Stays empty when there are no arguments; a bundle without the key sets it to null.
     */
    private String rules = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DEFAULT_STYLE, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        final Bundle bundle = getArguments();
        if (bundle != null) {
            rules = bundle.getString("KEY_TYPE_IN_BUNDLE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Both back and a touch outside the window cancel the dialog.
        setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        ((Activity) getContext()).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams param = getDialog().getWindow().getAttributes();
        param.gravity = Gravity.CENTER_VERTICAL;
        param.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        param.dimAmount = 0.7f;
        param.windowAnimations = R.style.dialog_view_animation;
        return inflater.inflate(R.layout.layout_dialog_rule, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The width fills the screen while the height follows the content.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_rules)).setText(rules);
        ((ImageView) view.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // A tap anywhere on the root view goes to ClickDispatcher with type 2 and this fragment as
        // the target.
        view.setOnClickListener(new ClickDispatcher(2, this));
    }
}
