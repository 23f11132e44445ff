/*
 * Success step for a config request: caches the Config, then hands it to an optional follow-up.
 */
package com.m5399.sy.sdk;

import com.m5399.sy.data.Cache;
import com.m5399.sy.data.model.Config;

import rx.functions.Action1;

class ConfigAction implements Action1<Object> {
	
	private final Action1 action;
	
	ConfigAction(Action1 action) {
		this.action = action;
	}
	
	@Override
	public void call(Object obj) {
		onNext((Config) obj);
	}
	
	public void onNext(Config config) {
		// Cached first, so the follow-up already sees it.
		Cache.getInstance().put(Cache.Key.CONFIG, config);
		if(action != null)
			action.call(config);
	}
	
}
