/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.velravik.sdk.device;

class UnusedPlaceholder {
}
