/*
 * Immutable result for one permission. equals and hashCode compare name, granted and the rationale
 * flag together, and toString prints all three fields.
 */
package permissions;

public final class Permission {
	public final String name;
	public final boolean granted;
	public final boolean shouldShowRequestPermissionRationale;

	public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
		this.name = name;
		this.granted = granted;
		this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
	}

	@Override public boolean equals(Object o) {
		if (this == o) return true;
		// Exact class match, so subclasses never equal a Permission.
		if (o == null || o.getClass() != Permission.class) return false;
		Permission that = (Permission) o;
		if (granted != that.granted) return false;
		if (shouldShowRequestPermissionRationale != that.shouldShowRequestPermissionRationale) return false;
		return name.equals(that.name);
	}

	@Override public int hashCode() {
		int result = name.hashCode();
		// Example: with name hash h, granted true and rationale false, the result is (31*h + 1)*31
		// + 0 = 961*h + 31.
		result = 31 * result + (granted ? 1 : 0);
		result = 31 * result + (shouldShowRequestPermissionRationale ? 1 : 0);
		return result;
	}

	@Override public String toString() {
		return "Permission{" +
				"name='" + name + '\'' +
				", granted=" + granted +
				", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale +
				'}';
	}
}
