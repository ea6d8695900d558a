/*
 * Shows a horizontal row of round score buttons built from select options and highlights the one
 * whose number equals selectedNo. setItems stores the list and selection, clears the children and
 * posts a task, because layoutItems reads the measured width. select restyles the previous and new
 * buttons, then notifies the listener. Children are looked up by option number, so numbers must
 * match list positions.
 */
package cn.garbevel.lanvabex.album.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import album.TaskRunnable;

import cn.garbevel.common.bean.NpsInfo;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.MultiPayloadClickListener;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.adapter.NpsAnswerListener;

import java.util.List;

public class MeScoreWidget extends LinearLayout {

    /**
     * -1 means nothing is selected. Any other value is an option number that is also used as a
     * child index.
     */
    private int selectedNo = -1;
    private Context context;
    private List<NpsInfo.NpsDataBean.QnrBean.QuestionsBean.SelectsBean> selects;
    private int count;
    private SelectListener selectListener;

    public MeScoreWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public interface SelectListener {
        void onSelect(NpsInfo.NpsDataBean.QnrBean.QuestionsBean.SelectsBean selectsBean);
    }

    /**
     * Accepts a raw List and stores it as the typed select list, so its items must be SelectsBean.
     */
    public final void setItems(int selectedNo, List list) {
        selects = list;
        this.selectedNo = selectedNo;
        count = list.size();
        removeAllViews();
        post(new TaskRunnable(0, this));
    }

    public static void layoutItems(MeScoreWidget widget) {
        widget.removeAllViews();
        int width = widget.getMeasuredWidth();
        int margin = Util.dpToPx(widget.context, 2.0F);
        // Equal square cells: the width minus count+1 margins, divided by count. Example: width
        // 330, margin 2, count 10 gives (330-22)/10 = 30.
        int size = (width - (widget.count + 1) * margin) / widget.count;
        for (int i = 0; i < widget.count; i++) {
            NpsInfo.NpsDataBean.QnrBean.QuestionsBean.SelectsBean selectsBean = widget.selects.get(i);
            TextView textView = new TextView(widget.context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = margin;
            textView.setLayoutParams(params);
            textView.setText(selectsBean.getValue());
            textView.setTextSize(16);
            // The selected button gets a filled background with white text, the others an outline
            // with coloured text. select applies the same two looks.
            if (widget.selectedNo == selectsBean.getNo()) {
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setBackgroundResource(R.drawable.album_shape_red_circle_bg);
            } else {
                textView.setBackgroundResource(R.drawable.album_shape_red_circle_line_bg);
                textView.setTextColor(Color.parseColor("#FF2064"));
            }
            textView.setGravity(Gravity.CENTER);
            textView.setOnClickListener(new MultiPayloadClickListener(2, widget, selectsBean));
            widget.addView(textView);
        }
    }

    /**
     * Picking the current choice does nothing. Otherwise the old child is reset to outlined, the
     * new one is filled, and the listener runs after selectedNo is updated.
     */
    public static void select(MeScoreWidget widget, NpsInfo.NpsDataBean.QnrBean.QuestionsBean.SelectsBean select) {
        if (widget.selectedNo == select.getNo()) {
            return;
        }
        if (widget.selectedNo != -1) {
            // 恢复点击之前按钮状态
            TextView preText = (TextView) widget.getChildAt(widget.selectedNo);
            preText.setTextColor(Color.parseColor("#FF2064"));
            preText.setBackgroundResource(R.drawable.album_shape_red_circle_line_bg);
        }
        widget.selectedNo = select.getNo();
        TextView nowText = (TextView) widget.getChildAt(widget.selectedNo);
        nowText.setTextColor(Color.parseColor("#FFFFFF"));
        nowText.setBackgroundResource(R.drawable.album_shape_red_circle_bg);
        if (widget.selectListener != null) {
            widget.selectListener.onSelect(select);
        }
    }

    /**
     * Stores an NpsAnswerListener in the SelectListener field, so that type must implement
     * SelectListener.
     */
    public final void setSelectListener(NpsAnswerListener selectListener) {
        this.selectListener = selectListener;
    }
}
