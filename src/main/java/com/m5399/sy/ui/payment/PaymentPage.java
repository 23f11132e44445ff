/*
 * Shows a payment dialog whose buttons appear only for the channels cached under
 * Cache.Key.PAY_CHANNEL, and starts an order request for the button the user picks. Each request
 * goes through HttpManager.apiService, then a mapper that unwraps the response, then three Rx
 * actions for result, error and completion; every one of these holds a reference back to this
 * page. A result action writes the server's order number into orderNo and then hands off to Pay,
 * the H5 pay plugin or an in-dialog WebView. When onPayback runs, the page may query the stored
 * order and report through payCallback.
 */
package com.m5399.sy.ui.payment;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.m5399.sy.common.utils.MResource;
import com.m5399.sy.common.utils.RxUtils;
import com.m5399.sy.data.Cache;
import com.m5399.sy.data.http.HttpManager;
import com.m5399.sy.data.http.response.Response;
import com.m5399.sy.data.model.PayChannel;
import com.m5399.sy.data.model.PayInfo;
import com.m5399.sy.data.model.ReWftPayInfo;
import com.m5399.sy.sdk.Sdk;
import com.m5399.sy.sdk.SdkContext;
import com.m5399.sy.sdk.SdkKey;
import com.m5399.sy.ui.BaseDialog;
import com.m5399.sy.ui.DialogPresenter;
import com.switfpass.pay.MainApplication;

import java.util.Timer;

import rx.Observable;

import tac.lib.pay.Pay;

public class PaymentPage extends DialogPresenter implements SdkContext.Payback {
    /**
     * These button ids are package-visible so PayButtonClickListener can match a clicked view
     * against them. All of them are resolved in init.
     */
    int weixinButtonId;
    int alipayButtonId;
    int unionButtonId;
    int baiduButtonId;
    int qqButtonId;
    private int weixinLineId;
    private int alipayLineId;
    private int unionLineId;
    private int baiduLineId;
    private int qqLineId;
    private int nameViewId;
    private int valueViewId;
    /**
     * Set from the KEY_PAY_INFO argument in init. Every order request reads serverNum, money, ext
     * and itemname from it, so it must be non-null before any pay button is clicked.
     */
    PayInfo payInfo;
    /**
     * Written by each result action once the server returns an order. onPayback queries it and
     * PayCallback reports it, so it stays unset until an order request succeeds.
     */
    String orderNo;
    /**
     * Created by loadPayUrl and cancelled and cleared by onPayback.
     */
    private Timer timer;
    WebView webView;

    /**
     * The single result handler for this page. It is given to Pay.init, and onPaySuccess and
     * QueryResultAction also call it directly.
     */
    Pay.Callback payCallback = new PayCallback(this);

    public PaymentPage(BaseDialog dialog){
        super(dialog);
        setContentView(MResource.getLayoutId(context, "hd_layout_payment"));
        // Registers this page with SdkContext as its Payback, so onPayback, onPaySuccess and
        // onPayError can reach it.
        SdkContext.setPayBack(this);
    }

    @Override
    protected void init() {
        nameViewId = MResource.getId(context, "hd_txt_pay_name");
        valueViewId = MResource.getId(context, "hd_txt_pay_value");
        weixinButtonId = MResource.getId(context, "hd_btn_pay_weixin");
        alipayButtonId = MResource.getId(context, "hd_btn_pay_alipay");
        unionButtonId = MResource.getId(context, "hd_btn_pay_union");
        baiduButtonId = MResource.getId(context, "hd_btn_pay_baidu");
        qqButtonId = MResource.getId(context, "hd_btn_pay_qq");
        alipayLineId = MResource.getId(context, "line_alipay");
        weixinLineId = MResource.getId(context, "line_weixin");
        unionLineId = MResource.getId(context, "line_union");
        qqLineId = MResource.getId(context, "line_qq");
        baiduLineId = MResource.getId(context, "line_baidu");
        // 下标为渠道id减1
        Integer[] buttonIds = { alipayButtonId, weixinButtonId, unionButtonId,
                baiduButtonId, qqButtonId };
        Integer[] lineIds = { alipayLineId, weixinLineId, unionLineId,
                baiduLineId, qqLineId };
        // Every button and line starts hidden and only cached channels are shown below. A missing
        // or empty channel list therefore leaves no pay button visible.
        setVisibilities(View.GONE, buttonIds);
        setVisibilities(View.GONE, lineIds);
        setTitle("支付中心");

        PayChannel pc = (PayChannel) Cache.getInstance().get(Cache.Key.PAY_CHANNEL);
        if( getArguments() != null ){
            payInfo = (PayInfo) getArguments().getSerializable(SdkKey.KEY_PAY_INFO);
        }
        if( pc != null && pc.channel.size() > 0 ){
            for( PayChannel.Channel c : pc.channel ){
                // The channel id picks the array index. Id 1 shows alipay, 2 weixin, 3 union, 4
                // baidu and 5 qq. An id outside 1..5 throws ArrayIndexOutOfBoundsException.
                setVisibilities(View.VISIBLE, new Integer[]{ buttonIds[c.id - 1] });
                setVisibilities(View.VISIBLE, new Integer[]{ lineIds[c.id - 1] });
                // The tag holds the channel number that PayButtonClickListener reads back. For
                // example, weixin tagged 4 goes to WAP pay and tagged 2 goes to payBySft. A
                // channel of 0 leaves the tag unset.
                if( c.channel != 0 ){
                    findView(buttonIds[c.id - 1]).setTag(c.channel);
                }
            }
        }

        // Without pay info, the name and value views keep their layout text.
        if( payInfo != null ){
            setTextById(nameViewId, payInfo.itemname);
            // The amount is money concatenated with 元.
            setTextById(valueViewId, payInfo.money + "元");
        }
        // All five buttons share one listener, which dispatches on the view id.
        setClickListeners(
                new PayButtonClickListener(this),
                new Integer[]{ weixinButtonId, alipayButtonId, unionButtonId, baiduButtonId,
                qqButtonId });

        // 初始化支付sdk
        Pay.init(payCallback);
    }


    // 渠道4为微信WAP支付，渠道2为网页支付
    final void onWeixinClick(int channel){
        // Any channel value other than 4 or 2 makes the click do nothing.
        if (channel == 4) {
            payWap(MainApplication.PAY_WX_WAP);
        } else if (channel == 2) {
            payBySft();
        }
    }
    final void onQqClick(int channel){
        // The channel argument is ignored, so qq always uses the WAP trade type.
        payByQqWap();
    }
    final void payByAlipay(int channel) {
        // Loading stays up until DismissLoadingAction runs on completion or AliPayErrorAction runs
        // on error. RxJava 1 never calls onCompleted after onError, which is why each error action
        // dismisses loading itself.
        showLoading();
        // The server number and amount are sent as strings. The same four fields form every order
        // request on this page.
        HttpManager.apiService.createAliPayOrder(
                String.valueOf(payInfo.serverNum),
                String.valueOf(payInfo.money),
                payInfo.ext,
                payInfo.itemname)
                .map(new AliPayInfoMapper(this))
                .compose(RxUtils.mainAsync())
                .subscribe(new AliPayAction(this), new AliPayErrorAction(this), new DismissLoadingAction(this));
    }
    final void payByUnion(int channel) {
        showLoading();
        // Follows the same pattern as alipay, but here the result is a token that WftUnpayAction
        // passes to Pay.unpay.
        HttpManager.apiService.createUnionPayOrder(
                String.valueOf(payInfo.serverNum),
                String.valueOf(payInfo.money),
                payInfo.ext,
                payInfo.itemname)
                .map(new WftPayInfoMapper(this))
                .compose(RxUtils.mainAsync())
                .subscribe(new WftUnpayAction(this), new WftUnpayErrorAction(this), new UnpayDismissLoadingAction(this));
    }



    private void payByQqWap(){
        payWap(MainApplication.PAY_QQ_WAP);
    }

    private void payWap(String tradeType){
        showLoading();
        Observable<Response<ReWftPayInfo>> o = null;
        // Only the qq and weixin WAP types create a request. Any other tradeType leaves o null,
        // and no request is sent.
        if( TextUtils.equals(tradeType, MainApplication.PAY_QQ_WAP) ) {
            o = HttpManager.apiService.createQqPayOrder(
                    String.valueOf(payInfo.serverNum),
                    String.valueOf(payInfo.money),
                    payInfo.ext,
                    payInfo.itemname);
        }else if( TextUtils.equals(tradeType, MainApplication.PAY_WX_WAP) ) {
            o = HttpManager.apiService.createWftPayOrder(
                    String.valueOf(payInfo.serverNum),
                    String.valueOf(payInfo.money),
                    payInfo.ext,
                    payInfo.itemname);
        }
        if( o != null ) {
            o.map(new WapPayInfoMapper(this))
                    .compose(RxUtils.mainAsync())
                    .subscribe(new WapPayAction(this, tradeType), new WapPayErrorAction(this), new WapDismissLoadingAction(this));
        }
    }

    private void payBySft(){
        showLoading();
        // The result carries a URL and a POST body, which SftPayAction loads through loadPayUrl.
        HttpManager.apiService.createWxPayOrder(
                String.valueOf(payInfo.serverNum),
                String.valueOf(payInfo.money),
                payInfo.ext,
                payInfo.itemname)
                .map(new SftPayInfoMapper(this))
                .compose(RxUtils.mainAsync())
                .subscribe(new SftPayAction(this), new SftPayErrorAction(this), new SftDismissLoadingAction(this));
    }

    public void loadPayUrl(String url, String post){
        showLoading();
        // Clears hasGoWX before loading. PayTimeoutTask acts only if the flag is still false when
        // it fires, and onPayback queries the order only if the flag is true.
        SdkContext.hasGoWX = false;
        webView=new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PayWebViewClient(this));
        // getBytes() encodes the POST body with the platform default charset.
        webView.postUrl(url, post.getBytes());

        if( timer != null ){
            timer.cancel();
        }
        timer = new Timer();
        // A one-shot 15000 ms timeout, which onPayback cancels if it runs first.
        timer.schedule(new PayTimeoutTask(this), 15000);
    }

    /**
     * 判断是否需要查询订单结果
     */
    @Override
    public void onPayback(){
        // Cancelling here stops a pending timeout from firing after onPayback has run.
        if( timer != null ){
            timer.cancel();
            timer = null;
        }
        dismissLoading();
        // Queries only when hasGoWX is set and an order number exists. The flag is reset first, so
        // a repeated onPayback does not query again unless the flag is set once more.
        if( SdkContext.hasGoWX && !TextUtils.isEmpty(orderNo) ){
            SdkContext.hasGoWX = false;
            showLoadingWithText("正在查询订单结果，请稍后");
            HttpManager.apiService.getOrderStatus(orderNo)
                    .map(new QueryResultMapper(this))
                    .compose(RxUtils.mainAsync())
                    .subscribe(new QueryResultAction(this), new QueryErrorAction(this), new QueryDismissLoadingAction(this));
        }
    }
    @Override
    public void onPaySuccess(){
        // Routes platform success into the same path used by Pay results and by order queries.
        if( payCallback != null ){
            payCallback.onSucceed();
        }
    }
    @Override
    public void onPayError() {
        // Reports code 202 with an empty message, while the Rx error actions pass the throwable
        // message.
        SdkContext.callback.onError(Sdk.ERROR_PAYMENT_FAILURE, "");
    }
}
