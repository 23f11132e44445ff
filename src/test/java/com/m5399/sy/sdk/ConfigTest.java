/*
 * Checks that onDestroy unsubscribes the config polling that sureBaseConfig starts on an empty
 * cache, and that a config error arriving afterwards is handled quietly.
 */
package com.m5399.sy.sdk;

import static org.junit.Assert.assertTrue;

import com.m5399.sy.SdkTestBase;
import com.m5399.sy.data.Cache;

import org.junit.Test;

import rx.Subscription;

public class ConfigTest extends SdkTestBase {

    @Test
    public void destroyStopsAskingForTheConfigAndALateFailureIsQuiet() throws Exception {
        Cache.getInstance().reset();
        SdkContext.sureBaseConfig(); // polls until a config is cached
        Subscription polling = SdkContext.configSubscription;
        SdkContext.onDestroy();
        assertTrue(polling.isUnsubscribed());
        // No assertion here: the test passes as long as this call, with a null argument after
        // destroy, does not throw.
        new ConfigErrorAction(null).call(new Exception("config request failed"));
    }
}
