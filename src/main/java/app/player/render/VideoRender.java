/*
 * Renderer contract that StreamDispatcher starts, feeds samples to, and quits.
 */
package app.player.render;

public interface VideoRender {

    String getName();

    void start();

    void quit();

    void enqueue(MediaSample sample);
}
