// Replacement for the crash reporter's request parameters (unknown library): the fields posted with each crash log.
package com.crash.handler.core.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams2 {
    public final Map<String, String> params = new LinkedHashMap<String, String>();

    public void put(String key, String value) {
        params.put(key, value);
    }
}
