/*
 * Shows one row of a suggestion list: an icon, a text and a delete button. In connect mode it uses
 * the connect icon, hides the delete button and colours the keyword prefix of the text; otherwise
 * it uses the history icon and shows the delete button. bindData stores the row position. The
 * static notifyItemClick and notifyItemDelete methods forward that position to the ItemCallback.
 */
package cn.garbevel.lanvabex.album.widget;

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

import app.clicks.ClickDispatcher;

import cn.garbevel.lanvabex.album.R;

import dispatch.EmojiPanelListener;

public class SugItemWidget extends ConstraintLayout {

    private ImageView iconView;   // 显示icon
    private TextView textView;  //显示文字
    private ImageView deleteView;  // 显示 删除
    private boolean connectMode = false;  // 是否展示的关联的模式
    private ItemCallback callback;
    private int position;
    private String keyword;

    public SugItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    /**
     * connectMode must be set before initView, because initView picks the icon and the delete
     * button's visibility from it; the AttributeSet constructor always builds history mode.
     */
    public SugItemWidget(Context context,boolean connect){
        super(context);
        connectMode = connect;
        initView(context);
    }



    private void initView(Context context){
        View.inflate(context,R.layout.template_search_sub_item,this);
        iconView = findViewById(R.id.search_sug_item_icon);
        textView = findViewById(R.id.search_sug_item_tv);
        deleteView = findViewById(R.id.search_sug_item_del_iv);

        if (connectMode){
            iconView.setBackgroundResource(R.drawable.album_music_connect_icon);
            deleteView.setVisibility(INVISIBLE);
        }else {
            iconView.setBackgroundResource(R.drawable.album_music_history_icon);
            deleteView.setVisibility(VISIBLE);
        }

        setOnClickListener(new ClickDispatcher(10,this));
        deleteView.setOnClickListener(new EmojiPanelListener(6,this));
    }
    /**
     * Read only by bindData in connect mode, so it must be set before bindData to affect the
     * highlight.
     */
    public final void setKeyword(String keyword){
        this.keyword = keyword;
    }
    public final void setCallback(ItemCallback callback) {
        this.callback = callback;
    }

    public final void bindData(int position,String str){
        if (connectMode){
            // Highlights the first keyword.length() characters, assuming the text starts with the
            // keyword. Text shorter than the keyword is highlighted whole. An empty or null keyword
            // highlights nothing.
            int highLightIndex = TextUtils.isEmpty(keyword)?0:keyword.length();
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(str);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_ff2064));
            // For example, keyword "ab" with text "abc" colours the first two characters;
            // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the span's end take the colour too.
            stringBuilder.setSpan(colorSpan,0,Math.min(highLightIndex,stringBuilder.length()), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            textView.setText(stringBuilder);
        }else {
            textView.setText(str);
        }

        // Until bindData runs, callbacks report position 0.
        this.position = position;
    }

    public interface ItemCallback{
        void onItemClick(int pos);
        void onItemDelete(int pos,boolean connectMode);
    }

    /**
     * Does nothing when no callback has been set.
     */
    public static void notifyItemClick(SugItemWidget itemWidget,View v){
        if (itemWidget.callback != null) {
            itemWidget.callback.onItemClick(itemWidget.position);
        }
    }

    /**
     * Also passes connectMode, so the receiver can tell which kind of row asked for deletion.
     */
    public static void notifyItemDelete(SugItemWidget itemWidget,View v){
        if (itemWidget.callback != null) {
            itemWidget.callback.onItemDelete(itemWidget.position,itemWidget.connectMode);
        }
    }
}
