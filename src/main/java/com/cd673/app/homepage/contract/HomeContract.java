package com.cd673.app.homepage.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.homepage.beans.HomeDataResult;

/**
 * 首页 契约者,首页业务<br>
 */
public interface HomeContract {

    /*Presenter层接口方法*/
    interface Presenter extends com.cd673.app.base.mvp.Presenter {
        /*加载首页数据*/
        void loadData();
    }

    /*View层接口方法*/
    interface View extends MvpView<Presenter>{
        /*展示首页数据*/
        void showHomeData(HomeDataResult data);
        /*数据加载失败*/
        void onRequestFailed();

    }

}
