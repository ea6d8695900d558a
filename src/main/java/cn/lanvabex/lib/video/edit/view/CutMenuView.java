/*
 * Bottom menu for picking a crop aspect ratio: a horizontal list of ratio options plus close,
 * confirm and reset buttons. selectRatio fills three parallel lists (icons, labels, ratio codes)
 * that the inner adapter reads by position. After a short delay it records the starting ratio, so
 * confirm can report whether the ratio changed. Picks and reset go to a CutController, while close
 * and confirm go to a CutResultListener. setController must be called before selectRatio's delayed
 * step runs, or the starting ratio is never recorded.
 */
package cn.lanvabex.lib.video.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.utils.ScreenUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.video.R;
import cn.lanvabex.lib.video.bean.NewTimelineData;
import cn.lanvabex.lib.video.util.ClipUtils;
import cn.lanvabex.lib.video.view.cut.CutRatioManager;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

import java.util.ArrayList;

public class CutMenuView extends RelativeLayout implements View.OnClickListener {
    private CutResultListener resultListener;
    private RecyclerView ratioRecyclerView;
    private RatioAdapter ratioAdapter;
    private Context context;
    /**
     * Ratio codes: 0 is free, and the others match StoryboardUtil$AspectRatio codes, e.g. 1 for
     * 16:9 and 4 for 9:16. originalRatio is the code recorded on opening; selectedRatio is the
     * current pick.
     */
    private int originalRatio;
    private int selectedRatio;
    private ArrayList<Integer> iconResIds = new ArrayList<>();
    private ArrayList<Integer> labelResIds = new ArrayList<>();
    private ArrayList<Integer> ratioValues = new ArrayList<>();

    private CutController controller;

    public CutMenuView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public CutMenuView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        initViews();
    }

    @Override
    public void onClick(View view) {
        // Taps are dropped during a fast double click, or while an attached controller is not
        // ready.
        if (Util.isFastDoubleClick()) {
            return;
        }

        if (controller != null && !controller.isReady()) {
            return;
        }

        int id = view.getId();
        if (id == R.id.photo_cut_close_iv) {
            handleClose();
        } else if (id == R.id.photo_cut_ok_iv) {
            if (resultListener != null) {
                // hasChange is true only when the pick differs from the code recorded by
                // selectRatio.
                resultListener.onConfirm(selectedRatio != originalRatio, selectedRatio);
            }
        } else if (id == R.id.photo_cut_reset_tv) {
            // Reset highlights the free option at position 0 and clears the code, but leaves
            // originalRatio as it is. If the menu opened on a fixed ratio, a later confirm
            // therefore reports a change.
            if (controller != null) {
                ratioAdapter.setSelectedPosition(0);
                selectedRatio = 0;
                controller.reset();
            }
        }
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_cut_menu, this);
        ratioRecyclerView = findViewById(R.id.ratio_recyclerView);
        ratioAdapter = new RatioAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        ratioRecyclerView.setLayoutManager(linearLayoutManager);
        ratioRecyclerView.setAdapter(ratioAdapter);
        // Highlights position 0 before any options exist; selectRatio later fills the lists.
        ratioAdapter.setSelectedPosition(0);
        view.findViewById(R.id.photo_cut_close_iv).setOnClickListener(this);
        view.findViewById(R.id.photo_cut_ok_iv).setOnClickListener(this);
        view.findViewById(R.id.photo_cut_reset_tv).setOnClickListener(this);
    }

    public void setResultListener(CutResultListener listener) {
        resultListener = listener;
    }

    public void setController(CutController controller) {
        this.controller = controller;
    }

    /**
     * Rebuilds the options on each call. The list always starts with free, followed by the given
     * ratio if non-zero, else the project's make ratio if non-zero, else the CutRatioManager
     * default, so ratioValues always ends with two codes; for example, orignRatio 4 gives [0, 4].
     */
    public void selectRatio(int orignRatio, boolean isFree) {
        iconResIds.clear();
        ratioValues.clear();
        labelResIds.clear();

        addRatioOption(0);
        ratioValues.add(0);

        if (orignRatio != 0) {
            ratioValues.add(orignRatio);
            addRatioOption(orignRatio);
        } else {
            int AspectRatio = NewTimelineData.getInstance()
                    .getMakeRatio();
            if (AspectRatio != 0) {
                ratioValues.add(AspectRatio);
                addRatioOption(AspectRatio);
            }
        }

        if (ratioValues.size() == 1) {
            int val = CutRatioManager.getInstance().getDefaultRatio();
            ratioValues.add(val);
            addRatioOption(val);
        }

        int selectedPos = 0;
        // isFree targets the free entry; otherwise the given ratio is searched for. If it is
        // absent, as with orignRatio 0, position 0 stays selected. With [0, 4] and orignRatio 4,
        // position 1 is highlighted.
        int orignRatime = isFree ? 0 : orignRatio;

        for (int i = 0; i < ratioValues.size(); i++) {
            if (orignRatime == ratioValues.get(i)) {
                selectedPos = i;
                ratioAdapter.setSelectedPosition(selectedPos);
            }

        }

        int finalSelectedPos1 = selectedPos;
        // After 100 ms, and only if a controller is attached, the chosen code becomes both
        // selectedRatio and originalRatio, so confirming without a change reports hasChange false.
        postDelayed(() -> {
            if (controller != null) {
                CutMenuView.this.selectedRatio = ratioValues.get(finalSelectedPos1);
                originalRatio = selectedRatio;
                ratioAdapter.notifyDataSetChanged();
            }
        }, 100);
    }

    /**
     * Adds an icon and a label for codes 0, 1, 2, 4, 8 and 16; any other code adds neither.
     */
    private void addRatioOption(int value) {
        switch (value) {
            case 0:
                iconResIds.add(R.drawable.cut_free);
                labelResIds.add(R.string.free);

                break;

            case 2:
                iconResIds.add(R.drawable.cut_1_1);
                labelResIds.add(R.string.oneTone);
                break;

            case 16:
                iconResIds.add(R.drawable.cut_3_4);
                labelResIds.add(R.string.threeTFour);
                break;

            case 8:
                iconResIds.add(R.drawable.cut_4_3);
                labelResIds.add(R.string.fourTThree);
                break;

            case 4:
                iconResIds.add(R.drawable.cut_9_16);
                labelResIds.add(R.string.nineTSixteen);
                break;

            case 1:
                iconResIds.add(R.drawable.cut_16_9);
                labelResIds.add(R.string.sixteenTNine);
                break;
        }
    }

    public void handleClose() {
        // With no controller, or no changes for the current pick, close goes straight to onClose.
        // Otherwise a non-cancelable dialog offers to exit or to save and exit.
        if (ClipUtils.isNull(controller) || !controller.hasChanges(selectedRatio)) {
            if (resultListener != null) {
                resultListener.onClose();
            }
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(context, "提示", "保存刚刚的操作吗？");
        dialog.setCancelable(false);
        //退出
        dialog.setLeftButton("退出", (v) -> {
            dialog.dismiss();
            if (resultListener != null) {
                resultListener.onClose();
            }
        });
        //保存并退出
        dialog.setRightButton("保存并退出", (v) -> {
            dialog.dismiss();
            Util.reSetLastClickTime();
            if (resultListener != null) {
                resultListener.onConfirm(selectedRatio != originalRatio, selectedRatio);
            }
        });
        dialog.show();
    }

    /**
     * isReady gates every tap in this menu; onRatioSelected is called with select true whenever a
     * different ratio is tapped.
     */
    public interface CutController {
        boolean hasChanges(int ratio);

        boolean isReady();

        void reset();

        void onRatioSelected(int ratio, boolean select);
    }

    public interface CutResultListener {

        void onClose();

        void onConfirm(boolean hasChange, int cutRatio);
    }

    class RatioAdapter extends RecyclerView.Adapter {

        /**
         * -1 means nothing is highlighted until setSelectedPosition runs; each change rebinds
         * every row.
         */
        private int selectedPosition = -1;

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return labelResIds.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, final int position) {
            final RatioViewHolder holder = (RatioViewHolder) holder1;
            holder.imageView.setImageResource(iconResIds.get(position));
            holder.textView.setText(labelResIds.get(position));
            if (selectedPosition == position) {
                holder.imageView.setSelected(true);
                holder.textView.setTextColor(context.getResources().getColor(R.color.color_B4BCCC));
            } else {
                holder.imageView.setSelected(false);
                holder.textView.setTextColor(context.getResources().getColor(R.color.color_828A99));
            }

            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the ratio already selected is ignored. Without a controller the
                    // highlight moves but selectedRatio keeps its value, so confirm still reports
                    // the old code.
                    if (ratioValues.get(position) == selectedRatio) {
                        return;
                    }
                    if (controller != null) {
                        if (!controller.isReady()) {
                            return;
                        }
                        selectedRatio = ratioValues.get(position);
                        controller.onRatioSelected(selectedRatio, true);
                    }

                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_cut_ration, parent, false);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Each option is half the screen width, so the two options fill the row.
            lp.width = ScreenUtils.getScreenWidth(context) / 2;
            view.setLayoutParams(lp);
            return new RatioViewHolder(view);
        }

        class RatioViewHolder extends RecyclerView.ViewHolder {

            private ImageView imageView;
            private TextView textView;

            public RatioViewHolder(View item) {
                super(item);
                imageView = item.findViewById(R.id.image);
                textView = item.findViewById(R.id.text_view);
            }
        }
    }
}
