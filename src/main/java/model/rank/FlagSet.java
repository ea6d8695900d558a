/*
 * Fixed set of five flags, each with an int code, an enabled flag and a sticky flag. VALUES holds
 * them in code order 0 to 4, so VALUES[code] gives the flag with that code. Code 1 is the only
 * sticky flag and has no named constant, and ERROR is the only one that is disabled.
 */
package model.rank;

public final class FlagSet {
    public static final FlagSet EMPTY = new FlagSet(0, true, false);
    public static final FlagSet ERROR = new FlagSet(2, false, false);
    public static final FlagSet LOADING;
    public static final FlagSet READY;
    public static final FlagSet[] VALUES;
    public final int code;
    public final boolean enabled;
    public final boolean sticky;

    static {
        FlagSet paused = new FlagSet(3, true, false);
        LOADING = paused;
        FlagSet playing = new FlagSet(4, true, false);
        READY = playing;
        VALUES = new FlagSet[]{EMPTY, new FlagSet(1, true, true), ERROR, paused, playing};
    }

    private FlagSet(int code, boolean enabled, boolean sticky) {
        this.code = code;
        this.enabled = enabled;
        this.sticky = sticky;
    }
}
