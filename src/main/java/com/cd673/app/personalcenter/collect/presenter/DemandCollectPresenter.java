/*
 * Drives the collected-demands screen: loadDemands fetches the list and shows it, and
 * cancelDemands removes a batch of demands from the collection in one request. Both calls wrap the
 * request in showProgress and hideProgress, hiding progress on success and on failure. Failures go
 * on to ResponseHandler's default handling. Request code 0 is used for both because each call gets
 * its own callback.
 */
package com.cd673.app.personalcenter.collect.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.cd673.app.demand.bean.DemandInfo;
import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.collect.CollectUtils;
import com.cd673.app.personalcenter.collect.contract.DemandCollectContract;
import com.cd673.app.personalcenter.collect.api.CollectApi;

import java.util.List;

import zuo.biao.library.util.JsonUtil;

public class DemandCollectPresenter implements DemandCollectContract.DemandCollectPresenter {
    /**
     * One tag shared by both anonymous handlers, so their requests report under the same name.
     */
    private static final String TAG = DemandCollectPresenter.class.getSimpleName();

    private Context context;
    private DemandCollectContract.DemandCollectView view;

    public DemandCollectPresenter(Context context, DemandCollectContract.DemandCollectView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void loadDemands() {
        view.showProgress();
        CollectApi.getDemandCollectList(context, 0, new ResponseHandler(context) {
            @Override
            public String getTag() {
                return DemandCollectPresenter.TAG;
            }

            @Override
            public void onSuccess(int requestCode, String response) {
                view.hideProgress();
                // The body is parsed as a JSON array of DemandInfo items.
                view.showDemands(JsonUtil.parseArray(response, DemandInfo.class));
            }

            @Override
            public void onFailure(int requestCode, int statusCode, String failureMessage) {
                view.hideProgress();
                super.onFailure(requestCode, statusCode, failureMessage);
            }
        });
    }

    @Override
    public void cancelDemands(final List<DemandInfo> demands) {
        // CollectUtils joins the demand numbers of all given demands into one string, which is
        // sent in a single request. If the join is empty, nothing is sent and no progress is
        // shown.
        String demandNums = CollectUtils.joinDemandNums(demands);
        if (!TextUtils.isEmpty(demandNums)) {
            view.showProgress();
            CollectApi.cancelDemandCollect(context, demandNums, 0, new ResponseHandler(context) {
                @Override
                public String getTag() {
                    return DemandCollectPresenter.TAG;
                }

                @Override
                public void onSuccess(int requestCode, String response) {
                    view.hideProgress();
                    // Removes exactly the list the caller passed in, which is why the parameter is
                    // final. The view changes only after the server accepts the cancel.
                    view.removeDemands(demands);
                }

                @Override
                public void onFailure(int requestCode, int statusCode, String failureMessage) {
                    view.hideProgress();
                    super.onFailure(requestCode, statusCode, failureMessage);
                }
            });
        }
    }
}
