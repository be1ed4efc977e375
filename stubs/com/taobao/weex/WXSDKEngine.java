// Stand-in for the Weex host's WXSDKEngine (no registry serves the Weex SDK): only the module base that the modules extend.
package com.taobao.weex;

public class WXSDKEngine {

    /** A module that the host creates and hands its instance through mWXSDKInstance. */
    public abstract static class DestroyableModule {
        public WXSDKInstance mWXSDKInstance;

        public abstract void destroy();
    }
}
