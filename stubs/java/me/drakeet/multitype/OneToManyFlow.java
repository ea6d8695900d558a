// Stand-in for MultiType 3.x me.drakeet.multitype.OneToManyFlow (not served): one item class, several binders.
package me.drakeet.multitype;

public interface OneToManyFlow<T> {
    OneToManyEndpoint<T> to(ItemViewBinder<T, ?>... binders);
}
