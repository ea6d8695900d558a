package collect;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import cn.garbevel.lanvabex.me.activity.MyCollectActivity;

/**
 * Shown after the user's first collect ever: tells where collected albums are kept and offers to
 * open that list.
 */
public final class FirstCollectSuccessDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("收藏成功")
                .setMessage("可在“我-收藏”中查看收藏的影集")
                .setPositiveButton("去看看", (dialog, which) ->
                        startActivity(new Intent(requireContext(), MyCollectActivity.class)))
                .setNegativeButton("知道了", null)
                .create();
    }
}
