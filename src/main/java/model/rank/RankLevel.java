/*
 * Fixed levels ranked 0 to 10, each marked open or closed. VALUES holds twelve entries: closed
 * levels at ranks 0, 2, 4, 6, 8 and 10, and open levels at ranks 1, 3, 5, 7, 9 and 10. For ranks
 * up to 10, VALUES[rank] is the closed entry of that rank, or the open one at odd ranks. The open
 * rank-10 entry sits at index 11.
 */
package model.rank;

public final class RankLevel {
    public static final RankLevel NONE = new RankLevel(0, false);
    public static final RankLevel BOUNDED_LOW = new RankLevel(2, false);
    public static final RankLevel PARTIAL = new RankLevel(4, false);
    public static final RankLevel BOUNDED_HIGH = new RankLevel(6, false);
    public static final RankLevel ALL;
    public static final RankLevel[] VALUES;
    public final int rank;
    public final boolean open;

    static {
        RankLevel all = new RankLevel(9, true);
        ALL = all;
        VALUES = new RankLevel[]{NONE, new RankLevel(1, true), BOUNDED_LOW, new RankLevel(3, true), PARTIAL, new RankLevel(5, true), BOUNDED_HIGH, new RankLevel(7, true), new RankLevel(8, false), all, new RankLevel(10, false), new RankLevel(10, true)};
    }

    private RankLevel(int r, boolean isLower) {
        this.rank = r;
        this.open = isLower;
    }

    public final boolean includes(RankLevel other) {
        int otherRank = other.rank;
        int myRank = this.rank;
        // Any strictly higher rank counts as included, whatever the open flags; for example
        // NONE.includes(PARTIAL) is true.
        if (myRank < otherRank) {
            return true;
        }
        // An equal rank counts only when this level is closed or is ALL. BOUNDED_LOW includes
        // itself, but the open rank-3 entry does not include itself.
        return (!this.open || ALL == this) && myRank == otherRank;
    }

    // an open level steps back to the closed level just below it, or to NONE
    public final RankLevel previous() {
        if (!this.open) {
            return this;
        }
        // For the open rank-10 entry this lookup finds ALL, which is open, so that entry steps to
        // NONE. ALL itself steps to the closed rank-8 entry.
        RankLevel candidate = VALUES[this.rank - 1];
        if (candidate.open) {
            return NONE;
        }
        return candidate;
    }
}
