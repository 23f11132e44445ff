/*
 * Forwards a stream error's message to the game callback, if one is set, as ERROR_SERVER.
 */
package com.m5399.sy.sdk;

import rx.functions.Action1;

class ErrorCallback implements Action1 {
	
	@Override
	public void call(Object obj) {
		notifyError((Throwable) obj);
	}
	
	public void notifyError(Throwable e) {
		if(SdkContext.callback != null)
			SdkContext.callback.onError(Sdk.ERROR_SERVER, e.getMessage());
	}
	
}
