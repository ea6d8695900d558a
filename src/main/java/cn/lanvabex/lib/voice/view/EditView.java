/*
 * An abstract RelativeLayout whose constructor calls initViews, initData and then afterInit; these
 * run inside the superclass constructor, before subclass field initialisers.
 */
package cn.lanvabex.lib.voice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class EditView<T> extends RelativeLayout {


    public EditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initData();
        afterInit();
    }

    protected void afterInit(){

    }

    protected abstract void initData();

    protected abstract void initViews();
}
