/*
 * Customer service page that shows a phone button and a QQ group entry taken from the cached
 * Config, with click listeners that call back into it. init stores the config in the shared field
 * that dialPhone and QqGroupClickListener later read, so init must run before either click.
 * showOnlineService opens a browser link: a signed login URL for logged-in users, or a guest URL
 * otherwise.
 */
package com.m5399.sy.ui.ucenter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.m5399.sy.common.utils.Encrypt;
import com.m5399.sy.common.utils.Intents;
import com.m5399.sy.common.utils.MResource;
import com.m5399.sy.common.utils.UI;
import com.m5399.sy.data.AccountManager;
import com.m5399.sy.data.Cache;
import com.m5399.sy.data.model.Config;
import com.m5399.sy.sdk.SdkContext;
import com.m5399.sy.ui.BaseDialog;
import com.m5399.sy.ui.DialogPresenter;

public class CustomerServicePage extends DialogPresenter {
    /**
     * Set by init from the cache, then read by dialPhone and QqGroupClickListener.
     */
    Config config;

    public CustomerServicePage(BaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(context, "hd_layout_kf"));
    }

    @Override
    protected void init() {
        setTitle("客服中心");
        
        config = (Config)Cache.getInstance().get(Cache.Key.CONFIG);
        
        findView(MResource.getId(context, "hd_btn_kf_online")).setOnClickListener(new KfOnlineClickListener(this));
        findView(MResource.getId(context, "hd_btn_kf_tell")).setOnClickListener(new KfTellClickListener(this));
        
        // An empty phone number hides the phone button entirely rather than showing a label with
        // no number.
        if (TextUtils.isEmpty(config.service.tel)) {
            setVisibilities(View.GONE, MResource.getId(context, "hd_btn_kf_tell"));
        } else {
            setTextById(MResource.getId(context, "hd_btn_kf_tell"), "客服电话："+config.service.tel);
        }
        
        // The QQ row and its divider line are shown or hidden together, and the row's text is the
        // group name.
        if (config.service.qqGroup != null && !TextUtils.isEmpty(config.service.qqGroup.name)) {
            setVisibilities(View.VISIBLE, MResource.getId(context, "hd_layout_qq"), MResource.getId(context, "hd_line_qq"));
            setTextById(MResource.getId(context, "hd_layout_qq"), config.service.qqGroup.name);
        } else {
            setVisibilities(View.GONE, MResource.getId(context, "hd_layout_qq"), MResource.getId(context, "hd_line_qq"));
        }
        // The listener is attached even when the row is hidden; it checks qqGroup again on each
        // click.
        findView(MResource.getId(context, "hd_layout_qq")).setOnClickListener(new QqGroupClickListener(this));
    }

    void dialPhone(View v) {
        try {
            Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + config.service.tel));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            dialog.activity.startActivity(i);
        } catch (ActivityNotFoundException ex) {
            UI.showToast(context, "您的设备不支持拨打电话，请使用其他方式联系客服！");
        }
    }
    
    /***********************在线客服  ***********************/
    public void showOnlineService() {
        String url;
        // Re-reads the cache instead of using the field, so a missing config gives a toast rather
        // than opening a link.
        Config config = (Config)Cache.getInstance().get(Cache.Key.CONFIG);
        if (config == null) {
            showToast("未获取到配置文件，请重新打开游戏再试");
        } else {
            // For logged-in users the result always contains "?", so the empty check below only
            // matters for the guest URL.
            url = SdkContext.isUserLogin() ? config.url.oauth + "?" + buildSignedUrl(config.url.kfOnline) : config.url.kfGuestOnline;
            if (TextUtils.isEmpty(url)) {
                showToast("暂不支持匿名用户联系在线客服，请通过电话联系");
                return;
            }
            dialog.activity.startActivity(Intents.openLink(url));
        }
    }

    /**
     * Builds the query parameters user_id, time in seconds, sign and url. sign is the MD5 of
     * userId, token and time joined as text: userId 42, token "abc" and time 1000 give
     * md5("42abc1000").
     */
    private String buildSignedUrl(String url) {
        long time = System.currentTimeMillis() / 1000;
        int userId = AccountManager.getInstance().user.userId;
        String userToken = AccountManager.getInstance().getToken();
        StringBuffer sb = new StringBuffer();
        
        sb.append("user_id=").append(userId);
        sb.append("&time=").append(time);
        sb.append("&sign=").append(Encrypt.md5(userId+userToken+time));
        sb.append("&url=").append(url);
        
        return sb.toString();
    }
}
