package com.cd673.app.base.mvp;

/**
 * 契约中由Presenter实现的一方
 */
public interface MvpPresenter extends Presenter {

}
