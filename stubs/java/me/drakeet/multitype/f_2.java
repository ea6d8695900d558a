// Stand-in for MultiType 3.x's MultiTypeAdapter under the short name one build gave it (not served):
// a(class, binder) registers a binder.
package me.drakeet.multitype;

import java.util.List;

public class f_2 extends MultiTypeAdapter {
    public f_2(List<?> items) {
        super(items);
    }

    public <T> void a(Class<? extends T> clazz, ItemViewBinder<T, ?> binder) {
        register(clazz, binder);
    }
}
