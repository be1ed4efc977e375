// Stand-in for the Weex host's JSCallback (no registry serves the Weex SDK): hands a result back to JavaScript.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);
}
