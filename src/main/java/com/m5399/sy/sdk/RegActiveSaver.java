/*
 * Success step of the activation request, handing the RegActive reply to the account manager for
 * saving.
 */
package com.m5399.sy.sdk;

import com.m5399.sy.data.AccountManager;
import com.m5399.sy.data.model.RegActive;

import rx.functions.Action1;

class RegActiveSaver implements Action1<Object> {
	
	@Override
	public void call(Object obj) {
		onNext((RegActive) obj);
	}
	
	public void onNext(RegActive regActive) {
		AccountManager.getInstance().saveActive(regActive);
	}
	
}
