/*
 * Checked exception type for decoder failures; it adds no members.
 */
package app.player.error;

public class DecoderException extends Exception {
}
