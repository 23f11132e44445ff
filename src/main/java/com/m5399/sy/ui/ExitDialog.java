/*
 * Exit-confirmation dialog. The no-exit button only dismisses it. The exit button clears the
 * logged-in user, reports a logout to the SDK callback, dismisses the dialog and finishes the host
 * activity. A banner pager shows the cached config's logout adverts; AdvertClickListener reads the
 * adverts list when a banner is tapped, and page changes go to a PageChangeListener.
 */
package com.m5399.sy.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.m5399.sy.common.utils.MResource;
import com.m5399.sy.data.AccountManager;
import com.m5399.sy.data.Cache;
import com.m5399.sy.data.model.Config;
import com.m5399.sy.sdk.SdkContext;
import com.m5399.sy.ui.adapter.BannerAdapter;
import com.m5399.sy.ui.view.BannerView;

import java.util.ArrayList;
import java.util.List;

public class ExitDialog extends BaseDialog implements DialogInterface.OnCancelListener, DialogInterface.OnKeyListener, View.OnClickListener {

    /**
     * Stays null unless the config has logout adverts. It is package-visible so
     * AdvertClickListener can read it.
     */
    List<Config.AdvertInfo> adverts;
    private int noExitButtonId;
    private int exitButtonId;
    private int bannerViewId;
    private View.OnClickListener bannerClickListener = new AdvertClickListener(this);

    public ExitDialog(Activity activity) {
        super(activity);
        // View ids are resolved by name through MResource, then looked up with findViewById once
        // the layout is set.
        noExitButtonId = MResource.getId(activity, "hd_btn_no_exit");
        exitButtonId = MResource.getId(activity, "hd_btn_exit");
        bannerViewId = MResource.getId(activity, "hd_exit_banner");
        setContentView(MResource.getLayoutId(activity, "hd_layout_exit"));
        // Outside taps do not close the dialog. onCancel does nothing, and onKey returns false, so
        // keys keep their default handling.
        setCanceledOnTouchOutside(false);
        setOnCancelListener(this);
        setOnKeyListener(this);
        findViewById(exitButtonId).setOnClickListener(this);
        findViewById(noExitButtonId).setOnClickListener(this);
        initBanner();
    }

    private void initBanner() {
        BannerView vpAdvert = (BannerView) findViewById(bannerViewId);
        vpAdvert.setOnPageChangeListener(new PageChangeListener(this));
        Config config = ((Config) Cache.getInstance().get(Cache.Key.CONFIG));
        // The adapter is set only when config, advert and logout are all present; otherwise the
        // banner gets no adapter.
        if (config != null && config.advert != null && config.advert.logout != null) {
            adverts = new ArrayList<>();
            adverts.addAll(config.advert.logout);
            BannerAdapter adapter = new BannerAdapter(adverts, bannerClickListener);
            vpAdvert.setAdapter(adapter);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == noExitButtonId) {
            dismiss();
        }
        if (v.getId() == exitButtonId) {
            logout();
        }
    }

    private void logout() {
        // The user is cleared and the callback told before the dialog and the host activity close.
        AccountManager.getInstance().user = null;
        SdkContext.callback.onLogout(false);
        dismiss();
        SdkContext.activity.finish();
    }
}
