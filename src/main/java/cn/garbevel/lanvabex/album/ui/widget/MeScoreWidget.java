/*
 * Lays out a horizontal row of equal square score buttons, one per option in the supplied list. It
 * highlights the option whose number matches the selection and reports taps to a listener.
 * Building is deferred with post because the row's measured width is known only after layout. A
 * click restyles the old and new choice in place rather than rebuilding, and finds those views by
 * treating an option's number as its child index.
 */
package cn.garbevel.lanvabex.album.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garbevel.common.bean.NpsInfo;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.album.R;

import java.util.List;

public class MeScoreWidget extends LinearLayout {
    private List<NpsInfo.NpsDataBean.QnrBean.QuestionsBean.SelectsBean> items;
    private int itemCount;
    private Context context;
    private OnItemSelectedListener listener;
    /**
     * -1 means nothing is selected.
     */
    private int selectedNo = -1;

    public void setItems(List<NpsInfo.NpsDataBean.QnrBean.QuestionsBean.SelectsBean> items, int selectedNo) {
        this.items = items;
        this.selectedNo = selectedNo;
        this.itemCount = this.items.size();
        // The row is cleared now and again inside the posted task, so two setItems calls before
        // layout do not leave both sets of buttons.
        this.removeAllViews();
        post(() -> {
            this.removeAllViews();
            int totalWidth = this.getMeasuredWidth();
            int gap = Util.dpToPx(context, 2);
            // Each button has a left gap, and one more gap is left at the right edge, hence
            // itemCount + 1 gaps. Example: width 1000 px, gap 4 px and 11 items give (1000 - 48) /
            // 11 = 86 px by integer division. An empty list makes itemCount zero, and this
            // division throws.
            int itemWidth = (totalWidth - (itemCount + 1) * gap) / itemCount;
            for (int i = 0; i < itemCount; i++) {
                final NpsInfo.NpsDataBean.QnrBean.QuestionsBean.SelectsBean item = this.items.get(i);
                TextView itemView = new TextView(context);
                // Width and height are equal so the circular backgrounds stay round.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, itemWidth);
                lp.leftMargin = gap;
                itemView.setLayoutParams(lp);
                itemView.setText(item.getValue());
                itemView.setTextSize(16);
                if (this.selectedNo == item.getNo()) {
                    itemView.setTextColor(Color.parseColor("#FFFFFF"));
                    itemView.setBackgroundResource(R.drawable.album_shape_red_circle_bg);
                } else {
                    itemView.setBackgroundResource(R.drawable.album_shape_red_circle_line_bg);
                    itemView.setTextColor(Color.parseColor("#FF2064"));
                }
                itemView.setGravity(Gravity.CENTER);
                itemView.setOnClickListener(view -> {
                    // Tapping the current choice does nothing and does not notify the listener.
                    if (this.selectedNo == item.getNo()) {
                        return;
                    }
                    if (this.selectedNo != -1) {
                        // getChildAt uses the option number as a position, so option numbers must
                        // equal their 0-based index in the list for the right views to be
                        // restyled.
                        TextView oldView = (TextView) getChildAt(this.selectedNo);
                        oldView.setTextColor(Color.parseColor("#FF2064"));
                        oldView.setBackgroundResource(R.drawable.album_shape_red_circle_line_bg);
                    }
                    this.selectedNo = item.getNo();
                    TextView newView = (TextView) getChildAt(this.selectedNo);
                    newView.setTextColor(Color.parseColor("#FFFFFF"));
                    newView.setBackgroundResource(R.drawable.album_shape_red_circle_bg);
                    if (listener != null) {
                        listener.onItemSelected(item);
                    }
                });
                addView(itemView);
            }
        });
    }


    public MeScoreWidget(Context context) {
        super(context);
        this.context = context;
    }

    public MeScoreWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(NpsInfo.NpsDataBean.QnrBean.QuestionsBean.SelectsBean bean);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.listener = onItemSelectedListener;
    }
}
