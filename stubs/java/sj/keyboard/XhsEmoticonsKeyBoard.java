// Stand-in for XhsEmoticonsKeyboard (sj.keyboard.XhsEmoticonsKeyBoard, not served): a small input bar on
// framework widgets, an edit text and a send button above an emoticon list, with the short names one
// build gave its members: j() edit text, i() send button, k() emoticon list, l() whether the panel is
// open, g(listener) panel listener, p(activity, listener) the emoticon click listener, h(event) the key
// handling (back closes the panel), o() close the panel.
package sj.keyboard;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

public class XhsEmoticonsKeyBoard extends LinearLayout {
    private final EmoticonsEditText editText;
    private final Button send;
    private final RecyclerView emoticons;
    private FuncLayout.OnFuncKeyBoardListener panelListener;
    private Object emoticonListener;

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        editText = new EmoticonsEditText(context);
        send = new Button(context);
        send.setText("发送");
        bar.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        emoticons = new RecyclerView(context);
        emoticons.setLayoutManager(new GridLayoutManager(context, 7));
        emoticons.setVisibility(GONE);
        addView(emoticons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EmoticonsEditText j() {
        return editText;
    }

    public View i() {
        return send;
    }

    public RecyclerView k() {
        return emoticons;
    }

    public boolean l() {
        return emoticons.getVisibility() == VISIBLE;
    }

    public void g(FuncLayout.OnFuncKeyBoardListener listener) {
        panelListener = listener;
    }

    public void p(Activity activity, Object listener) {
        emoticonListener = listener;
    }

    public void o() {
        if (!l()) return;
        emoticons.setVisibility(GONE);
        if (panelListener != null) panelListener.OnFuncClose();
    }

    public boolean h(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && l()) {
            o();
            return true;
        }
        return false;
    }
}
