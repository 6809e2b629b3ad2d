/*
 * Draws a texture over the whole viewport: fixed quad corners and texture coordinates live in
 * direct buffers and go to ShaderProgram with an identity position matrix, so the caller's texture
 * matrix is the only per-frame input.
 */
package app.gles;

import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws a texture over the whole viewport.
 */
public class FrameRenderer {
    /**
     * Corners in triangle-strip order (bottom-left, bottom-right, top-left, top-right), matching
     * TEX_COORDS corner for corner.
     */
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    private static final float[] IDENTITY = new float[16];

    static {
        Matrix.setIdentityM(IDENTITY, 0);
    }

    private final FloatBuffer vertices = floats(VERTICES);
    private final FloatBuffer texCoords = floats(TEX_COORDS);
    private ShaderProgram program;

    public FrameRenderer(ShaderProgram program) {
        this.program = program;
    }

    private static FloatBuffer floats(float[] values) {
        // Four bytes per float in native order, as GL reads vertex data from native memory;
        // position(0) rewinds after the put.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    public int createTextureObject() {
        return program.createTextureObject();
    }

    public void drawFrame(int textureId, float[] texMatrix) {
        program.draw(IDENTITY, vertices, 4, texMatrix, texCoords, textureId);
    }

    /**
     * @param doEglCleanup whether the GL program is deleted too, which needs the context current
     */
    public void release(boolean doEglCleanup) {
        if (program != null) {
            if (doEglCleanup) {
                program.release();
            }
            // Nulled whether or not the GL program was deleted, so a second release does nothing.
            program = null;
        }
    }
}
