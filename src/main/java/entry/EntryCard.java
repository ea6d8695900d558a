package entry;

/**
 * The entry card that album.DiscoverClickListener kind 6 dispatches to; nothing in the tree creates
 * one, so the click has no card state to act on.
 */
public class EntryCard {

    public static void onCardClick(EntryCard card) {
    }
}
