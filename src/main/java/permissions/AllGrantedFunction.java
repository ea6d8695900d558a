package permissions;

import java.util.List;

import io.reactivex.functions.Function;
import reactive.Observable2;

/**
 * Emits false if any listed permission is denied, else true. An empty list returns d.a instead.
 */
final class AllGrantedFunction implements Function {
	@SuppressWarnings("unchecked")
	@Override
	public Object apply(Object o) throws Exception {
		List<Permission> ps = (List<Permission>) o;
		if (ps.isEmpty()) return io.reactivex.internal.operators.observable.d.a;
		for (Permission perm : ps) {
			if (!perm.granted) return Observable2.just(false);
		}
		return Observable2.just(true);
	}
}
