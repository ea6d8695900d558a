package permissions;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableEmpty;

/**
 * Emits false if any listed permission is denied, else true. An empty list returns
 * ObservableEmpty.INSTANCE instead.
 */
final class AllGrantedFunction implements Function {
	@SuppressWarnings("unchecked")
	@Override
	public Object apply(Object o) throws Exception {
		List<Permission> ps = (List<Permission>) o;
		if (ps.isEmpty()) return ObservableEmpty.INSTANCE;
		for (Permission perm : ps) {
			if (!perm.granted) return Observable.just(false);
		}
		return Observable.just(true);
	}
}
