/*
 * Declares the SDK's server endpoints for Retrofit: each method describes one request and returns
 * an RxJava Observable of the server's Response envelope, whose data HttpManager.unwrap extracts
 * or turns into an HttpException. HttpManager.init builds the implementation on the shared client,
 * so every call passes through ParamsInterceptor, which appends game and device query parameters
 * and, for a signed-in user, UserId and ApiToken headers. @FormUrlEncoded methods send their
 * @Field values as a form body.
 */
package com.m5399.sy.data.http;

import com.m5399.sy.data.http.response.Response;
import com.m5399.sy.data.model.Config;
import com.m5399.sy.data.model.FindPwdUser;
import com.m5399.sy.data.model.PayChannel;
import com.m5399.sy.data.model.QaVerify;
import com.m5399.sy.data.model.ReAliPayInfo;
import com.m5399.sy.data.model.ReSftPayInfo;
import com.m5399.sy.data.model.ReWftPayInfo;
import com.m5399.sy.data.model.RegActive;
import com.m5399.sy.data.model.User;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {

	@GET("/sdk/config.api")
	Observable<Response<Config>> getConfig(
			@Query("game_id") String game_id
	);

	/**
	 * Unlike the other paths this one has no leading slash, so Retrofit resolves it against the
	 * base URL's path instead of the host root; with a base URL that has no path, such as the
	 * default in HttpManager, both give the same address.
	 */
	@FormUrlEncoded
	@POST("reg/quick_reg.api")
	Observable<Response<User>> quickRegister(
			@Field("user") String user,
			@Field("password") String password
	);

	@FormUrlEncoded
	@POST("/reg/user.api")
	Observable<Response<User>> register(
			@Field("user") String user,
			@Field("password") String password
	);

	@FormUrlEncoded
	@POST("/login/user.api")
	Observable<Response<User>> loginByUser(
			@Field("user") String user,
			@Field("password") String password
	);

	/**
	 * Takes no fields: the session to refresh is identified only by the UserId and ApiToken
	 * headers ParamsInterceptor adds, which it adds only while AccountManager holds a user.
	 */
	@GET("/user/ref_login.api")
	Observable<Response<User>> refreshLogin();

	@FormUrlEncoded
	@POST("/login/phone.api")
	Observable<Response<User>> loginByPhone(
			@Field("phone") String phone,
			@Field("password") String password
	);

	@FormUrlEncoded
	@POST("/phone/login.api")
	Observable<Response<User>> loginByPhoneCode(
			@Field("phone") String phone,
			@Field("phone_verify_code") String phoneCode
	);

	@FormUrlEncoded
	@POST("/phone/send_code.api")
	Observable<Response<Void>> sendPhoneCode(
			@Field("phone") String phone,
			@Field("user") String user,
			@Field("phone_code_type") int codeType
	);

	@FormUrlEncoded
	@POST("/phone/bind.api")
	Observable<Response<Void>> bindPhone(
			@Field("token") String token,
			@Field("phone") String phone,
			@Field("phone_verify_code") String phoneCode
	);

	@FormUrlEncoded
	@POST("/find_pwd/user.api")
	Observable<Response<FindPwdUser>> findPwdUser(
			@Field("user") String user
	);

	@FormUrlEncoded
	@POST("/find_pwd/question.api")
	Observable<Response<QaVerify>> verifySecurityQuestion(
			@Field("user") String user,
			@Field("answer") String answer
	);

	@FormUrlEncoded
	@POST("/user/bind_qa_safe.api")
	Observable<Response<Void>> bindSecurityQuestion(
			@Field("token") String token,
			@Field("question") String question,
			@Field("answer") String answer
	);

	@FormUrlEncoded
	@POST("/find_pwd/phone.api")
	Observable<Response<QaVerify>> verifyFindPwdPhone(
			@Field("user") String user,
			@Field("phone_verify_code") String phoneCode
	);

	/**
	 * Sends its token as a form field, unlike calls such as changePassword that rely on the
	 * ApiToken header, and returns a User.
	 */
	@FormUrlEncoded
	@POST("/find_pwd/repwd.api")
	Observable<Response<User>> resetPassword(
			@Field("token") String token,
			@Field("user") String user,
			@Field("password") String password
	);

	/**
	 * With Response<Void> the answer lives only in the envelope's code and msg, so the result is
	 * learned by unwrap returning or throwing.
	 */
	@FormUrlEncoded
	@POST("/phone/is_bind.api")
	Observable<Response<Void>> checkPhoneBound(
			@Field("phone") String phone
	);

	@FormUrlEncoded
	@POST("/phone/check_bind.api")
	Observable<Response<QaVerify>> checkPhoneBinding(
			@Field("phone_verify_code") String phoneCode
	);


	@FormUrlEncoded
	@POST("/user/check_qa_safe.api")
	Observable<Response<QaVerify>> checkSecurityAnswer(
			@Field("answer") String answer
	);

	/**
	 * This call and changePassword send no token field; the account is identified only by the
	 * headers ParamsInterceptor adds.
	 */
	@FormUrlEncoded
	@POST("/user/nick_name.api")
	Observable<Response<Void>> updateNickName(
			@Field("name") String name
	);

	@FormUrlEncoded
	@POST("/user/repwd.api")
	Observable<Response<Void>> changePassword(
			@Field("repwd") String newPassword
	);

	/**
	 * The five order-creation calls share the same form fields and differ only in path and in the
	 * type parsed from data: ReAliPayInfo here, ReWftPayInfo for union, wx/4 and qq/4,
	 * ReSftPayInfo for wx/2.
	 */
	@FormUrlEncoded
	@POST("/pay/ali/1.api")
	Observable<Response<ReAliPayInfo>> createAliPayOrder(
			@Field("server_num") String server_num,
			@Field("money") String money,
			@Field("ext") String ext,
			@Field("item_name") String item_name
	);

	@FormUrlEncoded
	@POST("/pay/union/1.api")
	Observable<Response<ReWftPayInfo>> createUnionPayOrder(
			@Field("server_num") String server_num,
			@Field("money") String money,
			@Field("ext") String ext,
			@Field("item_name") String item_name
	);

	@FormUrlEncoded
	@POST("/pay/wx/4.api")
	Observable<Response<ReWftPayInfo>> createWftPayOrder(
			@Field("server_num") String server_num,
			@Field("money") String money,
			@Field("ext") String ext,
			@Field("item_name") String item_name
	);

	@FormUrlEncoded
	@POST("/pay/qq/4.api")
	Observable<Response<ReWftPayInfo>> createQqPayOrder(
			@Field("server_num") String server_num,
			@Field("money") String money,
			@Field("ext") String ext,
			@Field("item_name") String item_name
	);

	@FormUrlEncoded
	@POST("/pay/wx/2.api")
	Observable<Response<ReSftPayInfo>> createWxPayOrder(
			@Field("server_num") String server_num,
			@Field("money") String money,
			@Field("ext") String ext,
			@Field("item_name") String item_name
	);

	/**
	 * Status is reported only through the envelope code; unwrap throws for any code other than 1.
	 */
	@GET("/pay/order_status.api")
	Observable<Response<Void>> getOrderStatus(
			@Query("order") String order
	);

	@GET("/user/online.api")
	Observable<Response<Void>> reportOnline();

	@FormUrlEncoded
	@POST("/reg/active.api")
	Observable<Response<RegActive>> activateRegistration(
			@Field("loc_id") String loc_id
	);

	@GET("/pay/channel.api")
	Observable<Response<PayChannel>> getPayChannels();

	/**
	 * The path contains "report", so ParamsInterceptor rebuilds this URL with its longer device
	 * parameter set.
	 */
	@FormUrlEncoded
	@POST("/sdk/report.api") Observable<Response<Void>> reportSdk(
			@Field("user_id") String userId, @Field("debug") String debug);

}
