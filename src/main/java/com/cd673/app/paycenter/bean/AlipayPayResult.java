/*
 * Holds the resultStatus, result and memo entries of a pay result map, read once in the
 * constructor; a null map, or a missing key, leaves the matching field null.
 */
package com.cd673.app.paycenter.bean;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 返回结果
 */
public class AlipayPayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public AlipayPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResultInfo() {
        return result;
    }
}
