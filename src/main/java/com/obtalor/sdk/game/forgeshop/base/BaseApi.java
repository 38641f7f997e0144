package com.obtalor.sdk.game.forgeshop.base;

/** Base of the account APIs. */
public class BaseApi {
}
