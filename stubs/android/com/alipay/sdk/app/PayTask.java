// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (the SDK and the Alipay client are not available here).
// It never takes money: payV2 answers "not paid" (resultStatus 6001). Only a test may set resultStatus to "9000".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** resultStatus that payV2 answers; "6001" = the payment was not completed. */
    public static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** Returns the result map with keys resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // Unlike the real PayTask, nothing is launched or sent; orderInfo and showLoading are
        // ignored.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "9000".equals(resultStatus) ? "" : "未完成支付");
        return result;
    }
}
