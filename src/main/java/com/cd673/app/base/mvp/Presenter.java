/*
 * Minimal presenter contract with a single attach step and no detach.
 */
package com.cd673.app.base.mvp;

public interface Presenter {


    void attach();

}
