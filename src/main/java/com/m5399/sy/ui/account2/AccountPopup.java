/*
 * Drop-down list of saved users, anchored to a toggle CheckBox. Clicking the toggle reloads the
 * list from AccountManager, taking phone users or account users according to the constructor flag.
 * It builds the PopupWindow on first use and shows it under the toggle's parent at that parent's
 * width. Picking a row reports the User through AccountSelectListener and closes the popup, and
 * any dismissal unchecks the toggle. The nested adapter reads the same users list, so removing a
 * row deletes that user from UserDatabase, drops it from the list and re-reports the new first
 * user or null.
 */
package com.m5399.sy.ui.account2;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.m5399.sy.common.utils.Device;
import com.m5399.sy.common.utils.MResource;
import com.m5399.sy.data.AccountManager;
import com.m5399.sy.data.localdb.UserDatabase;
import com.m5399.sy.data.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Acount select popup window.
 */
public class AccountPopup implements View.OnClickListener, AdapterView.OnItemClickListener, PopupWindow.OnDismissListener, UserDatabase.UserDatabaseListener {

    /**
     * Receives the chosen User, or null when refreshAccounts finds the list empty.
     */
    public interface AccountSelectListener {
        public void onAccountSelected(User user);
    }


    private CheckBox checkBox;
    private boolean phoneMode = false;
    private AccountSelectListener listener;
    private PopupWindow popupWindow;
    /**
     * Starts empty so refreshAccounts and the adapter can read it before any setUsers call;
     * setUsers assigns the caller's list itself, so adapter removals change that same list.
     */
    private List<User> users = new ArrayList<User>();


    /**
     * Popup window to display user records.
     *
     * @param btn          the button to trigger the click event.
     * @param listener     callback for click the user record item
     * @param phoneAccount is phone account used.
     */
    public AccountPopup(CheckBox btn, AccountSelectListener listener, boolean phoneAccount) {
        // Registers itself as the toggle's click handler, so the popup only opens through onClick;
        // phoneAccount fixes which AccountManager list onClick loads.
        this.listener = listener;
        this.checkBox = btn;
        this.checkBox.setOnClickListener(this);
        this.phoneMode = phoneAccount;
    }

    /**
     * Updates the toggle's visibility and optionally selects the first account.
     */
    public void refreshAccounts(boolean trigger) {
        // With at least one user the toggle is shown and, if trigger is set, the first user is
        // reported. With none, the toggle is hidden, any open popup is closed and null is
        // reported, which makes both selection callbacks in this package blank their fields.
        if (users.size() > 0) {
            checkBox.setVisibility(View.VISIBLE);
            if (trigger) {
                listener.onAccountSelected(users.get(0));
            }
        } else {
            checkBox.setVisibility(View.GONE);
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            if (trigger) {
                listener.onAccountSelected(null);
            }
        }
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position indexes the same users list the adapter rendered, so the reported User matches
        // the tapped row.
        listener.onAccountSelected(users.get(position));
        popupWindow.dismiss();
    }


    @Override
    public void onDismiss() {
        // Runs on every close, whether from an item pick, an outside touch or refreshAccounts,
        // keeping the toggle's checked state in step with the popup.
        checkBox.setChecked(false);
    }


    @Override
    public void onClick(View v) {
        // The source list is re-read on every click, so accounts reloaded in AccountManager since
        // the last opening appear without rebuilding the popup.
        if (phoneMode) {
            setUsers(AccountManager.getInstance().phoneUsers);
        } else {
            setUsers(AccountManager.getInstance().accountUsers);
        }

        if (users == null || users.size() == 0) {
            checkBox.setVisibility(View.GONE);
        } else {
            checkBox.setVisibility(View.VISIBLE);
        }

        // With nothing to show, it returns before the popup is created or displayed.
        if (users.size() < 1) {
            return;
        }

        // The popup and its list view are built once and reused; the adapter reads the users field
        // on each call, so it follows later setUsers calls.
        if (popupWindow == null) {
            Context context = checkBox.getContext();
            ListView listView = (ListView) View.inflate(context, MResource.getLayoutId(context, "hd_account_login_userlist"), null);
            listView.setAdapter(new AccountAdapter());
            listView.setOnItemClickListener(this);

            // Width -1 is MATCH_PARENT, the height is fixed at 270 dp, and the final true makes
            // the popup focusable. Setting a background together with outside-touchable lets a
            // touch outside close it.
            popupWindow = new PopupWindow(listView, -1, Device.dp2px(270), true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(this);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }

        // Anchoring to the toggle's parent row and taking its current width lines the list up
        // under the whole input row; the -1 dp y offset overlaps the row's bottom edge by 1 dp.
        View parent = (View) checkBox.getParent();
        popupWindow.setWidth(parent.getWidth());
        popupWindow.showAsDropDown(parent, 0, Device.dp2px(-1));
    }


    /**
     * Account adapter.
     */
    public class AccountAdapter extends BaseAdapter implements View.OnClickListener {

        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public Object getItem(int index) {
            return users.get(index);
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), MResource.getLayoutId(parent.getContext(), "hd_account_login_useritem"), null);
            }
            // Rows show the user name, or the phone number when the name is empty, as for a
            // phone-only user.
            User user = (User) getItem(position);

            // The row position is stored as the remove button's tag so the shared onClick knows
            // which user to delete. It is set on every getView because recycled rows still carry
            // their old tags.
            convertView.findViewById(MResource.getId(parent.getContext(), "hd_btn_remove")).setTag(position);
            convertView.findViewById(MResource.getId(parent.getContext(), "hd_btn_remove")).setOnClickListener(this);
            ((TextView) convertView.findViewById(MResource.getId(parent.getContext(), "hd_txt_username")))
                    .setText(TextUtils.isEmpty(user.user) ? user.phone : user.user);
            return convertView;
        }

        @Override
        public void onClick(View v) {
            // The tag set in getView is the index into users at the time the row was bound.
            int id = v.getId(), index = (int) v.getTag();
            if (id == MResource.getId(v.getContext(), "hd_btn_remove")) {
                // Deletes from the database first, then from the list. Then refreshAccounts(true)
                // reports the new first user, or reports null and hides the toggle when the list
                // is now empty, before the adapter redraws.
                UserDatabase.deleteUser(users.get(index));
                users.remove(index);
                refreshAccounts(true);
                notifyDataSetChanged();
            }
        }
    }



    @Override
    public void onSaved() {

    }

    @Override
    public void onDeleted() {

    }

    @Override
    public void onUpdated() {

    }
}
