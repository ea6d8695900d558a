package cn.garbevel.lanvabex.album;

/** The shared screen steps (cn.garbevel.lanvabex.Screens) under the name two album tests still import. */
public final class Screens extends cn.garbevel.lanvabex.Screens {
    private Screens() {
    }
}
