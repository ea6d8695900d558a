/*
 * Holds app-wide settings as plain static fields with built-in defaults, readable and writable
 * from anywhere through static accessors or, for visible and hasNativePermission, directly.
 * AlbumAction groups the string keys for album actions. Nothing is persisted or synchronized here,
 * so values return to their defaults when the class is loaded again.
 */
package config;

public final class AppSettings {
	private static String storeName = "xng_store";
	/**
	 * Defaults to 100 until setMaxCount changes it.
	 */
	private static int maxCount = 100;
	/**
	 * Starts false, so isEnabled reports false until setEnabled(true) is called.
	 */
	private static boolean enabled = false;
	public static boolean visible = true;
	/**
	 * No initializer, so it is false until assigned.
	 */
	public static boolean hasNativePermission;
	public static class AlbumAction {
		public static final String SET_PRIVATE = "set_private";
		public static final String COPY_REDO = "copy_redo";
		public static final String MODIFY_ALBUM = "modify_album";
		public static final String DOWNLOAD = "download";
		public static final String DELETE = "delete";
		public static final String COPY_URL = "copy_url";
		public static final String RECORDING_ENTRANCE = "mixing";
		public static final String SET_PUBLIC = "set_public";
	}
	public static String getStoreName() {
		return storeName;
	}

	public static int getMaxCount() {
		return maxCount;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static void setStoreName(String storeName) {
		AppSettings.storeName = storeName;
	}

	public static void setMaxCount(int maxCount) {
		AppSettings.maxCount = maxCount;
	}

	public static void setEnabled(boolean enabled) {
		AppSettings.enabled = enabled;
	}


}
