package prefs;

/** The app's key-value settings, the same as analytics.Analytics. */
public final class Preferences extends analytics.Analytics {
}
