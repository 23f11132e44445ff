/*
 * Exercises the user-centre pages after loginAs: nickname, security question, password recovery by
 * question or by a code sent to a bound phone, binding and changing a phone, changing the
 * password, and customer service. Codes are read back from the local test server with codeFor. A
 * new password is proved by posting a fresh login to the server and finding code 1 in the reply.
 */
package com.m5399.sy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.m5399.sy.data.AccountManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CentreJobsTest extends SdkTestBase {

    @Test
    public void nicknameIsSaved() throws Exception {
        loginAs("nicky01", "secret1");
        open(2016);
        type("hd_edit_nickname", "小明");
        click("hd_btn_submit");
        await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // The cached user holds the new nickname once the success toast has appeared.
        assertEquals("小明", AccountManager.getInstance().user.nickName);
    }

    @Test
    public void nicknameOverEightCharactersIsRefused() throws Exception {
        loginAs("nicky02", "secret1");
        open(2016);
        // Nine characters exceed the limit of eight, and the refusal is shown at once, before any
        // request.
        type("hd_edit_nickname", "123456789");
        click("hd_btn_submit");
        assertEquals("昵称不能超过8个中文或英文", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void securityQuestionThenPasswordFoundByItsAnswer() throws Exception {
        loginAs("forget01", "secret1");
        open(2019);
        // Setting a question first gives forget01 a way to recover its password later.
        type("hd_txt_two_encrypted_issue", "您的出生地？");
        type("hd_two_identity_answer", "杭州");
        click("hd_btn_submit");
        await(() -> view("hd_txt_change_success").getVisibility() == View.VISIBLE);
        assertEquals("您的出生地？", AccountManager.getInstance().user.question);

        // nosafe01 is registered with neither a phone nor a question.
        post("/reg/user.api", "user=nosafe01&password=secret1");
        open(2010);
        type("hd_edit_phone_or_name", "nosafe01");
        click("hd_btn_submit");
        await(() -> view("hd_btn_contact_kf") != null); // no phone, no question: page 2014 points to customer service
        open(2010);
        type("hd_edit_phone_or_name", "forget01");
        click("hd_btn_submit");
        // Waits until the search page has given way to the recovery choices; the name field's
        // disappearance marks the page change.
        await(() -> view("hd_txt_encrypted_issue") != null && view("hd_edit_phone_or_name") == null);
        click("hd_txt_encrypted_issue");
        type("hd_edit_answer", "上海");
        click("hd_btn_submit");
        await(() -> "密保答案错误".equals(ShadowToast.getTextOfLatestToast()));
        type("hd_edit_answer", "杭州");
        click("hd_btn_submit");
        await(() -> view("hd_edit_new_password") != null);
        type("hd_edit_new_password", "newpass1");
        type("hd_edit_sure_password", "newpass1");
        click("hd_btn_submit");
        // await keeps posting the login until the new password is accepted, which marks the end of
        // the recovery flow.
        await(() -> post("/login/user.api", "user=forget01&password=newpass1").contains("\"code\":1"));
    }

    @Test
    public void bindPhoneFromTheWarningThenChangeIt() throws Exception {
        loginAs("binder01", "secret1");
        // A user without a phone is warned after login, and the warning's submit button leads to
        // the binding page.
        await(() -> view("hd_txt_warn") != null);
        click("hd_btn_submit");
        await(() -> view("hd_edit_two_phone") != null);
        typeCode("hd_edit_two_phone", "13800000003", "hd_btn_get_two_phone_code", 2, "hd_edit_two_code");
        click("hd_btn_submit");
        await(() -> "13800000003".equals(AccountManager.getInstance().user.phone));

        open(2000); // the centre, from which the change-phone page opens
        open(2018);
        click("hd_btn_get_one_phone_code");
        // Changing the phone first proves the old number with a code sent to it, which the test
        // reads back from the server.
        await(() -> server.codeFor("13800000003", 4) != null);
        type("hd_edit_one_code", server.codeFor("13800000003", 4));
        click("hd_btn_submit");
        // The section for the new number is shown only after the old number's code is accepted.
        await(() -> view("hd_ll_setting_phone").getVisibility() == View.VISIBLE);
        typeCode("hd_edit_two_phone", "13800000004", "hd_btn_get_two_phone_code", 2, "hd_edit_two_code");
        click("hd_btn_submit");
        await(() -> "13800000004".equals(AccountManager.getInstance().user.phone));
    }

    @Test
    public void changePasswordInTheCentre() throws Exception {
        loginAs("changer1", "secret1");
        open(2001);
        type("hd_edit_new_password", "secret2");
        type("hd_edit_sure_password", "secret3");
        click("hd_btn_submit");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type("hd_edit_sure_password", "secret2");
        click("hd_btn_submit");
        await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server now accepts the new password.
        assertEquals(true, post("/login/user.api", "user=changer1&password=secret2").contains("\"code\":1"));
    }

    @Test
    public void passwordFoundByACodeToTheBoundPhone() throws Exception {
        open(2008);
        typeCode("hd_edit_phone", "13800000005", "hd_btn_get_phone_dode", 1, "hd_edit_code");
        click("hd_btn_phone_login");
        // Also waits for the dialog to close, so the next open starts with no dialog showing.
        await(() -> SDK.isLogined() && dialog() == null);
        // The account name is never typed, so it is read from the logged-in user.
        String user = AccountManager.getInstance().user.user;

        open(2010);
        type("hd_edit_phone_or_name", user);
        click("hd_btn_submit");
        await(() -> view("hd_txt_encrypted_phone") != null && view("hd_edit_phone_or_name") == null);
        click("hd_txt_encrypted_phone");
        await(() -> view("hd_btn_get_phone_code") != null);
        click("hd_btn_get_phone_code");
        await(() -> server.codeFor("13800000005", 3) != null);
        type("hd_edit_code", server.codeFor("13800000005", 3));
        click("hd_btn_submit");
        await(() -> view("hd_edit_new_password") != null);
        type("hd_edit_new_password", "bycode1");
        type("hd_edit_sure_password", "bycode1");
        click("hd_btn_submit");
        await(() -> post("/login/user.api", "user=" + user + "&password=bycode1").contains("\"code\":1"));
    }

    @Test
    public void customerServiceShowsTheConfiguredContacts() throws Exception {
        // The page's contacts and its rule for guests come from the config, so the config must be
        // loaded first.
        await(() -> com.m5399.sy.data.Cache.getInstance().get(com.m5399.sy.data.Cache.Key.CONFIG) != null);
        open(2015); // a guest, and the config names no guest service
        click("hd_btn_kf_online");
        assertEquals("暂不支持匿名用户联系在线客服，请通过电话联系", ShadowToast.getTextOfLatestToast());
        // A guest is refused online service with a toast, and no activity starts.
        assertNull(shadowOf(activity).getNextStartedActivity());

        loginAs("helpme01", "secret1");
        open(2015);
        assertEquals("客服电话：400-000-0000", ((android.widget.TextView) view("hd_btn_kf_tell")).getText().toString());
        assertEquals("玩家群", ((android.widget.TextView) view("hd_layout_qq")).getText().toString());
        // Clearing the toasts lets the last assertion prove that this click shows none.
        ShadowToast.reset();
        click("hd_btn_kf_online");
        // A logged-in user's online service opens a link that carries the user id.
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().contains("/oauth.api?user_id="));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
