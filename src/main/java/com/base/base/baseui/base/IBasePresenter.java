/*
 * Callbacks a presenter exposes for errors and host lifecycle steps.
 */
package com.base.base.baseui.base;

public interface IBasePresenter {
    void onError(String message);

    void resume();

    void pause();

    void stop();

    void destroy();
}
