/*
 * Presents the user's published demands: each action shows progress and fires a ReleaseApi request
 * with this object as the response handler, tagged by a request code. onSuccess hides progress and
 * uses that code to pick the view callback, parsing the list response into ReleaseDemandBean
 * items. onFailure hides progress and leaves the rest to ResponseHandler.
 */
package com.cd673.app.personalcenter.release.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.release.ReleaseApi;
import com.cd673.app.personalcenter.release.bean.ReleaseDemandBean;
import com.cd673.app.personalcenter.release.contract.ReleaseDemandContract;

import zuo.biao.library.util.JsonUtil;

/**
 * 我的发布需求
 */
public class DemandPresenterImpl extends ResponseHandler implements ReleaseDemandContract.ReleaseDemandPresenter {

    /**
     * The API echoes these request codes back as what; they only need to differ from each other
     * within this handler.
     */
    private static final int REQUEST_DEMAND_LIST = 0x10;
    private static final int REQUEST_DEMAND_CLOSE = 0x11;
    private static final int REQUEST_DEMAND_DELETE = 0x12;

    public static final String TAG = DemandPresenterImpl.class.getSimpleName();
    private ReleaseDemandContract.ReleaseDemandView view;

    // ==================================== 构造方法 ====================================

    public DemandPresenterImpl(Context context, ReleaseDemandContract.ReleaseDemandView view) {
        super(context);
        this.view = view;
    }

    /**
     * Left empty because this presenter needs no setup when attached.
     */
    @Override
    public void attach() {

    }

    @Override
    public void loadDemands() {
        view.showProgress();
        ReleaseApi.getMyDemand(context, REQUEST_DEMAND_LIST, this);
    }

    @Override
    public void closeDemand(ReleaseDemandBean demand) {
        // A null demand sends nothing and leaves progress hidden.
        if (demand == null) {
            return;
        }

        view.showProgress();
        ReleaseApi.closeDemand(context, demand.demand_num, REQUEST_DEMAND_CLOSE, this);
    }

    @Override
    public void deleteDemand(ReleaseDemandBean demand) {
        if (demand == null) {
            return;
        }

        view.showProgress();
        ReleaseApi.deleteDemand(context, demand.demand_num, REQUEST_DEMAND_DELETE, this);
    }

    @Override
    public void onSuccess(int what, String result) {
        // Progress is hidden before the switch, so an unexpected code still clears it but calls no
        // view method.
        view.hideProgress();
        switch (what) {
            case REQUEST_DEMAND_LIST:  // 获取需求
                view.showList(JsonUtil.parseArray(result, ReleaseDemandBean.class));
                break;
            case REQUEST_DEMAND_CLOSE:  // 关闭、删除需求
                view.onDemandClosed();
                break;
            case REQUEST_DEMAND_DELETE:
                view.onDemandDeleted();
                break;
        }
    }

    @Override
    public void onFailure(int what, int result, String error) {
        // Hides progress first, then passes the failure to the superclass.
        view.hideProgress();
        super.onFailure(what, result, error);
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
