package com.games.gp.sdks.newad;

import com.games.gp.sdks.ad.channel.ChannelType;
import com.games.gp.sdks.ad.models.PushType;

import org.json.JSONObject;

import java.io.Serializable;

public class BiddingItem implements Serializable {
	public String appUnit;
	public String appId;
	public String appKey;
	public PushType type;
	public ChannelType plat;
	/** Not serializable: cleared before the item goes into an Intent, sent beside it as a string. */
	public JSONObject revert;
	/**
	 * true puts the banner at the bottom, false at the top. bgColor is the holder's colour as an
	 * ARGB int.
	 */
	public boolean bottom;
	public int bgColor;
}
