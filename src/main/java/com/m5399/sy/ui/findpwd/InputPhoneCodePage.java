/*
 * Verifies a code sent to the account's bound phone. init resolves the view ids once and loads the
 * user and user name cached by the account lookup. The get-code button calls sendCode, which asks
 * AccountManager to send a code. The submit button calls submitCode, which sends the typed code to
 * verifyFindPwdPhone. Each request shows a loading indicator that its success or error action
 * dismisses, and a verified code leads to dialog 2001 with the token.
 */
package com.m5399.sy.ui.findpwd;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.m5399.sy.common.utils.Countdown;
import com.m5399.sy.common.utils.MResource;
import com.m5399.sy.common.utils.RxUtils;
import com.m5399.sy.common.utils.UI;
import com.m5399.sy.data.AccountManager;
import com.m5399.sy.data.Cache;
import com.m5399.sy.data.http.HttpManager;
import com.m5399.sy.data.model.FindPwdUser;
import com.m5399.sy.data.model.QaVerify;
import com.m5399.sy.ui.BaseDialog;
import com.m5399.sy.ui.DialogPresenter;

/**
 * 手机密保输入验证码找回密码
 */
public class InputPhoneCodePage extends DialogPresenter implements View.OnClickListener {

    /**
     * Resource ids resolved in init and compared against the clicked view's id in onClick, so init
     * must run before any click is handled.
     */
    private int questionTextId;
    private int submitButtonId;
    private int contactButtonId;
    private int getCodeButtonId;
    private int codeEditId;

    String userName;

    public InputPhoneCodePage(BaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(context, "hd_layout_input_phone_code"));
    }

    @Override
    protected void init() {
        setTitle("找回密码");
        questionTextId = MResource.getId(context, "hd_txt_encrypted_issue");
        submitButtonId = MResource.getId(context, "hd_btn_submit");
        contactButtonId = MResource.getId(context, "hd_btn_contact_kf");
        getCodeButtonId = MResource.getId(context, "hd_btn_get_phone_code");
        codeEditId = MResource.getId(context, "hd_edit_code");

        FindPwdUser user = (FindPwdUser) Cache.getInstance().get(Cache.Key.FIND_PWD_USER);
        userName = (String) Cache.getInstance().get(Cache.Key.FIND_PWD_USER_NAME);
        // Dereferences user.phone, so a FindPwdUser must already be in Cache; its phone text is
        // shown after a fixed label.
        setTextById(questionTextId, "已绑定手机：" + user.phone);
        setClickListeners(this, new Integer[]{submitButtonId, contactButtonId, getCodeButtonId});
    }

    @Override
    public void onClick(View v) {
        // A tap that UI.isFastClick flags is dropped, so none of the three buttons acts on it.
        if (UI.isFastClick()) return;
        if (v.getId() == submitButtonId) {
            submitCode();
        } else if (v.getId() == contactButtonId) {
            showDialogById(2015);
        } else if (v.getId() == getCodeButtonId) {
            sendCode();
        }
    }

    private void submitCode() {
        if (TextUtils.isEmpty(getTextById(codeEditId))) {
            showToast("请输入验证码");
        } else {
            showLoading();
            HttpManager.apiService.verifyFindPwdPhone(userName, getTextById(codeEditId))
                    .map(new PhoneCodeVerifyMapper(this))
                    .compose(RxUtils.<QaVerify>mainAsync())
                    .subscribe(new PhoneCodeSuccessAction(this), new PhoneCodeErrorAction(this));
        }
    }

    private void sendCode() {
        // Clears any earlier code and focuses the field before a new code is requested.
        setTextById(codeEditId, "");
        ((EditText) findView(codeEditId)).requestFocus();
        // The button countdown starts before the request is sent, and neither
        // SendCodeSuccessAction nor SendCodeErrorAction touches it.
        Countdown.start((Button) findView(getCodeButtonId));
        showLoading();
        // The result comes back through the SendCodeSuccessAction and SendCodeErrorAction
        // callbacks rather than an Rx subscription in this class.
        AccountManager.getInstance().loginByCode(null, userName, 3, new SendCodeSuccessAction(this), new SendCodeErrorAction(this));
    }
}
