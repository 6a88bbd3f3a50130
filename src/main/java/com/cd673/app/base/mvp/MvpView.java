/*
 * View side of the pairing, which receives its presenter and shows or hides progress.
 */
package com.cd673.app.base.mvp;

public interface MvpView<T extends Presenter>{

    void setPresenter(T presenter);

    void showProgress();

    void hideProgress();

}
