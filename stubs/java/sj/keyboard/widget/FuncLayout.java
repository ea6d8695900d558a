// Stand-in for XhsEmoticonsKeyboard's sj.keyboard.widget.FuncLayout (not served): its listener, told
// when the function panel opens and when it closes.
package sj.keyboard.widget;

public class FuncLayout {
    public interface OnFuncKeyBoardListener {
        void OnFuncPop(int height);

        void OnFuncClose();
    }
}
