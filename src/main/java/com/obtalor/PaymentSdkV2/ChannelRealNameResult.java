package com.obtalor.PaymentSdkV2;

/**
 * The channel's real-name answer: whether the player is real-named, and the age the game uses.
 */
public class ChannelRealNameResult {
    /**
     * The value handed to the getRealNameResult and showChannelRealName callbacks.
     */
    public boolean isSuccess;
    public int age;
}
