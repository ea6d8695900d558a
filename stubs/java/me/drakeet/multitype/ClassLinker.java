// Stand-in for MultiType 3.x me.drakeet.multitype.ClassLinker (not served): picks the binder class for an item.
package me.drakeet.multitype;

public interface ClassLinker<T> {
    Class<?> index(int position, T t);
}
