/*
 * Exposes the shared NaturalOrderComparators.INSTANCE as a raw Comparator. Every call returns that
 * same object.
 */
package comparators;

import java.util.Comparator;

import org.jetbrains.annotations.NotNull;

public final class ComparatorProvider extends BaseSortHelper {

    @NotNull
    public static Comparator comparator() {
        return NaturalOrderComparators.INSTANCE;
    }
}
