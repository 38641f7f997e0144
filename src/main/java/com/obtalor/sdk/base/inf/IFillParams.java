/*
 * Supplies parameters as a JSON object on request.
 */
package com.obtalor.sdk.base.inf;

import org.json.JSONObject;

public interface IFillParams {
    JSONObject getParams();
}
