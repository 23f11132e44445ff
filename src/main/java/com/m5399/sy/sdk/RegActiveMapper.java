/*
 * Map step of the activation request, unwrapping the response envelope into its RegActive payload
 * via HttpManager.unwrap.
 */
package com.m5399.sy.sdk;

import com.m5399.sy.data.http.HttpManager;
import com.m5399.sy.data.http.response.Response;
import com.m5399.sy.data.model.RegActive;

import rx.functions.Func1;

class RegActiveMapper implements Func1<Response<RegActive>, RegActive> {

	@Override
	public RegActive call(Response<RegActive> data) {
		return toRegActive(data);
	}
	
	public RegActive toRegActive(Response<RegActive> data) {
		return HttpManager.unwrap(data);
	}
	
}
