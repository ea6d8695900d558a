// Stand-in for X2C (com.zhangyue.we.x2c.X2C, not served): inflates the layout normally.
package com.zhangyue.we.x2c;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class X2C {
    public static View inflate(Context context, int layoutId, ViewGroup parent, boolean attach) {
        return LayoutInflater.from(context).inflate(layoutId, parent, attach);
    }
}
