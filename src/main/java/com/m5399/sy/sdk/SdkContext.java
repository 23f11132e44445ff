/*
 * Process-wide static state for the SDK: host activity, game id, payment and game callbacks, and
 * the config polling subscription. UI requests are packed into an Intent with an action code plus
 * an optional int and Bundle and handed to DialogManager. Config and activation requests chain
 * map, thread-switch and subscribe stages built from the small action classes. Call init before
 * any request and onDestroy to clear everything.
 */
package com.m5399.sy.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.m5399.sy.common.utils.RxUtils;
import com.m5399.sy.data.Cache;
import com.m5399.sy.data.AccountManager;
import com.m5399.sy.data.http.HttpManager;
import com.m5399.sy.data.model.Config;
import com.m5399.sy.data.model.RegActive;
import com.m5399.sy.ui.DialogManager;
import com.m5399.sy.ui.floating.FloatingMenuManager;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class SdkContext {
	
	public static Activity activity;
	public static String gameId = null;
	
	public static Payback payback;
	public static Sdk.Callback callback;

    public static boolean hasGoWX = false;

	public static boolean needQuick = false; //需要快速登陆
	
	static Subscription configSubscription;
	
	/**
	 * The game id is kept from the first call; later calls only replace the activity until
	 * onDestroy nulls the id.
	 */
	public static void init(Activity _activity, String _gameId) {
		activity = _activity;
		if(gameId == null)
			gameId = _gameId;
	}
	
	public static void startActivity(int action) {
		Intent intent = new Intent();
		intent.putExtra(SdkKey.KEY_ACTION, action);
		DialogManager.handleIntent(intent);
	}
	
	public static void startActivity(int action, int param) {
		Intent intent = new Intent();
		intent.putExtra(SdkKey.KEY_ACTION, action);
		intent.putExtra(SdkKey.KEY_PARAM, param);
		DialogManager.handleIntent(intent);
	}
	
	public static void startActivity(int action, Bundle bundle) {
		Intent intent = new Intent();
		intent.putExtra(SdkKey.KEY_ACTION, action);
		intent.putExtra(SdkKey.KEY_BUNDLE, bundle);
		DialogManager.handleIntent(intent);
	}
	
	public static void startActivity(int action, int param, Bundle bundle) {
		Intent intent = new Intent();
		intent.putExtra(SdkKey.KEY_ACTION, action);
		intent.putExtra(SdkKey.KEY_PARAM, param);
		intent.putExtra(SdkKey.KEY_BUNDLE, bundle);
		DialogManager.handleIntent(intent);
	}
	
	/**
	 * Logged in means a user object exists with a non-zero id.
	 */
	public static boolean isUserLogin() {
		return AccountManager.getInstance().user != null && AccountManager.getInstance().user.userId != 0;
	}
	
	public static boolean isLogined() {
		return isUserLogin();
	}
	
	/**
	 * Hides the floating menu before the account manager clears the session.
	 */
	public static void logout(boolean active) {
		FloatingMenuManager.hide();
		AccountManager.getInstance().logout(active);
	}
	
	public static void setPayBack(Payback _payback) {
		payback = _payback;
	}
	
	/**
     * 	请求配置
     * @param gameId 游戏id
     * @param onNext 后续执行
     * @param onError 服务器访问失败后后续执行
     */
    public static void refreshConfig(String gameId, Action1<Config> onNext, Action1<Throwable> onError) {
    	// The chain fetches, unwraps the envelope and switches threads. On success it caches and
    	// calls onNext; on error it calls onError and the game callback. Either action may be
    	// null.
    	HttpManager.apiService.getConfig(gameId)
                .map(new ConfigMapper())
                .compose(RxUtils.<Config>mainAsync())
                .subscribe(new ConfigAction(onNext), new ConfigErrorAction(onError));
    }
    
    /**
     * 每5秒请求一次配置，直到配置已缓存
     */
    public static void sureBaseConfig() {
		// Ticks at once, then every 5 seconds, until BaseConfigChecker cancels it after config is
		// cached; a second call overwrites the stored subscription.
		configSubscription = Observable.interval(0, 5, TimeUnit.SECONDS)
				.subscribe(new BaseConfigChecker());
	}
    
    static void registerActive(String gameId) {
    	// Sends the account manager's market value and saves the returned device id; failures go
    	// to the game callback.
    	HttpManager.apiService.activateRegistration(AccountManager.getInstance().getMarket())
        .map(new RegActiveMapper())
        .compose(RxUtils.<RegActive>mainAsync())
        .subscribe(new RegActiveSaver(), new ErrorCallback());
    }
	
	public static void onDestroy() {
		activity = null;
		payback = null;
		
		// Polling stops so no later tick requests config after gameId is cleared.
		if(configSubscription != null)
			configSubscription.unsubscribe();
		configSubscription = null;
		
		gameId = null;
		
		Cache.getInstance().reset();
		callback = null;
	}
	
	public interface Payback {
		public void onPayback();
		public void onPaySuccess();
		public void onPayError();
	}
	
}
