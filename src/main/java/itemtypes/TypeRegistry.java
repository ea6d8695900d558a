package itemtypes;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Keeps registered classes together with their binders and linkers, sharing one index.
 */
public final class TypeRegistry {

	/**
	 * classes, binders and linkers are parallel lists. Entry i in each belongs to the same
	 * registration.
	 */
	@NonNull
	private final ArrayList<Class<?>> classes;

	@NonNull
	private final ArrayList<me.drakeet.multitype.ItemViewBinder<?, ?>> binders;

	@NonNull
	private final ArrayList<Linker<?>> linkers;

	public TypeRegistry() {
		classes = new ArrayList<>();
		binders = new ArrayList<>();
		linkers = new ArrayList<>();
	}

	/**
	 * Returns the index of the class, else of the first registered supertype, else -1.
	 */
	public final int indexOf(@NonNull Class<?> clazz) {
		ArrayList<Class<?>> classes = this.classes;
		int index = classes.indexOf(clazz);
		if (index != -1) {
			return index;
		}

		// An exact match wins first. Otherwise registration order decides among several matching
		// supertypes.
		for (int i = 0; i < classes.size(); i++) {
			Class<?> eachClass = classes.get(i);
			if (eachClass.isAssignableFrom(clazz)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * @see #indexOf(Class) to get the index.
	 */
	@NonNull
	public final me.drakeet.multitype.ItemViewBinder<?, ?> getBinder(int index) {
		// Passing -1 from indexOf, or any other out-of-range index, throws
		// IndexOutOfBoundsException.
		return binders.get(index);
	}

	/**
	 * @see #indexOf(Class) to get the index.
	 */
	@NonNull
	public final Linker<?> getLinker(int index) {
		return linkers.get(index);
	}

	/**
	 * Registers a type along with its binder and linker.
	 */
	public final <T> void register(@NonNull Class<? extends T> clazz, @NonNull me.drakeet.multitype.ItemViewBinder<T, ?> binder,
			@NonNull Linker<T> linker) {
		if (clazz == null) {
			throw new NullPointerException();
		}
		if (binder == null) {
			throw new NullPointerException();
		}
		// All three lists grow together to keep indices aligned. A class may be registered twice,
		// and indexOf returns the earlier entry.
		classes.add(clazz);
		binders.add(binder);
		linkers.add(linker);
	}

	/**
	 * Removes every registration of the exact class.
	 *
	 * @return true if anything was removed
	 */
	public final boolean unregister(@NonNull Class<?> clazz) {
		ArrayList<Class<?>> classes = this.classes;
		boolean ret = false;
		// Looks up again after each removal because removing shifts later indices. All three lists
		// lose the same index to stay aligned.
		for (int index = classes.indexOf(clazz); index != -1; index = classes.indexOf(clazz)) {
			classes.remove(index);
			binders.remove(index);
			linkers.remove(index);
			ret = true;
		}
		return ret;
	}
}
