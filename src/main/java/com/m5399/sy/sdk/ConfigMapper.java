/*
 * Map step of the config request, turning the response envelope into its Config payload through
 * HttpManager.unwrap.
 */
package com.m5399.sy.sdk;

import com.m5399.sy.data.http.HttpManager;
import com.m5399.sy.data.http.response.Response;
import com.m5399.sy.data.model.Config;

import rx.functions.Func1;

class ConfigMapper implements Func1<Response<Config>, Config> {
	
	@Override
	public Config call(Response<Config> data) {
		return toConfig(data);
	}
	
	public Config toConfig(Response<Config> data) {
		return HttpManager.unwrap(data);
	}
	
}
