// Replacement for xUtils 2 (not served): holds the request method the code names.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        POST
    }
}
