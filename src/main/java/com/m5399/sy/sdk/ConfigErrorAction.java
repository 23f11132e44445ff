/*
 * Error step for a config request. It runs the optional caller action, then reports the
 * throwable's message to the game callback with ERROR_SERVER.
 */
package com.m5399.sy.sdk;

import rx.functions.Action1;

class ConfigErrorAction implements Action1 {
	
	private final Action1 action;
	
	ConfigErrorAction(Action1 action) {
		this.action = action;
	}
	
	@Override
	public void call(Object obj) {
		notifyError((Throwable) obj);
	}
	
	public void notifyError(Throwable e) {
		if(action != null)
			action.call(e);
		if(SdkContext.callback != null)
			SdkContext.callback.onError(Sdk.ERROR_SERVER, e.getMessage());
	}
	
}
