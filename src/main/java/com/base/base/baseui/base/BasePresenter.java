/*
 * Base presenter holding the view it drives, given in the constructor.
 */
package com.base.base.baseui.base;

public abstract class BasePresenter<V extends IBaseView> {
    protected V mvpView;

    public BasePresenter(V mvpView) {
        this.mvpView = mvpView;
    }
}
