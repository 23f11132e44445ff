/*
 * Swaps presenter pages inside a BaseDialog and keeps a back stack for each dialog. showPage calls
 * createPage to build the presenter, set up its header and run init. It then destroys the previous
 * presenter, puts the new content view into the dialog's hd_root container, starts the new page
 * and pushes its id onto the history. The current page, its id and the header view are static and
 * shared by every dialog, while pageHistory keeps a separate list per dialog. goBack pops the top
 * id and shows the one beneath it, and the clear methods reset the shared state.
 */
package com.m5399.sy.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.m5399.sy.common.utils.MResource;
import com.m5399.sy.common.utils.ViewHepler;
import com.m5399.sy.ui.account.ChangePasswordPage;
import com.m5399.sy.ui.account.OldLoginPage;
import com.m5399.sy.ui.account2.AgreementDialog;
import com.m5399.sy.ui.account2.BindPhoneWarnDialog;
import com.m5399.sy.ui.account2.OneKeyLoginDialog;
import com.m5399.sy.ui.account2.PasswordLoginDialog;
import com.m5399.sy.ui.account2.PhoneLoginDialog;
import com.m5399.sy.ui.account2.RegisterDialog;
import com.m5399.sy.ui.findpwd.ChooseFindPwdPage;
import com.m5399.sy.ui.findpwd.InputAccountPage;
import com.m5399.sy.ui.findpwd.InputAnswerPage;
import com.m5399.sy.ui.findpwd.InputPhoneCodePage;
import com.m5399.sy.ui.findpwd.NoEncryptedPage;
import com.m5399.sy.ui.floating.HideFloatingDialog;
import com.m5399.sy.ui.payment.PaymentPage;
import com.m5399.sy.ui.ucenter.CustomerServicePage;
import com.m5399.sy.ui.ucenter.GiftPage;
import com.m5399.sy.ui.ucenter.HdWebView;
import com.m5399.sy.ui.ucenter.OrderPage;
import com.m5399.sy.ui.ucenter.PersonalCenterPage;
import com.m5399.sy.ui.ucenter.SetNicknamePage;
import com.m5399.sy.ui.ucenter.bindphone.ChangePhonePage;
import com.m5399.sy.ui.ucenter.bindphone.SecuritySettingsListPage;
import com.m5399.sy.ui.ucenter.bindphone.SecuritySettingsPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PageRouter {


    // 当前视图ID
    private static int currentPageId;
    // 当前presenter
    private static DialogPresenter currentPage;
    // 当前头视图
    private static View headerView;
    // 头视图样式 101 样式1，102 样式2，103 无
    private static int headerStyle;

    private PageRouter() {

    }

    public static int getCurrentPageId() {
        // Returns 0 before any page is shown, or after clearHistory or clearAllHistory resets it.
        return currentPageId;
    }

    // 展示页面
    public static void showPage(BaseDialog dialog, int page) {
        showPage(dialog, page, null);
    }

    // 展示页面
    public static void showPage(BaseDialog dialog, int page, Bundle bundle) {
        // 不是当前页面
        if (currentPageId != page) {
            //创建页面
            DialogPresenter presenter = createPage(dialog, page, bundle);
            // 获取当前页视图
            View pageCurrentView;
            // The new presenter is created and initialised before the old one is destroyed. If
            // getContentView throws, the error is printed and a null view goes to the replace step
            // instead of aborting the switch.
            try {
                pageCurrentView = presenter.getContentView();
            } catch (Throwable e) {
                e.printStackTrace();
                pageCurrentView = null;
            }
            // 销毁当前页面
            if (currentPage != null) {
                // Skipped on the first page shown, since currentPage starts null. The clear
                // methods leave currentPage set, so the page shown before a clear is still
                // destroyed here.
                currentPage.onDestory();
            }
            //替换视图
            ViewGroup root = (ViewGroup) dialog.findViewById(MResource.getId(dialog.getContext(), "hd_root"));
            // The dialog's layout must contain a view named hd_root, which is looked up through
            // MResource on each switch.
            ViewHepler.replace(root, pageCurrentView);
            // 当前页 onStart
            presenter.onStart();
            // 赋值
            currentPage = presenter;
            // Once recorded, a later call with this same id returns at the top check without
            // rebuilding the page.
            currentPageId = page;
            //添加到队列
            pushHistory(dialog,page);

        }
    }

    /**
     * Back stacks keyed by String.valueOf(dialog.hashCode()), holding page ids in display order
     * with the top at the end. Because pushHistory removes an id before appending it, each id
     * appears at most once per list.
     */
    public static Map<String,List<Integer> > pageHistory = new HashMap<>();
    // 创建页面
    public static DialogPresenter createPage(BaseDialog dialog, int page, Bundle bundle) {
        //创建页面
        DialogPresenter presenter = null;
        //头部页面样式
        int style = 102;
        // Pages 2005 to 2009 get header layout one (style 101), and every other id keeps 102,
        // layout two. For example, 2007 gives 101 and 2010 gives 102.
        if (2005 <= page && page <= 2009) {
            style = 101;
        }
        // Ids outside 2000 to 2023 match no case and leave presenter null.
        switch (page) {
            case 2000:// 个人中心
                presenter = new PersonalCenterPage(dialog);
                break;
            case 2001://修改密码
                presenter = new ChangePasswordPage(dialog);
                break;
            case 2002://礼包列表
                presenter = new GiftPage(dialog);
                break;
            case 2003://活动页面
                presenter = new HdWebView(dialog);
                break;
            case 2004:
                presenter = new OrderPage(dialog);
                break;
            case 2005://注册页面
                presenter = new RegisterDialog(dialog);
                break;
            case 2006://一键登录
                presenter = new OneKeyLoginDialog(dialog);
                break;
            case 2007:
                presenter = new OldLoginPage(dialog);
                break;
            case 2008://手机验证码登录
                presenter = new PhoneLoginDialog(dialog);
                break;
            case 2009://手机密码登录
                presenter = new PasswordLoginDialog(dialog);
                break;
            case 2010://找回密码
                presenter = new InputAccountPage(dialog);
                break;
            case 2011://找回密码方式
                presenter = new ChooseFindPwdPage(dialog);
                break;
            case 2012:
                presenter = new InputAnswerPage(dialog);
                break;
            case 2013:
                presenter = new InputPhoneCodePage(dialog);
                break;
            case 2014:
                presenter = new NoEncryptedPage(dialog);
                break;
            case 2015://客服
                presenter = new CustomerServicePage(dialog);
                break;
            case 2016:
                presenter = new SetNicknamePage(dialog);
                break;
            case 2017:
                presenter = new SecuritySettingsListPage(dialog);
                break;
            case 2018:
                presenter = new ChangePhonePage(dialog);
                break;
            case 2019:
                presenter = new SecuritySettingsPage(dialog);
                break;
            case 2020:
                presenter = new HideFloatingDialog(dialog);
                break;
            case 2021:
                presenter = new PaymentPage(dialog);
                break;
            case 2022:
                presenter = new BindPhoneWarnDialog(dialog);
                break;
            case 2023:
                presenter = new AgreementDialog(dialog);
                break;

        }

        // Checked only when Java assertions are enabled; otherwise a null presenter fails with a
        // NullPointerException at its first use below.
        assert presenter != null;
        if (style == 103) {
            // 不用加头
            View headerView = dialog.findViewById(MResource.getId(dialog.getContext(), "hd_header"));
            headerView.setVisibility(View.GONE);
        } else {
            // 添加头
            View headerView = dialog.findViewById(MResource.getId(dialog.getContext(), "hd_header"));
            headerView.setVisibility(View.VISIBLE);
            // setHeaderStyle stores the inflated view in PageRouter.headerView, so it must run
            // before the presenter reads that field on the next line.
            setHeaderStyle(dialog, style);
            presenter.setHeaderView(PageRouter.headerView);
        }
        if (bundle != null) {
            // Arguments are set before init so init can read them, as ChangePasswordPage does with
            // its reset token.
            presenter.setArguments(bundle);
        }
        presenter.init();
        return presenter;
    }

    /**
     * 根据页面栈还原上一页并弹出站队最上的页面
     */
    public static boolean goBack(BaseDialog dialog) {
        // Returns false when this dialog has no history or only one page, leaving the back action
        // to the caller.
        if (pageHistory == null
                || pageHistory.get(String.valueOf(dialog.hashCode())) == null) {
            return false;
        } else {
            int historySize = pageHistory.get(String.valueOf(dialog.hashCode())).size();
            if (historySize <= 1) {
                return false;
            } else {
                if (historySize > 1) {
                    // Example: history [2000, 2002, 2004] drops 2004, then showPage(2002) runs and
                    // pushHistory moves 2002 to the end, leaving [2000, 2002].
                    removeHistory(dialog,pageHistory.get(String.valueOf(dialog.hashCode())).get(historySize-1));
                    showPage(dialog,pageHistory.get(String.valueOf(dialog.hashCode())).get(pageHistory.get(String.valueOf(dialog.hashCode())).size()-1) );
                }
                return true;
            }
        }
    }

    //清空栈
    public static void clearHistory(BaseDialog dialog) {
        if (pageHistory != null && pageHistory.get(String.valueOf(dialog.hashCode())) != null) {
            // Empties only this dialog's list but resets the shared page id, header style and
            // header view, so the next showPage builds its page even if the id matches the last
            // one shown.
            pageHistory.get(String.valueOf(dialog.hashCode())).clear();
            currentPageId=0;
            PageRouter.headerStyle = 0;
            PageRouter.headerView = null;
        }
    }

    //清空所有对话框的栈
    public static void clearAllHistory() {
        if (pageHistory != null) {
            pageHistory.clear();
            currentPageId=0;
            PageRouter.headerStyle = 0;
            PageRouter.headerView = null;
        }
    }

    //添加到栈 先把这个页面从该对话框的栈中删除，然后添加到栈顶
    private static void pushHistory(BaseDialog dialog,int hisPage) {
        // Removing first moves an already visited page to the top instead of duplicating it:
        // adding 2002 to [2000, 2002, 2004] gives [2000, 2004, 2002].
        removeHistory(dialog,hisPage);
        List<Integer> data = pageHistory.get(String.valueOf(dialog.hashCode()));
        // An existing empty list is replaced by a new one, and the put below stores whichever list
        // is used.
        if (data == null || data.size()==0) {
            data = new ArrayList<>();
        }
        data.add(hisPage);

        pageHistory.put(String.valueOf(dialog.hashCode()),data);
    }

    //删除栈中的某个指定页面
    private static void removeHistory(BaseDialog dialog,int page) {
        if (!(pageHistory.get(String.valueOf(dialog.hashCode())) == null))  {
            if (pageHistory.get(String.valueOf(dialog.hashCode())).contains(page)){
                // The cast selects List.remove(Object), which removes the value; a plain int would
                // call remove(int) and treat the id as an index.
                pageHistory.get(String.valueOf(dialog.hashCode())).remove((Integer)page);
            }

        }
    }

    //set header view
    private static void setHeaderStyle(BaseDialog dialog, int style) {
        PageRouter.headerStyle = style;
        View headerView = null;
        // Only 101 and 102 inflate a layout; any other style records the style but leaves the
        // current header in place.
        if (style == 101)
            headerView = View.inflate(dialog.getContext(), MResource.getLayoutId(dialog.getContext(), "hd_layout_header_one"), null);
        if (style == 102)
            headerView = View.inflate(dialog.getContext(), MResource.getLayoutId(dialog.getContext(), "hd_layout_header_two"), null);
        if (null != headerView) {
            replaceHeaderView(dialog, headerView);
        }

    }

    // 替换头部
    private static void replaceHeaderView(BaseDialog dialog, View headerView) {
        ViewGroup root = (ViewGroup) dialog.findViewById(MResource.getId(dialog.getContext(), "hd_header"));
        ViewHepler.replace(root, headerView);
        // Kept so createPage can hand this header to the presenter it builds.
        PageRouter.headerView = headerView;
    }
}
