package search;

/**
 * Told by a GuideController whether its guide over the music search page was left out
 * (onSearchPageShown), came up (onSearchPageHidden) or went away (onSearchPageRestored).
 */
public interface SearchPageListener {
    void onSearchPageShown();

    void onSearchPageHidden();

    void onSearchPageRestored();
}
