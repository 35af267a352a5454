// Replacement for xUtils 2 (not served): a failed request of HttpUtils (bad status, or the I/O error).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    public HttpException(String msg) {
        super(msg);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
