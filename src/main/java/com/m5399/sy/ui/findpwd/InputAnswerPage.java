/*
 * Checks the answer to the account's security question. init reads the user and user name that the
 * account lookup stored in Cache and shows the question. submit sends the name and the typed
 * answer to verifySecurityQuestion, and QaVerifyMapper unwraps the reply. AnswerSuccessAction or
 * AnswerErrorAction then clears the loading indicator and either opens dialog 2001 with the
 * returned token or reports the error.
 */
package com.m5399.sy.ui.findpwd;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.m5399.sy.common.utils.MResource;
import com.m5399.sy.common.utils.RxUtils;
import com.m5399.sy.data.Cache;
import com.m5399.sy.data.http.HttpManager;
import com.m5399.sy.data.model.FindPwdUser;
import com.m5399.sy.data.model.QaVerify;
import com.m5399.sy.ui.BaseDialog;
import com.m5399.sy.ui.DialogPresenter;

/**
 * 密保问题答案验证
 */
public class InputAnswerPage extends DialogPresenter implements View.OnClickListener {
    /**
     * Package-private so AnswerSuccessAction can put it into the arguments of the next dialog.
     */
    String userName;

    public InputAnswerPage(BaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(context, "hd_layout_input_answer"));
    }

    @Override
    protected void init() {
        setTitle("找回密码");
        FindPwdUser user = (FindPwdUser) Cache.getInstance().get(Cache.Key.FIND_PWD_USER);
        userName = (String) Cache.getInstance().get(Cache.Key.FIND_PWD_USER_NAME);
        // Reads user.question directly, so a FindPwdUser must already be in Cache when this page
        // initializes.
        setTextById(MResource.getId(context, "hd_txt_encrypted_issue"), user.question);
        setClickListeners(this, new Integer[]{
                MResource.getId(context, "hd_btn_submit"),
                MResource.getId(context, "hd_btn_contact_kf")});
    }

    @Override
    public void onClick(View v) {
        // Unlike the other pages, this handler does not consult UI.isFastClick before dispatching.
        if (v.getId() == MResource.getId(context, "hd_btn_submit")) {
            submit();
        } else if (v.getId() == MResource.getId(context, "hd_btn_contact_kf")) {
            showDialogById(2015);
        }
    }

    private void submit() {
        // An empty answer shows the hd_input_answer string as a toast and sends nothing. Otherwise
        // the field is read a second time to build the request.
        if (TextUtils.isEmpty(getTextById(MResource.getId(context, "hd_edit_answer")))) {
            showToast(context.getString(MResource.getStringId(context, "hd_input_answer")));
        } else {
            showLoading();
            HttpManager.apiService.verifySecurityQuestion(userName, getTextById(MResource.getId(context, "hd_edit_answer")))
                    .map(new QaVerifyMapper(this))
                    .compose(RxUtils.<QaVerify>mainAsync())
                    .subscribe(new AnswerSuccessAction(this), new AnswerErrorAction(this));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        showSoftInput((EditText) findView(MResource.getId(context, "hd_edit_answer")));
    }

    @Override
    public void onDestory() {
        super.onDestory();
    }
}
