/*
 * Holds a mutable base address that request URLs are built on.
 */
package com.obtalor.sdk.game.forgeshop.base;

public class BaseUrlConfig {
    /** The game server. */
    public static String baseUrlS = "http://game.payhost.example/";
}
