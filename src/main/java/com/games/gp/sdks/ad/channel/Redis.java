/*
 * Holds objects under string keys in one static map; getKey gives null for a key never set.
 */
package com.games.gp.sdks.ad.channel;

import java.util.HashMap;

/** Process-wide key to object cache. */
public class Redis {
	private static final HashMap<String, Object> cache = new HashMap<>();

	public static void setKey(String key, Object value) {
		cache.put(key, value);
	}

	public static Object getKey(String key) {
		return cache.get(key);
	}
}
