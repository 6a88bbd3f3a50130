/*
 * Activity opened by the WeChat client after a payment. It passes its intent to the WeChat API,
 * which calls back onReq or onResp, and then finishes at once.
 */
package com.cd673.app.wxapi;

import com.cd673.app.base.BaseActivity;
import com.cd673.app.paycenter.util.PayCenterUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调页, 微信客户端支付后打开
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    public void initView() {
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * Every response posts the same event; resp itself is never inspected.
     */
    @Override
    public void onResp(BaseResp resp) {
        // 支付结果由订阅者向服务器查询(check-pay)
        EventBus.getDefault().post(new PayCenterUtil());
    }
}
