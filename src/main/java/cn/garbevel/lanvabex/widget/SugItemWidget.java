/*
 * Row for a search suggestion list, inflated from item_sug_item into this layout. In highlight
 * mode it shows a search icon, hides the delete button and colours the keyword prefix of its text.
 * Otherwise it shows a history icon, a visible delete button and plain text. A tap on the row
 * reports the position and mode to the listener, and a tap on delete reports the position.
 * setKeyword must come before setTextWithKeyword, which reads the keyword and stores the position
 * the clicks report.
 */
package cn.garbevel.lanvabex.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.garbevel.lanvabex.R;

public class SugItemWidget extends ConstraintLayout
{
    private ImageView iconView;
    private TextView textView;
    private ImageView deleteView;
    private OnItemClickListener listener;
    private boolean highlightMode = false;//高亮模式，隐藏删除按钮
    private String keyword;
    /**
     * Position reported by both clicks; it is 0 until setTextWithKeyword sets it.
     */
    private int position;


    public SugItemWidget(Context context,boolean highlightMode) {
        super(context);
        // Must be set before initView, which picks the icon and delete visibility from it.
        this.highlightMode = highlightMode;
        initView(context);
    }

    private void initView(Context context) {

        inflate(context, R.layout.item_sug_item,this);
        iconView = findViewById(R.id.iconView);
        textView = findViewById(R.id.textView);
        deleteView = findViewById(R.id.deleteView);

        //hide delete button
        if(highlightMode){
            iconView.setBackgroundResource(R.drawable.produce_icon_search);
            // INVISIBLE, unlike GONE, keeps the button's space in the layout.
            deleteView.setVisibility(INVISIBLE);
        }else{
            iconView.setBackgroundResource(R.drawable.icon_history_search);
            deleteView.setVisibility(VISIBLE);
        }

        //监听器
        setOnClickListener(v -> {
            // The listener is read at click time, so setOnItemClickListener can be called after
            // construction.
            if(listener != null){
                //v,位置，是否是高亮模式
                listener.onItemClick(v,position,highlightMode);
            }
        });

        deleteView.setOnClickListener(v -> {
            if(listener != null){
                listener.onRemoveClick(v,position);
            }
        });

    }

    /**
     * Used when the view is built from layout XML. highlightMode stays false here, so this row
     * always has the history look.
     */
    public SugItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setKeyword(String keyword)
    {
        this.keyword = keyword;
    }

    public void setTextWithKeyword(String text,int position)
    {
        if(highlightMode){
            // Colours the first keyword-length characters, so text must start with the keyword:
            // keyword "ab" with text "abc" colours "ab". An empty keyword colours nothing, and a
            // keyword longer than text colours the whole text.
            int start = TextUtils.isEmpty(keyword) ? 0:keyword.length();

            SpannableStringBuilder spannableText = new SpannableStringBuilder(text);
            // SPAN_EXCLUSIVE_INCLUSIVE also colours text later inserted at the span's end.
            spannableText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue22A7F0)),0,Math.min(start,spannableText.length()), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            textView.setText(spannableText);
        }else{
            textView.setText(text);
        }
        this.position = position;
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }


    public interface OnItemClickListener{
        void onRemoveClick(View view, int position);
        void onItemClick(View view, int position, boolean highlightMode);
    }

}
