/*
 * Shows a row of square score buttons for one survey question and tracks which one is selected.
 * showSelects stores the options and the preselected number, then builds the buttons after layout
 * so their size can come from the measured width. A tap restyles the old and new buttons in place
 * and reports the chosen option to the optional listener. The selected number doubles as a child
 * index, so option numbers must run 0 to count-1 in list order.
 */
package cn.garbevel.lanvabex.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garbevel.common.bean.NpsInfo;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.R;

import java.util.List;

public class MeScoreWidget extends LinearLayout {
    private Context context;
    private int count;
    private List<NpsInfo.NpsDataBean.QnrBean.QuestionsBean.SelectsBean> selects;
    private OnScoreSelectListener listener;

    public MeScoreWidget(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Replaces any previous buttons with one per option; state is the option number to show as
     * selected, or -1 for none. The views are built inside post, so children exist only after the
     * next layout pass and getChildAt returns null before then.
     */
    public void showSelects(List<NpsInfo.NpsDataBean.QnrBean.QuestionsBean.SelectsBean> selects,int state) {
        this.selects = selects;
        this.state = state;
        count = selects.size();
        removeAllViews();
        // Deferring to post lets getMeasuredWidth return the laid-out width instead of 0. Clearing
        // again here keeps only the last call's buttons when showSelects runs twice before either
        // posted block executes.
        post(() -> {
            removeAllViews();
            int width = getMeasuredWidth();
            int margin = Util.dpToPx(context, 2.0F);
            // Example: width 300px, margin 6px (2dp at density 3), 5 options gives (300 - 6*6) / 5
            // = 52px per square, with integer division dropping the remainder.
            int itemSize = (width - (count + 1) * margin) / count;
            for (int i = 0; i < count; i++) {
                final NpsInfo.NpsDataBean.QnrBean.QuestionsBean.SelectsBean selectsBean = this.selects.get(i);
                TextView txt_score = new TextView(context);
                LayoutParams layoutParams = new LayoutParams(itemSize, itemSize);
                layoutParams.leftMargin = margin;
                txt_score.setLayoutParams(layoutParams);
                txt_score.setText(selectsBean.getValue());
                txt_score.setTextSize(16f);
                if (this.state == selectsBean.getNo()) {
                    txt_score.setTextColor(Color.parseColor("#FFFFFF"));
                    txt_score.setBackgroundResource(R.drawable.shape_selected_score);
                } else {
                    txt_score.setBackgroundResource(R.drawable.shape_score_border);
                    txt_score.setTextColor(Color.parseColor("#FF2064"));
                }
                txt_score.setGravity(Gravity.CENTER);
                txt_score.setOnClickListener(view -> {
                    // Tapping the already selected option does nothing and does not notify the
                    // listener.
                    if (this.state == selectsBean.getNo()) {
                        return;
                    }
                    // The previous selection is reset by treating its option number as a child
                    // index, which relies on numbers matching positions in the list.
                    if (this.state != -1) {
                        TextView textView = (TextView) getChildAt(this.state);
                        textView.setTextColor(Color.parseColor("#FF2064"));
                        textView.setBackgroundResource(R.drawable.shape_score_border);
                    }
                    this.state = selectsBean.getNo();
                    TextView textView = (TextView) getChildAt(this.state);
                    textView.setTextColor(Color.parseColor("#FFFFFF"));
                    textView.setBackgroundResource(R.drawable.shape_selected_score);
                    if (listener != null) {
                        listener.onScoreSelected(selectsBean);
                    }
                });
                addView(txt_score);
            }
        });
    }

    public interface OnScoreSelectListener {
        void onScoreSelected(NpsInfo.NpsDataBean.QnrBean.QuestionsBean.SelectsBean selectsBean);
    }

    /**
     * -1 means no option is selected, so the first tap skips resetting a previous button.
     */
    private int state = -1;

    public MeScoreWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setListener(OnScoreSelectListener listener) {
        this.listener = listener;
    }
}
