/*
 * Maps any non-abstract UseCase subtype to itself, so the director builds exactly the use case
 * asked for; interfaces, abstract classes and unrelated types get null.
 */
package com.garviza.config.di.modules;

import com.garviza.config.di.ObjectProvider;

import java.lang.reflect.Modifier;

import app.usecase.UseCase;

/**
 * Serves the use cases: every concrete {@link UseCase}.
 */
public class UsecasesProvider implements ObjectProvider {

    @Override
    public Class<?> implementationOf(Class<?> type) {
        if (UseCase.class.isAssignableFrom(type) && !Modifier.isAbstract(type.getModifiers())) {
            return type;
        }
        return null;
    }
}
