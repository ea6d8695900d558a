/*
 * One row in a suggestion list, showing an icon, a word and a delete button. The mode is fixed
 * when the row is built: connect mode shows the connect icon, hides the delete button and
 * highlights a prefix, and the other mode shows the history icon with the delete button visible.
 * The owner calls setKeyword before bindData. bindData stores the row position, and both click
 * handlers pass that position to the listener.
 */
package cn.garbevel.lanvabex.album.common.ui.widget;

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

import cn.garbevel.lanvabex.album.common.R;

public class SugItemWidget extends ConstraintLayout {
    private ImageView iconView;
    private TextView textView;
    private ImageView deleteView;
    private SugItemListener listener;

    private int position;
    /**
     * Defaults to false, so the constructor used for XML inflation always builds a history-style
     * row.
     */
    private boolean connectMode = false;
    private String keyword;

    public SugItemWidget(Context context, boolean connectMode) {
        super(context);

        // Must be set before initView, because initView reads it to pick the icon and the delete
        // button's visibility.
        this.connectMode = connectMode;

        initView(context);
    }


    public SugItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.template_search_sub_item, this);
        iconView = this.findViewById(R.id.search_sug_item_icon);
        textView = this.findViewById(R.id.search_sug_item_tv);
        deleteView = this.findViewById(R.id.search_sug_item_del_iv);

        if (connectMode) {
            iconView.setBackgroundResource(R.drawable.album_music_connect_icon);
            // INVISIBLE rather than GONE keeps the button's space, so the row has the same layout
            // in both modes.
            deleteView.setVisibility(View.INVISIBLE);
        } else {
            iconView.setBackgroundResource(R.drawable.album_music_history_icon);
            deleteView.setVisibility(View.VISIBLE);
        }

        // Row clicks report the stored position and mode; nothing happens until a listener has
        // been set.
        this.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, position, connectMode);
            }
        });

        deleteView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteClick(v, position);
            }
        });
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * In connect mode, call setKeyword first, because the highlight length is read from the
     * keyword at bind time.
     */
    public void bindData(String word, int position) {
        if (connectMode) {
            // 高亮与输入关键字等长的前缀
            int len = TextUtils.isEmpty(keyword) ? 0 : keyword.length();
            SpannableStringBuilder spanString = new SpannableStringBuilder(word);
            // Only the length of the keyword is used, not its text. The span end is clamped to the
            // word: keyword "ab" on word "abc" colors characters 0–2, and keyword "abcd" on word
            // "ab" also colors 0–2. An empty or null keyword gives an empty span.
            spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff2064)), 0, Math.min(len, spanString.length()), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            textView.setText(spanString);
        } else {
            textView.setText(word);
        }

        // Stored for the click handlers; binding the row again replaces it.
        this.position = position;
    }

    public void setListener(SugItemListener listener) {
        this.listener = listener;
    }

    /**
     * isConnect lets the listener tell a click in connect mode from a click on a history row.
     */
    public interface SugItemListener {
        void onItemClick(View v, int position, boolean isConnect);

        void onDeleteClick(View v, int position);
    }
}
