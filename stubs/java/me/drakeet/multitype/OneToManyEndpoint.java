// Stand-in for MultiType 3.x me.drakeet.multitype.OneToManyEndpoint (not served).
package me.drakeet.multitype;

public interface OneToManyEndpoint<T> {
    void withClassLinker(ClassLinker<T> linker);
}
