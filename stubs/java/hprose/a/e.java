// Shortened name of the hprose HTTP RPC client: hands on to the served hprose-java HproseHttpClient.
package hprose.a;

import java.io.IOException;

import hprose.client.HproseHttpClient;

public class e extends HproseHttpClient {
    public e(String url) {
        super(url);
    }

    public void a(int timeout) {
        setTimeout(timeout);
    }

    public Object a(String method, Object[] args) throws IOException {
        return invoke(method, args);
    }
}
