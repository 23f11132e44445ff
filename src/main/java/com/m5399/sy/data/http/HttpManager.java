/*
 * Holds the SDK's process-wide networking objects: one lazily built OkHttpClient, with a disk
 * cache, ParamsInterceptor and a custom TLS setup, backs both the Retrofit ApiService and the
 * Picasso image loader. init must run before apiService is used.
 */
package com.m5399.sy.data.http;

import android.content.Context;

import com.m5399.sy.data.http.response.Response;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager {

	public static ApiService apiService;
	public static OkHttpClient okHttpClient;
	public static Picasso picasso;

	public static void init(Context context) {
		// The base URL comes from the sdk.api.url system property, falling back to the built-in
		// default.
		apiService = new Retrofit.Builder()
				.baseUrl(System.getProperty("sdk.api.url", "https://api.example"))
				.client(getHttpClient(context))
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.build()
				.create(ApiService.class);
	}

	private static OkHttpClient getHttpClient(Context context) {
		// Built once and reused, so the first caller's Context decides the cache directory.
		if (okHttpClient == null) {
			File cacheDir = new File(context.getCacheDir(), "hd_http_responses");
			// 10 * 1024 * 1024 = 10,485,760 bytes of response cache.
			Cache cache = new Cache(cacheDir, 10 * 1024 * 1024);

			OkHttpClient.Builder builder =
					new OkHttpClient.Builder().cache(cache)
							.addInterceptor(new ParamsInterceptor())
							.readTimeout(10000, TimeUnit.MILLISECONDS);
			builder.sslSocketFactory(createSslContext().getSocketFactory(), new SdkTrustManager());
			okHttpClient = builder.build();
		}
		return okHttpClient;
	}

	/**
	 * Success is code 1 only; any other code throws, and code 100 also forces a logout inside
	 * HttpException.
	 */
	public static <T> T unwrap(Response<T> response) {
		if (response.getCode() != 1) {
			throw new HttpException(response.getCode(), response.getMsg());
		}
		return response.getData();
	}

	public static SSLContext createSslContext() {
		SSLContext sc = null;
		try {
			sc = SSLContext.getInstance("TLS");
			sc.init(null, new TrustManager[] { new SdkTrustManager() }, new SecureRandom());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (KeyManagementException e) {
			e.printStackTrace();
		}
		return sc;

	}

	public static Picasso getPicasso(Context context) {
		if (picasso == null) {
			picasso = new Picasso.Builder(context).downloader(new CacheDownloader(getHttpClient(context))).build();
		}
		return picasso;
	}
}
