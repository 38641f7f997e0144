/*
 * The ad channels a BiddingItem's plat field can name.
 */
package com.games.gp.sdks.ad.channel;

public enum ChannelType {
	huaweiad, vivo
}
