/*
 * Schedules repeating online pings on a new Timer and sends each ping as an asynchronous report
 * request.
 */
package com.m5399.sy.sdk;

import com.m5399.sy.common.utils.RxUtils;
import com.m5399.sy.data.Cache;
import com.m5399.sy.data.http.HttpManager;
import com.m5399.sy.data.model.Config;
import com.m5399.sy.data.model.User;

import java.util.Timer;

public class OnlineHelper {
	
	public static void startOnlineTimer() {
        Config sdkConfig = (Config) Cache.getInstance().get(Cache.Key.CONFIG);
        // The interval in seconds comes from the cached config. With no config, no system block or
        // a zero step it is 180. For example, a step of 60 gives a 60000 ms delay and period.
        int onlineSecond = sdkConfig != null && sdkConfig.system != null
                && sdkConfig.system.onlineStep != 0 ? sdkConfig.system.onlineStep : 180;
        Timer timer = new Timer();
        timer.schedule(new OnlineTask(), onlineSecond*1000, onlineSecond*1000);
    }

	protected static void pingOnline(User userInfo) {
		HttpManager.apiService.reportOnline()
	    .compose(RxUtils.mainAsync())
	    .subscribe(new OnlineHandler());
	}

}
