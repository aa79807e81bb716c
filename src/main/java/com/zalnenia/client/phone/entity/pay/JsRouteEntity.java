/*
 * Holds one public string field, with no behaviour or validation.
 */
package com.zalnenia.client.phone.entity.pay;

public class JsRouteEntity {
    public String url;      // route address
}
