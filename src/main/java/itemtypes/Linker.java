package itemtypes;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * Picks a non-negative index for the given item.
 *
 * @param <T> the item type
 */
public interface Linker<T> {
	/**
	 * The returned index must be zero or greater, as the annotation declares.
	 */
	@IntRange(from = 0)
	int index(@NonNull T t);
}
