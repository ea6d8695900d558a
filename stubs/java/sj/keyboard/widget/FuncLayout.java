// Stand-in for XhsEmoticonsKeyboard's sj.keyboard.widget.FuncLayout (not served); b is the short name one
// build gave its listener: c0() when the function panel opens, k() when it closes.
package sj.keyboard.widget;

public class FuncLayout {
    public interface b {
        void c0();

        void k();
    }
}
