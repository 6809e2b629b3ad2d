/*
 * Contract a view offers presenters: its ComponentProvider and a call to detach them.
 */
package app.mvp.presenter;

import app.components.ComponentProvider;

/**
 * View 层 Root
 */

public interface MvpView {
    void detachPresenters();

    ComponentProvider getComponents();
}
