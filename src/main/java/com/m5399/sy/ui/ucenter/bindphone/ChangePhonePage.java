/*
 * Walks the user through verifying the account and then entering a new phone, as sections of one
 * dialog layout. init picks the start: an account with a security question begins in the answer
 * section (step 2), one with only a phone in the bound-phone code section (step 1), and one with
 * neither in new-phone entry (step 3). Each show method toggles section visibility, calls setStep
 * and rebinds the submit button, so submit does whatever the last shown section set. Requests
 * share one pattern: drop fast clicks, check inputs, show loading, then route results to helper
 * actions and failures to errorAction.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.m5399.sy.AppContext;
import com.m5399.sy.common.utils.Countdown;
import com.m5399.sy.common.utils.MResource;
import com.m5399.sy.common.utils.RxUtils;
import com.m5399.sy.common.utils.UI;
import com.m5399.sy.data.AccountManager;
import com.m5399.sy.data.http.HttpManager;
import com.m5399.sy.ui.BaseDialog;
import com.m5399.sy.ui.DialogPresenter;
import com.m5399.sy.ui.WarnDialog;

import rx.functions.Action1;

/**
 * 密保管理，密保问题验证 > 密保问题 >完成手机绑定
 */

public class ChangePhonePage extends DialogPresenter {
    /**
     * Current section, 1 to 4; submitChangeCode reads it to pick the bound-phone fields and code type 4
     * for steps 1 and 2, or the new-phone fields and type 2 otherwise.
     */
    int step;
    /**
     * Sent to changePassword on submit; a null token goes out as an empty string.
     */
    String verifyToken;

    /**
     * All ids below are resolved by resource name in init; twoCodeLayoutId is also read by
     * TwoCodeLineFocusListener to restyle the code field's underline.
     */
    protected int oneCodeLayoutId;
    protected int twoCodeLayoutId;
    private int changeIssueButtonId;
    private int identityPhoneLayoutId;
    private int identityIssueLayoutId;
    private int settingPhoneLayoutId;
    private int changeSuccessTextId;
    private int submitButtonId;
    private int getOneCodeButtonId;
    private int oneCodeEditId;
    private int onePhoneEditId;
    private int encryptedIssueTextId;
    private int twoPhoneEditId;
    private int getTwoCodeButtonId;
    private int twoCodeEditId;
    private int textOneId;
    private int textTwoId;
    private int textThreeId;
    private int identityAnswerEditId;
    /**
     * Created on the first warning and reused after that.
     */
    WarnDialog warnDialog;

    public ChangePhonePage(BaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(context, "hd_layout_change_phone"));
    }

    @Override
    protected void init() {
        changeIssueButtonId = MResource.getId(context, "hd_btn_change_phone_issue");
        identityPhoneLayoutId = MResource.getId(context, "hd_ll_identity_phone");
        identityIssueLayoutId = MResource.getId(context, "hd_ll_identity_issue");
        settingPhoneLayoutId = MResource.getId(context, "hd_ll_setting_phone");
        changeSuccessTextId = MResource.getId(context, "hd_txt_change_success");
        submitButtonId = MResource.getId(context, "hd_btn_submit");
        getOneCodeButtonId = MResource.getId(context, "hd_btn_get_one_phone_code");
        oneCodeEditId = MResource.getId(context, "hd_edit_one_code");
        oneCodeLayoutId = MResource.getId(context, "hd_ll_one_code");
        onePhoneEditId = MResource.getId(context, "hd_edit_one_phone");
        encryptedIssueTextId = MResource.getId(context, "hd_txt_encrypted_issue");
        twoPhoneEditId = MResource.getId(context, "hd_edit_two_phone");
        getTwoCodeButtonId = MResource.getId(context, "hd_btn_get_two_phone_code");
        twoCodeEditId = MResource.getId(context, "hd_edit_two_code");
        twoCodeLayoutId = MResource.getId(context, "hd_ll_two_code");
        textOneId = MResource.getId(context, "hd_txt_one");
        textTwoId = MResource.getId(context, "hd_txt_two");
        textThreeId = MResource.getId(context, "hd_txt_three");
        identityAnswerEditId = MResource.getId(context, "hd_identity_answer");
        setTitle("绑定手机");
        // The question check comes first, so an account with both a question and a phone starts in
        // the answer section.
        if (AccountManager.getInstance().hasSecurityQuestion()) {
            showPhoneVerify();
        } else if (AccountManager.getInstance().hasPhone()) {
            showQuestionVerify();
        } else {
            showSettingPhone();
        }
        findView(changeIssueButtonId).setOnClickListener(new ModeClickListener(this));
    }

    private void addTextWatcher(TextView editView, int buttonId) {
        editView.addTextChangedListener(new StepTextWatcher(this, buttonId));
    }

    /**
     * Step 1 section: shows the stored phone with a prefix in the first phone field and enables
     * the first code button.
     */
    final void showQuestionVerify() {
        setVisibilities(View.VISIBLE, identityPhoneLayoutId, changeIssueButtonId);
        setVisibilities(View.GONE, identityIssueLayoutId, settingPhoneLayoutId, changeSuccessTextId);

        setTextById(submitButtonId, "提交");
        setStep(1);
        setTextById(changeIssueButtonId, "密保问题验证");
        findView(submitButtonId).setOnClickListener(new SubmitPhoneClickListener(this));
        findView(getOneCodeButtonId).setOnClickListener(new SubmitAnswerClickListener(this));
        findView(oneCodeEditId).setOnFocusChangeListener(new OneCodeLineFocusListener(this));
        findView(getOneCodeButtonId).setEnabled(true);
        setTextById(onePhoneEditId, "已绑手机：" + AccountManager.getInstance().user.phone);
    }

    /**
     * Step 2 section: shows the account's stored question and binds submit to
     * EncryptedAnswerClickListener; it sets no code-button listeners.
     */
    final void showPhoneVerify() {
        setVisibilities(View.VISIBLE, identityIssueLayoutId, changeIssueButtonId);
        setVisibilities(View.GONE, identityPhoneLayoutId, settingPhoneLayoutId, changeSuccessTextId);

        setTextById(submitButtonId, "提交");
        setTextById(changeIssueButtonId, "密保手机验证");


        setStep(2);
        setTextById(encryptedIssueTextId, AccountManager.getInstance().user.question);
        findView(submitButtonId).setOnClickListener(new EncryptedAnswerClickListener(this));
    }

    /**
     * Step 3 section: the watcher on the new-phone field is given the second code button's id, and
     * both submit and code buttons are rebound here.
     */
    final void showSettingPhone() {
        setVisibilities(View.VISIBLE, settingPhoneLayoutId);
        setVisibilities(View.GONE, identityIssueLayoutId, identityPhoneLayoutId, changeIssueButtonId, changeSuccessTextId);

        setTextById(submitButtonId, "提交");
        setStep(3);
        addTextWatcher((TextView) findView(twoPhoneEditId), getTwoCodeButtonId);
        findView(submitButtonId).setOnClickListener(new SendCodeClickListener(this));
        findView(getTwoCodeButtonId).setOnClickListener(new SubmitCodeClickListener(this));
        findView(twoCodeEditId).setOnFocusChangeListener(new TwoCodeLineFocusListener(this));
    }

    /**
     * Step 4 end state: only the success text stays visible, and submit, relabelled, closes the
     * page through onBack.
     */
    final void showChangeSuccess() {
        setVisibilities(View.VISIBLE, changeSuccessTextId);
        setVisibilities(View.GONE, identityIssueLayoutId, identityPhoneLayoutId, changeIssueButtonId, settingPhoneLayoutId);

        setTextById(submitButtonId, "确认");
        setStep(4);
        findView(submitButtonId).setOnClickListener(new ChangePhoneConfirmClickListener(this));
    }

    /**
     * Reached from VerifyResponseAction on code 1 or from the warning's Continue button; uses
     * whatever is in the new-phone and code fields, and errorAction clears loading on failure.
     */
    final void submitPhoneChange() {
        // 提交更改
        showLoading();
        AccountManager.getInstance().changePassword(verifyToken == null ? "" : verifyToken, getTextById(twoPhoneEditId),
                getTextById(twoCodeEditId), new RefreshAction(this), errorAction);


    }

    /**
     * Labels light up cumulatively: step 1 or 2 enables only the first, step 3 the first two, step
     * 4 all three. The second and third label texts switch between change and setting strings by
     * whether the account already has a phone.
     */
    private void setStep(int step) {
        this.step = step;
        findView(textOneId).setEnabled(step == 1 || step == 2 || step == 3 || step == 4);
        findView(textTwoId).setEnabled(step == 3 || step == 4);
        findView(textThreeId).setEnabled(step == 4);
        //换成绑定、修改
        setTextById(textTwoId, context.getString(AccountManager.getInstance().hasPhone() ? MResource.getStringId(context, "hd_change_phone") : MResource.getStringId(context, "hd_setting_phone")));
        setTextById(textThreeId, context.getString(AccountManager.getInstance().hasPhone() ? MResource.getStringId(context, "hd_change_ok") : MResource.getStringId(context, "hd_setting_ok")));
    }

    void submitChangeCode(View v) {
        // A fast click returns at once, so rapid taps do not send duplicate code requests.
        if (UI.isFastClick()) {
            return;
        }
        // 发送验证码
        int editId = step == 2 || step == 1 ? oneCodeEditId : twoCodeEditId;
        // Example: in step 1 the code goes to user.phone, the first code field is cleared and
        // focused, and type 4 is requested; in step 3 it goes to the typed new phone with type 2.
        int buttonId = step == 2 || step == 1 ? getOneCodeButtonId : getTwoCodeButtonId;
        String phone = step == 2 || step == 1 ? AccountManager.getInstance().user.phone : getTextById(twoPhoneEditId);

        // Cleared before the empty-phone check, so even a rejected request wipes any code typed
        // earlier.
        setTextById(editId, "");
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空！");
        } else {
            Countdown.start((Button) findView(buttonId));
            showLoading();
            ((EditText) findView(editId)).requestFocus();
            AccountManager.getInstance().loginByCode(phone, null, step == 2 || step == 1 ? 4 : 2, new SendCodeSuccessAction(this), errorAction);
        }
    }

    /**
     * Requires both the new phone and the code, then asks the server to check the phone; the
     * response either submits or raises the warning first, and a failure only hides loading.
     */
    void sendPhoneCode(View v) {
        if (UI.isFastClick()) {
            return;
        }

        if (TextUtils.isEmpty(getTextById(twoPhoneEditId))) {
            showToast("请输入手机号");
        } else if (TextUtils.isEmpty(getTextById(twoCodeEditId))) {
            showToast("请输入验证码");
        } else {
            //验证手机号
            showLoading();
            HttpManager.apiService.checkPhoneBound(getTextById(twoPhoneEditId)).compose(RxUtils.mainAsync())
                    .subscribe(new VerifyResponseAction(this), new HideLoadingErrorAction(this));

        }
    }

    /**
     * One WarnDialog is kept, and its buttons and message are set again on every call; it is built
     * on AppContext.context.
     */
    void showErrorDialog(String message) {
        if (warnDialog == null) {
            warnDialog = new WarnDialog(AppContext.context);
        }

        warnDialog.setRightButton("继续", new ContinueClickListener(this))
                .setLeftButton("放弃", new CancelClickListener(this))
                .setMessage(message).show();
    }

    /**
     * Checks the code sent to the bound phone; the server reply is mapped by PhoneVerifyMapper and
     * handed to PhoneTokenAction.
     */
    void submitPhoneCode(View v) {
        if (UI.isFastClick()) {
            return;
        }

        if (TextUtils.isEmpty(getTextById(oneCodeEditId))) {
            showToast("请输入验证码");
        } else {
            showLoading();
            HttpManager.apiService.checkPhoneBinding(getTextById(oneCodeEditId)).map(new PhoneVerifyMapper(this))
                    .compose(RxUtils.mainAsync())
                    .subscribe(new PhoneTokenAction(this), errorAction);
        }
    }

    /**
     * Same flow as submitPhoneCode for the security answer, using QaVerifyMapper and QaTokenAction.
     */
    void submitEncryptedAnswer(View v) {
        if (UI.isFastClick()) {
            return;
        }

        if (TextUtils.isEmpty(getTextById(identityAnswerEditId))) {
            showToast("请输入答案");
        } else {
            showLoading();
            HttpManager.apiService.checkSecurityAnswer(getTextById(identityAnswerEditId))
                    .map(new QaVerifyMapper(this))
                    .compose(RxUtils.mainAsync())
                    .subscribe(new QaTokenAction(this), errorAction);
        }
    }

    /**
     * Shared failure handler for every request here except checkPhoneBound, which uses
     * HideLoadingErrorAction.
     */
    public Action1<Throwable> errorAction = new ErrorAction(this);
}
