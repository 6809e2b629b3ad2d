package com.garviza.config.di;

/**
 * A module of the {@link ObjectDirector}: names the class that it builds for an asked type.
 */
public interface ObjectProvider {

    /**
     * @return the class to build for {@code type}, or null when this module does not serve it
     */
    Class<?> implementationOf(Class<?> type);
}
