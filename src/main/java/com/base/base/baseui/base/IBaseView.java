/*
 * Contract a view offers presenters: progress on and off, error text.
 */
package com.base.base.baseui.base;

public interface IBaseView {
    void showProgress();

    void hideProgress();

    void showError(String msg);
}
