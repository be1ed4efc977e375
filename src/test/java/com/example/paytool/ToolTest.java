/*
 * Tests the pay module against CPCNPay, which answers wxPay with a broadcast and zhifuBaoPay
 * through runOnUiThread. Each call gets its own list-backed callback, so a list's size shows how
 * many answers that callback received. Idling the main looper delivers the queued broadcast
 * answers.
 */
package com.example.paytool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToolTest {
    private final Tool tool = new Tool();

    @Before
    public void setUp() {
        tool.mWXSDKInstance = new WXSDKInstance(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /**
     * Appends every answer so the tests can count how many reach each callback.
     */
    private static JSCallback into(final List<Object> results) {
        return new JSCallback() {
            @Override
            public void invoke(Object data) {
                results.add(data);
            }
        };
    }

    @Test
    public void wxPayAnswerReachesOnlyTheLatestCallback() {
        List<Object> first = new ArrayList<>();
        tool.wxPay("prepay=1", into(first));
        ShadowLooper.idleMainLooper();
        assertEquals(1, first.size());
        assertEquals("-2", ((JSONObject) first.get(0)).getString("code"));

        List<Object> second = new ArrayList<>();
        tool.wxPay("prepay=2", into(second));
        ShadowLooper.idleMainLooper();
        // The second answer must reach only the second callback; the first list still holds
        // exactly one entry.
        assertEquals(1, first.size());
        assertEquals(1, second.size());
    }

    @Test
    public void zhifuBaoPayAnswersWithTheSdkStatus() {
        List<Object> results = new ArrayList<>();
        tool.zhifuBaoPay("order=1", into(results));
        // The list is read without idling the looper, so this test relies on the Alipay answer
        // arriving synchronously; runOnUiThread runs at once when called on the main thread.
        assertEquals("6001", ((JSONObject) results.get(0)).getString("code"));
    }

    @Test
    public void emptyPayStrIsRefusedByBoth() {
        List<Object> results = new ArrayList<>();
        tool.wxPay("", into(results));
        tool.zhifuBaoPay("", into(results));
        ShadowLooper.idleMainLooper();
        // Each of the two calls answers exactly once.
        assertEquals(2, results.size());
        for (Object result : results) {
            assertEquals("0", ((JSONObject) result).getString("code"));
            assertTrue(((JSONObject) result).getString("msg").contains("缺少必要参数"));
        }
    }
}
