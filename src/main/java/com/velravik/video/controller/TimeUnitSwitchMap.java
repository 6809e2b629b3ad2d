/*
 * Declares an empty package-private class with no members.
 */
package com.velravik.video.controller;

class TimeUnitSwitchMap {
}
