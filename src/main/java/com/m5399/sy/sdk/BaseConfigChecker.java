/*
 * Interval tick handler that keeps fetching configuration until one is cached, then cancels the
 * polling subscription.
 */
package com.m5399.sy.sdk;

import android.text.TextUtils;

import com.m5399.sy.data.Cache;
import com.m5399.sy.data.AccountManager;

import rx.functions.Action1;

class BaseConfigChecker implements Action1 {

	@Override
	public void call(Object obj) {
		checkConfig((Long) obj);
	}
	
	/**
	 * The tick value is ignored. With no cached config, it first requests activation when no
	 * device id is stored, then asks for config, and the next tick rechecks.
	 */
	public void checkConfig(Long tick) {
		Object config = Cache.getInstance().get(Cache.Key.CONFIG);
		if(config == null) {
			if(TextUtils.isEmpty(AccountManager.getInstance().getDeviceId())) {
				SdkContext.registerActive(SdkContext.gameId);
			}
			SdkContext.refreshConfig(SdkContext.gameId, null, null);
		}
		else {
			if(SdkContext.configSubscription != null)
				SdkContext.configSubscription.unsubscribe();
		}
	}
	
}
