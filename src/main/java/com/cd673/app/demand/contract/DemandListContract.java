package com.cd673.app.demand.contract;

import android.content.Context;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.common.bean.ShopType;
import com.cd673.app.demand.bean.DemandListResult;
import com.cd673.app.demand.bean.DemandSort;

/**
 * 需求列表
 */
public interface DemandListContract {

    interface Presenter extends com.cd673.app.base.mvp.Presenter {

        /**
         * The Context is passed per call. page is a page number. isRecommend, filterKey, sort and
         * keyWords narrow the request.
         */
        void loadList(Context context, int page, ShopType shopType, boolean isRecommend, String filterKey, DemandSort sort, String keyWords);

    }

    interface View extends MvpView<Presenter> {

        void showList(DemandListResult result);

    }

}
