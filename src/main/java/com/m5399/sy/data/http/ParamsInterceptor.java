/*
 * Rewrites every request on the shared OkHttpClient before it is sent: it appends game, device and
 * market query parameters, uses a longer parameter set for URLs mentioning registration, login or
 * reporting, and adds API version, platform and, for a signed-in user, identity headers.
 */
package com.m5399.sy.data.http;

import android.os.Build;

import com.m5399.sy.data.AccountManager;
import com.m5399.sy.sdk.SdkContext;
import com.m5399.sy.sdk.SdkKey;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

class ParamsInterceptor implements Interceptor {

  @Override public okhttp3.Response intercept(Chain chain) throws IOException {

    Request request = chain.request();
    HttpUrl httpUrl = request.url();
    if (httpUrl != null) {
      httpUrl = request.url()
              .newBuilder()
              .addQueryParameter("game_id", SdkContext.gameId)
              .addQueryParameter("device_id", AccountManager.getInstance().getDeviceId())
              .addQueryParameter("loc_id",AccountManager.getInstance().getMarket())
              .build();
      // The test runs on the whole URL, query included, and the second build starts again from the
      // original URL, so it replaces the first parameter set rather than adding to it.
      if(httpUrl.toString().contains("reg") || httpUrl.toString().contains("login") || httpUrl.toString().contains("report")) {
        httpUrl = request.url()
                .newBuilder()
                .addQueryParameter("sdk_vercode", String.valueOf(SdkKey.SDK_VERSION_CODE))
                .addQueryParameter("sdk_version", SdkKey.SDK_VERSION_NAME)
                .addQueryParameter("brand", Build.BRAND)
                .addQueryParameter("os_ver",Build.VERSION.RELEASE)
                .addQueryParameter("game_id", SdkContext.gameId)
                .addQueryParameter("loc_id",AccountManager.getInstance().getMarket())
                .addQueryParameter("device_id", AccountManager.getInstance().getDeviceId())
                .addQueryParameter("device",Build.MODEL)
                .build();
      }
      
    }
    assert httpUrl != null;
    Request.Builder builder = request.newBuilder().url(httpUrl);
    builder.addHeader("ApiVer", "1.4");
    builder.addHeader("OsType", SdkKey.PLATFORM);

    // Only a non-null user gets UserId and ApiToken headers; calls made before login go without
    // them.
    if (AccountManager.getInstance().user != null) {
      builder.addHeader("UserId", String.valueOf(AccountManager.getInstance().user.userId));
      builder.addHeader("ApiToken", AccountManager.getInstance().getToken());
    }
    request = builder.build();
    return chain.proceed(request);
  }
}
