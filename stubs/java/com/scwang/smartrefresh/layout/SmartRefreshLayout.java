// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which the
// registry does not serve. It is the served 2.x kernel (io.github.scwang90:refresh-layout-kernel) under
// the 1.x name, with the 1.x listener setters and setters for the app's own listener objects.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Method;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout
        implements com.scwang.smartrefresh.layout.api.RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    /**
     * 1.x gives a layout left without a header its default one; the 2.x kernel does not, and without a
     * header its autoRefresh() never reaches the refresh listener.
     */
    @Override
    protected void onAttachedToWindow() {
        if (getRefreshHeader() == null) setRefreshHeader(new ClassicsHeader(getContext()));
        super.onAttachedToWindow();
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        super.setOnLoadMoreListener(listener);
        return this;
    }

    /**
     * Load-more listener given as an app object that implements none of the library's listeners:
     * calls its one-argument method named for loading more.
     */
    public SmartRefreshLayout setOnLoadMoreListener(Object listener) {
        super.setOnLoadMoreListener(r -> call(listener, "loadmore"));
        return this;
    }

    /**
     * Refresh listener given as an app object that implements none of the library's listeners: calls
     * its one-argument method named for refreshing.
     */
    public SmartRefreshLayout setOnRefreshListener(Object listener) {
        super.setOnRefreshListener(r -> call(listener, "refresh"));
        return this;
    }

    /** One app object for both. */
    public SmartRefreshLayout setOnRefreshLoadMoreListener(Object listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
        return this;
    }

    /** The listener's one-argument method named with word, else its first one that takes a layout. */
    private Method find(Object listener, String word) {
        Method found = null;
        for (Method m : listener.getClass().getMethods()) {
            Class<?>[] p = m.getParameterTypes();
            if (p.length != 1 || p[0].isPrimitive() || p[0] == Object.class) continue;
            if (!p[0].isInstance(this) && !p[0].getSimpleName().contains("Refresh")) continue;
            if (m.getName().toLowerCase().replace("_", "").contains(word)) return m;
            if (found == null) found = m;
        }
        return found;
    }

    private void call(Object listener, String word) {
        Method found = find(listener, word);
        if (found == null) return;
        try {
            // The app's listener classes are often package-private; their public methods need this.
            found.setAccessible(true);
            found.invoke(listener, found.getParameterTypes()[0].isInstance(this) ? this : null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
