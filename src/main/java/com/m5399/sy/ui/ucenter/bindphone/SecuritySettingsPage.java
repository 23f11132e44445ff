/*
 * Dialog page that verifies the user's identity and then sets or changes the account's security
 * question. init picks the starting mode from AccountManager: question verification if a question
 * exists, otherwise phone-code verification if a phone is bound, otherwise direct question
 * setting. Each show*Mode method toggles the layout sections and rebinds the shared submit button
 * to that mode's listener. switchStep records the mode in currentMode as 1 for phone, 2 for
 * question, 3 for setting and 4 for done. A successful verification stores a server token, which
 * submitIssueAnswer later sends along with the new question and answer.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.m5399.sy.common.utils.Countdown;
import com.m5399.sy.common.utils.MResource;
import com.m5399.sy.common.utils.RxUtils;
import com.m5399.sy.common.utils.UI;
import com.m5399.sy.data.AccountManager;
import com.m5399.sy.data.http.HttpManager;
import com.m5399.sy.data.model.QaVerify;
import com.m5399.sy.ui.BaseDialog;
import com.m5399.sy.ui.DialogPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

public class SecuritySettingsPage extends DialogPresenter {
    /**
     * Set only by switchStep to 1 (phone verification), 2 (question verification), 3 (question
     * setting) or 4 (success). ModeSwitchClickListener and sendPhoneCode read it.
     */
    int currentMode;
    /**
     * Created on the first entry to setting mode and reused on later entries.
     */
    QuestionDropDown questionPicker;
    /**
     * Verification token saved by PhoneTokenSetter or IssueTokenSetter. It stays null when setting
     * mode is reached directly from init, and submitIssueAnswer then sends an empty string
     * instead.
     */
    String token;

    private int changePhoneButtonId;
    private int issueIdentityLayoutId;
    private int phoneIdentityLayoutId;
    private int submitButtonId;
    private int getPhoneCodeButtonId;
    private int phoneCodeEditId;
    private int settingIssueLayoutId;
    private int changeSuccessTextId;
    /**
     * Package-visible so EditLineFocusListener can change this underline container's background.
     */
    int codeLayoutId;
    private int phoneEditId;
    private int oneEncryptedIssueTextId;
    int twoEncryptedIssueTextId;
    private int questionListButtonId;
    private int stepOneTextId;
    private int stepTwoTextId;
    private int stepThreeTextId;
    private int twoIdentityAnswerId;
    private int oneIdentityAnswerId;
    /**
     * Loaded once from the question array resource and kept for later entries into setting mode.
     */
    private List<String> questionList;

    public SecuritySettingsPage(BaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(context, "hd_layout_change_issue"));
    }

    @Override
    protected void init() {
        // Ids are resolved by name at runtime through MResource, so the layout's view names must
        // match these strings.
        changePhoneButtonId = MResource.getId(context, "hd_btn_change_phone_issue");
        phoneIdentityLayoutId = MResource.getId(context, "hd_ll_identity_phone");
        issueIdentityLayoutId = MResource.getId(context, "hd_ll_identity_issue");
        settingIssueLayoutId = MResource.getId(context, "hd_ll_setting_issue");
        changeSuccessTextId = MResource.getId(context, "hd_txt_change_success");
        submitButtonId = MResource.getId(context, "hd_btn_submit");
        getPhoneCodeButtonId = MResource.getId(context, "hd_btn_get_one_phone_code");
        phoneCodeEditId = MResource.getId(context, "hd_edit_one_code");
        codeLayoutId = MResource.getId(context, "hd_ll_code");
        phoneEditId = MResource.getId(context, "hd_edit_one_phone");
        oneEncryptedIssueTextId = MResource.getId(context, "hd_txt_one_encrypted_issue");
        questionListButtonId = MResource.getId(context, "hd_account_login_btn_question_list");
        twoEncryptedIssueTextId = MResource.getId(context, "hd_txt_two_encrypted_issue");
        stepOneTextId = MResource.getId(context, "hd_txt_one");
        stepTwoTextId = MResource.getId(context, "hd_txt_two");
        stepThreeTextId = MResource.getId(context, "hd_txt_three");
        twoIdentityAnswerId = MResource.getId(context, "hd_two_identity_answer");
        oneIdentityAnswerId = MResource.getId(context, "hd_one_identity_answer");

        setTitle("设置密保");
        // When both a question and a phone are bound, the question check comes first and wins.
        if (AccountManager.getInstance().hasSecurityQuestion()) {
            showEncryptedIssueMode();
        } else if (AccountManager.getInstance().hasPhone()) {
            showEncryptedPhoneMode();
        } else {
            showSettingIssueMode();
        }
        // The switch button is visible only in the two verification modes; its listener flips
        // between them.
        findView(changePhoneButtonId).setOnClickListener(new ModeSwitchClickListener(this));
    }

    final void showEncryptedPhoneMode() {
        // Phone verification mode reuses the phone field to display the bound number, and binds
        // submit to submitPhoneCode.
        setVisibilities(View.VISIBLE, phoneIdentityLayoutId, changePhoneButtonId);
        setVisibilities(View.GONE, issueIdentityLayoutId, settingIssueLayoutId, changeSuccessTextId);
        setTextById(submitButtonId, "提交");
        switchStep(1);
        setTextById(changePhoneButtonId, "密保问题验证");
        findView(submitButtonId).setOnClickListener(new SettingsSubmitPhoneClickListener(this));
        findView(getPhoneCodeButtonId).setOnClickListener(new SettingsSendCodeClickListener(this));
        findView(phoneCodeEditId).setOnFocusChangeListener(new EditLineFocusListener(this));
        // Re-enables the code button each time this mode is shown.
        findView(getPhoneCodeButtonId).setEnabled(true);
        setTextById(phoneEditId, "已绑手机：" + AccountManager.getInstance().user.phone);
    }

    final void showEncryptedIssueMode() {
        // Question verification mode shows the stored question and binds submit to
        // submitEncryptedAnswer.
        setVisibilities(View.VISIBLE, issueIdentityLayoutId, changePhoneButtonId);
        setVisibilities(View.GONE, phoneIdentityLayoutId, settingIssueLayoutId, changeSuccessTextId);
        setTextById(submitButtonId, "提交");
        switchStep(2);
        setTextById(changePhoneButtonId, "密保手机验证");
        setTextById(oneEncryptedIssueTextId, AccountManager.getInstance().user.question);
        findView(submitButtonId).setOnClickListener(new SettingsEncryptedAnswerClickListener(this));
    }

    final void showSettingIssueMode() {
        // Setting mode hides the switch button, so from here the page cannot go back to either
        // verification mode.
        setVisibilities(View.VISIBLE, settingIssueLayoutId);
        setVisibilities(View.GONE, issueIdentityLayoutId, phoneIdentityLayoutId,
                changePhoneButtonId, changeSuccessTextId);
        setTextById(submitButtonId, "提交");
        switchStep(3);
        findView(submitButtonId).setOnClickListener(new ForwardClickListener(this));
        findView(twoEncryptedIssueTextId).setOnClickListener(new ActionClickListener(this));
        // The picker wraps the checkbox once; creating a second one would attach another click
        // listener to the same checkbox.
        if (questionPicker == null) {
            questionPicker = new QuestionDropDown((CheckBox) findView(questionListButtonId), new ResultTextCallback(this));
        }
        if (questionList == null) {
            questionList = new ArrayList<String>(Arrays.asList(context.getResources()
                    .getStringArray(MResource.getArrayId(context, "hd_list_question"))));
        }
        // With clear set to true and a non-empty list, updateVisibility passes the first question
        // to ResultTextCallback, so every entry resets the choice to the first question.
        questionPicker.setItems(questionList);
        questionPicker.updateVisibility(true);
    }

    final void showChangeSuccess() {
        // Final state: the submit button becomes a confirm button that closes the page through
        // onBack.
        setVisibilities(View.VISIBLE, changeSuccessTextId);
        setVisibilities(View.GONE, issueIdentityLayoutId, phoneIdentityLayoutId,
                changePhoneButtonId, settingIssueLayoutId);
        setTextById(submitButtonId, "确认");
        switchStep(4);
        findView(submitButtonId).setOnClickListener(new ConfirmClickListener(this));
    }

    private void switchStep(int step) {
        currentMode = step;
        // Step labels enable cumulatively. Steps 1 and 2 enable only the first label, step 3 the
        // first two, and step 4 all three.
        findView(stepOneTextId).setEnabled(step == 1 || step == 2 || step == 3 || step == 4);
        findView(stepTwoTextId).setEnabled(step == 3 || step == 4);
        findView(stepThreeTextId).setEnabled(step == 4);
        // Labels two and three use the change wording if the account already has a question, and
        // the setting wording otherwise.
        setTextById(stepTwoTextId,context.getString(AccountManager.getInstance().hasSecurityQuestion() ?
                MResource.getStringId(context, "hd_change_issue") :
                MResource.getStringId(context, "hd_setting_issue")));
        setTextById(stepThreeTextId, context.getString(AccountManager.getInstance().hasSecurityQuestion() ?
                MResource.getStringId(context, "hd_change_ok") :
                MResource.getStringId(context, "hd_setting_ok")));
    }

    void submitIssueAnswer(View v) { //setSecurityQuestion
        // Drops rapid repeat taps before any validation or request.
        if (UI.isFastClick()) return;
        if (TextUtils.isEmpty(getTextById(twoIdentityAnswerId))) {
            showToast(v.getContext().getString(MResource.getStringId(context, "hd_input_answer")));
            return;
        }
        showLoading();
        // Sends the token, the chosen question text and the typed answer. On success
        // ChangeSuccessAction moves the page to step 4; on failure errorAction runs.
        AccountManager.getInstance().setSecurityQuestion(token == null ? "" : token,
                getTextById(twoEncryptedIssueTextId),
                getTextById(twoIdentityAnswerId), new ChangeSuccessAction(this), errorAction);
    }

    void sendPhoneCode(View v) {
        if (UI.isFastClick()) return;
        // This local phoneEditId shadows the field and holds the code input's id. The next line
        // therefore clears the code box, not the phone text.
        int phoneEditId = phoneCodeEditId;
        int getCodeBtnId = getPhoneCodeButtonId;

        String phone = AccountManager.getInstance().user.phone;
        setTextById(phoneEditId, "");
        ((EditText) findView(phoneCodeEditId)).requestFocus();

        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空！");
            return;
        }
        // The countdown on the button starts before the request is sent.
        Countdown.start((Button) findView(getCodeBtnId));
        showLoading();
        // The code type sent is 4 from either verification mode (1 or 2) and 2 from any other
        // mode. On success CodeSentAction hides loading and confirms with a toast.
        AccountManager.getInstance().loginByCode(phone, null,
                currentMode == 2 || currentMode == 1 ? 4 : 2, new CodeSentAction(this), errorAction);
    }

    void submitPhoneCode(View v) { //verifyPhoneCode
        if (UI.isFastClick()) return;
        if (TextUtils.isEmpty(getTextById(phoneCodeEditId))) {
            showToast("请输入验证码");
            return;
        }
        showLoading();
        // The server checks the typed code. PhoneQaMapper unwraps the response, mainAsync applies
        // the threading, and PhoneTokenSetter saves the token and opens setting mode.
        HttpManager.apiService.checkPhoneBinding(getTextById(phoneCodeEditId))
                .map(new PhoneQaMapper(this))
                .compose(RxUtils.<QaVerify>mainAsync())
                .subscribe(new PhoneTokenSetter(this), errorAction);

    }

    void submitEncryptedAnswer(View v) { //verifyEncryptAnser
        if (UI.isFastClick()) return;
        if (TextUtils.isEmpty(getTextById(oneIdentityAnswerId))) {
            showToast("请输入答案");
            return;
        }
        showLoading();
        // Follows the same chain as submitPhoneCode, but checks the typed answer and ends in
        // IssueTokenSetter.
        HttpManager.apiService.checkSecurityAnswer(getTextById(oneIdentityAnswerId))
                .map(new IssueQaMapper(this))
                .compose(RxUtils.<QaVerify>mainAsync())
                .subscribe(new IssueTokenSetter(this), errorAction);

    }

    /**
     * Shared failure callback for every request on this page: it passes the error to handleError
     * and hides loading.
     */
    public Action1<Throwable> errorAction = new ErrorHandler(this);
}
