// Stand-in for XhsEmoticonsKeyboard's sj.keyboard.widget.EmoticonsEditText (not served): an EditText
// that keeps the emoticon filters the app adds.
package sj.keyboard.widget;

import android.content.Context;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class EmoticonsEditText extends EditText {
    final List<Object> filters = new ArrayList<>();

    public EmoticonsEditText(Context context) {
        super(context);
    }

    public void addEmoticonFilter(Object filter) {
        filters.add(filter);
    }
}
