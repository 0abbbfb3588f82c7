package com.taltetra.www.function.alipay;

import java.util.Map;

/**
 * The result map of PayTask.payV2 read by key: "resultStatus" (e.g. "9000" paid, "6001" cancelled)
 * and "result" (the signed response to verify).
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
