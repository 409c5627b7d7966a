// Stand-in for the Alipay SDK (com.alipay.sdk), written for this project: only the members it calls.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays an Alipay order string. The stand-in has no Alipay to hand the order to, so every order
 * stays unpaid: it answers the SDK's "not paid" status 6001, the one Alipay gives when the user
 * leaves the payment.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers the SDK's result map: resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "未支付");
        return result;
    }
}
