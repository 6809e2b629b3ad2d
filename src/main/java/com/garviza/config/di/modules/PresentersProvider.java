/*
 * Maps any non-abstract BasePresenter subtype to itself, so the director builds exactly the
 * presenter class asked for; interfaces, abstract classes and unrelated types get null.
 */
package com.garviza.config.di.modules;

import com.garviza.config.di.ObjectProvider;

import java.lang.reflect.Modifier;

import app.mvp.presenter.BasePresenter;

/**
 * Serves the presenters: every concrete {@link BasePresenter}.
 */
public class PresentersProvider implements ObjectProvider {

    @Override
    public Class<?> implementationOf(Class<?> type) {
        if (BasePresenter.class.isAssignableFrom(type) && !Modifier.isAbstract(type.getModifiers())) {
            return type;
        }
        return null;
    }
}
