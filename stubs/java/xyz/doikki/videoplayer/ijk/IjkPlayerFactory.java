// Stand-in for DKPlayer's player-ijk xyz.doikki.videoplayer.ijk.IjkPlayerFactory (not served): it hands
// on to the served player-exo ExoMediaPlayerFactory.
package xyz.doikki.videoplayer.ijk;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

public class IjkPlayerFactory extends ExoMediaPlayerFactory {
    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }
}
