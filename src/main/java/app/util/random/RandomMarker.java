/*
 * Marker interface with no members, implemented by RandomSource.
 */
package app.util.random;

public interface RandomMarker {

}
