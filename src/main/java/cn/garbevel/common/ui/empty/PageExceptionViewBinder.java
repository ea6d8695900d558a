package cn.garbevel.common.ui.empty;

/**
 * Written from its callers (the class was missing; callers also name it binder.*, page.*,
 * itembinder.*): the listeners that a page-error row reports a retry to.
 */
public class PageExceptionViewBinder {

    public interface Callback {
        void onRefresh();
    }

    public interface MultiTypeEventCallback {
        void onRefresh();
    }
}
