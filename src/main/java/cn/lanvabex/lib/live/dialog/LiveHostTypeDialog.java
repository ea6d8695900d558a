/*
 * Shows a bottom sheet listing live-stream types in a four-column grid. Tapping a type reports it
 * and closes the sheet. Building the dialog starts a LiveTypeRequest for the current user and
 * gives it a callback that holds this dialog. The adapter is created with no data. Each item is
 * treated as a String.
 */
package cn.lanvabex.lib.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.arouter.user.UserHelper;
import cn.garbevel.live.R;
import cn.lanvabex.lib.live.adapter.LiveTypeAdapter;
import cn.lanvabex.lib.live.request.LiveTypeRequest;
import cn.lanvabex.lib.widget.GridSpacingItemDecoration;

public class LiveHostTypeDialog extends Dialog {
    private TypeListener listener;
    private String selectedType;
    LiveTypeAdapter typeAdapter;

    public LiveHostTypeDialog(@NonNull Context context) {
        super(context, R.style.comment_input_dialog);
        // The request is posted before the views are built, and its callback gets a reference to
        // this dialog.
        int uid = UserHelper.getUserId();
        LiveTypeCallback callback = new LiveTypeCallback(this);
        LiveTypeRequest request = new LiveTypeRequest(uid, callback);
        request.runPost();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_live_host_type, null);
        RecyclerView recyclerView = view.findViewById(R.id.rv_live_type);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        // Four columns with 30 px spacing, and no spacing added at the outer edges.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 30, false));
        recyclerView.setAdapter(typeAdapter = new LiveTypeAdapter(R.layout.adapter_live_type, null));
        // The selection is recorded and marked in the adapter only when a listener is set. The
        // dialog is dismissed either way.
        typeAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (listener != null) {
                listener.onTypeSelected((String) typeAdapter.getData().get(position));
                selectedType = (String) typeAdapter.getData().get(position);
                typeAdapter.setSelectedType(selectedType);
            }
            dismiss();
        });
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0f);
    }

    public void setListener(TypeListener listener) {
        this.listener = listener;
    }

    public interface TypeListener {
        void onTypeSelected(String type);
    }
}
