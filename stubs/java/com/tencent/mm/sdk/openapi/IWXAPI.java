// Stand-in for the WeChat SDK (billing/sign-in, not served under this package): the API handle the code uses.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    boolean registerApp(String appId);

    int getWXAppSupportAPI();
}
