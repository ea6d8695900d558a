// Stand-in for DKPlayer's player-ijk xyz.doikki.videoplayer.ijk.IjkPlayerFactory (not served): it hands
// on to DKPlayer's own AndroidMediaPlayerFactory (the framework's MediaPlayer); the served player-exo
// needs a newer ExoPlayer than the one the app's code is written for.
package xyz.doikki.videoplayer.ijk;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;

public class IjkPlayerFactory extends AndroidMediaPlayerFactory {
    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }
}
