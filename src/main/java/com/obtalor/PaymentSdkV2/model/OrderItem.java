package com.obtalor.PaymentSdkV2.model;

/**
 * An order the payment server made for a pay.
 */
public class OrderItem {
    /**
     * Empty when the server gave no order; startPay then answers 101 and never calls pay.
     */
    public String orderId;
}
