/*
 * Login page with name and password fields plus login, guest and register buttons, all handled by
 * this page's onClick. init looks up the view ids and registers this page as the click listener
 * for the three buttons. onClick then matches the clicked view's id against those fields. Login
 * only checks that both fields are filled and shows a toast if either is empty, and register opens
 * page 2005.
 */
package com.m5399.sy.ui.account;

import android.text.TextUtils;
import android.view.View;

import com.m5399.sy.common.utils.MResource;
import com.m5399.sy.common.utils.UI;
import com.m5399.sy.ui.BaseDialog;
import com.m5399.sy.ui.DialogPresenter;

public class OldLoginPage extends DialogPresenter implements View.OnClickListener {

    int btnLoginId;
    int btnGuestId;
    int btnRegisterId;
    int nameEditId;
    int pwdEditId;

    public OldLoginPage(BaseDialog dialog) {
        super(dialog);

        setContentView(MResource.getLayoutId(context,"hd_layout_old_login"));
    }


    protected void init(){
        btnLoginId = MResource.getId(context, "btn_login");
        btnGuestId = MResource.getId(context, "btn_guest");
        btnRegisterId = MResource.getId(context, "btn_register");
        nameEditId = MResource.getId(context, "edit_name");
        pwdEditId = MResource.getId(context, "edit_pwd");
        setClickListeners(this,btnLoginId,btnGuestId,btnRegisterId);
    }
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if(i == btnGuestId){
        }else if(i == btnLoginId ){
            validateInput();
        }else if(i == btnRegisterId){
            showDialogById(2005);
        }
    }

    public void validateInput(){
        String name = getTextById(nameEditId);
        String pwd = getTextById(pwdEditId);
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)){
            UI.showToast(context,"用户名或密码不能为空！");
        }
    }
}
