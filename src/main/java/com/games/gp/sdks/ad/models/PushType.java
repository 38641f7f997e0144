/*
 * Ad formats a BiddingItem can request, checked by BaseBid.load through hasType.
 */
package com.games.gp.sdks.ad.models;

public enum PushType {
	AD, Video, OpenAD, NativeTemplate, Banner
}
