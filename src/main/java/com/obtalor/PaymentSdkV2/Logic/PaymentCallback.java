package com.obtalor.PaymentSdkV2.Logic;

/**
 * The answer of a pay: 100 paid, 101 not paid.
 */
public interface PaymentCallback {
    /**
     * When the order fails, startPay passes the order server's raw reply as data, empty if none
     * came.
     */
    void onCallback(int code, String msg, String data);
}
