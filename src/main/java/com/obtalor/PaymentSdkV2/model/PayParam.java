package com.obtalor.PaymentSdkV2.model;

/**
 * The charge the game pays for: its price (yuan), index and name; platId is the channel's product id
 * when the charge has one, isSubscribeCharge marks a subscription.
 */
public class PayParam {
    public double price;
    public int chargeIndex;
    public String chargeName;
    /**
     * null when absent. JSONObject.put with null drops plat_id from the order body.
     */
    public String platId;
    public boolean isSubscribeCharge;
}
