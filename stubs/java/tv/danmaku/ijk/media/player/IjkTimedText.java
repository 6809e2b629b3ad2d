// Stand-in for ijkplayer's IjkTimedText (ijkplayer-java is not served): one subtitle text.
package tv.danmaku.ijk.media.player;

public final class IjkTimedText {
    private final String text;

    public IjkTimedText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
