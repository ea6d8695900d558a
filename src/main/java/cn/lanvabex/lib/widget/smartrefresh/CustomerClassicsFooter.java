package cn.lanvabex.lib.widget.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/** The app's load-more footer for its lists: the classic footer. */
public class CustomerClassicsFooter extends ClassicsFooter {

    public CustomerClassicsFooter(Context context) {
        super(context);
    }

    public CustomerClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }
}
