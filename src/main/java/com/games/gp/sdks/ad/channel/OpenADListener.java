/*
 * A callback that receives a single boolean result.
 */
package com.games.gp.sdks.ad.channel;

public interface OpenADListener {
	void onResult(boolean result);
}
