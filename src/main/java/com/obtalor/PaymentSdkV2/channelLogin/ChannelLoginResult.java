package com.obtalor.PaymentSdkV2.channelLogin;

/**
 * The channel's sign-in answer: the channel's user name and the channel's extra data (JSON).
 */
public class ChannelLoginResult {
    public boolean isSuccess;
    /**
     * The value handed to the showChannelLogin callback.
     */
    public String username;
    public String msg;
}
