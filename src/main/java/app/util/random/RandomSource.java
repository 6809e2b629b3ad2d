/*
 * Gives subclasses integers from a fresh Random passed through Math.abs.
 */
package app.util.random;

import java.util.Random;

public class RandomSource implements RandomMarker {
    protected int nextAbsInt() {
        return Math.abs(new Random().nextInt());
    }
}
