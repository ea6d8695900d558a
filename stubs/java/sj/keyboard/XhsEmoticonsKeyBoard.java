// Stand-in for XhsEmoticonsKeyboard (sj.keyboard.XhsEmoticonsKeyBoard, not served): a small input bar on
// framework widgets, an edit text and a send button above an emoticon list. Members of the app's build
// that the library lacks keep the short names that build gave them: k() emoticon list, l() whether the
// panel is open, p(activity, listener) the emoticon click listener. dispatchKeyEventInFullScreen: back
// closes the panel.
package sj.keyboard;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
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

    public EmoticonsEditText getEtChat() {
        return editText;
    }

    public Button getBtnSend() {
        return send;
    }

    public RecyclerView k() {
        return emoticons;
    }

    public boolean l() {
        return emoticons.getVisibility() == VISIBLE;
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener) {
        panelListener = listener;
    }

    public void p(Activity activity, Object listener) {
        emoticonListener = listener;
    }

    public void reset() {
        if (!l()) return;
        emoticons.setVisibility(GONE);
        if (panelListener != null) panelListener.OnFuncClose();
    }

    public boolean dispatchKeyEventInFullScreen(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && l()) {
            reset();
            return true;
        }
        return false;
    }
}
