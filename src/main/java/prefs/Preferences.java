package prefs;

/** Stands in for the missing prefs.Preferences: the app's key-value settings, analytics.Analytics. */
public final class Preferences extends analytics.Analytics {
}
