// Stand-in for the Weex host's WXSDKInstance (no registry serves the Weex SDK): the page instance made on a Context.
package com.taobao.weex;

import android.content.Context;

public class WXSDKInstance {
    private final Context context;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
