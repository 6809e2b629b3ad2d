// Stand-in for the plug-in build's ijkplayer factory (ijkplayer-java is not served): hands out a
// player for the plug-in's renderers.
package tv.danmaku.ijk.media.player;

public final class IjkPlayerFactory {
    private IjkPlayerFactory() {
    }

    public static IjkMediaPlayer buildPluginIjkMediaPlayer() {
        IjkMediaPlayer.loadLibrariesOnce(null);
        return new IjkMediaPlayer();
    }
}
