/*
 * Drop-down picker attached to a CheckBox that lists strings in a PopupWindow and reports the
 * chosen one through SelectListener. A click on the checkbox opens the popup, and the checked
 * state follows it: set on show, cleared in onDismiss. Choosing a row reports the text and
 * dismisses the popup. updateVisibility hides the checkbox for an empty list, and can push the
 * first item as a default choice. The popup and its adapter are built lazily on first show and
 * reused afterward.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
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

import java.util.ArrayList;
import java.util.List;

public class QuestionDropDown implements View.OnClickListener, AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {

    /**
     * Starts empty so the size checks work before setItems is called.
     */
    private List<String> items = new ArrayList<>();
    private CheckBox toggleBox;
    private PopupWindow popupWindow;
    private SelectListener selectListener;

    /**
     * The picker registers itself as the checkbox's click listener, replacing any listener set
     * earlier.
     */
    public QuestionDropDown(CheckBox anchorView, SelectListener listener) {
        selectListener =  listener;
        toggleBox = anchorView;
        toggleBox.setOnClickListener(this);
    }

    /**
     * For a non-empty list it shows the toggle and, when clear is true, reports item 0. For an
     * empty list it hides the toggle and closes any open popup. For example, three questions with
     * clear set to true make onSelected receive the first question.
     */
    public void updateVisibility(boolean clear) {
        if (items.size() > 0) {
            toggleBox.setVisibility(View.VISIBLE);
            if (clear) selectListener.onSelected(items.get(0));
        } else {
            toggleBox.setVisibility(View.GONE);
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }

    public void setItems(List<String> items) {
        // Keeps the given list itself rather than a copy. The adapter reads this field, so later
        // changes to that list show up in it.
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reached only from rows of the shown popup, so popupWindow is already created here.
        selectListener.onSelected(items.get(position));
        popupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
        // Unchecks the toggle on every dismissal, including outside touches, so the checkbox
        // mirrors whether the popup is open.
        toggleBox.setChecked(false);
    }

    @Override
    public void onClick(View v) {
        showDropDown();
    }

    public void showDropDown() {
        // Nothing opens for an empty list.
        if (items.size() < 1) return;
        if (popupWindow == null) {
            Context context = toggleBox.getContext();
            ListView contentView = (ListView) View.inflate(context
                    , MResource.getLayoutId(context, "hd_account_login_userlist"), null);
            contentView.setAdapter(new UserListAdapter());
            contentView.setOnItemClickListener(this);

            // Focusable popup with a height of Device.px2dp(240.0F). The MATCH_PARENT width is
            // replaced by the anchor width on every show.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    Device.px2dp(240.0F), true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(this);
            // A background drawable is set together with outside-touchable so that taps outside
            // the popup dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        // The popup anchors to the checkbox's parent, so it spans that whole row. It is shifted up
        // by Device.dp2px(-1.0F).
        View anchorHost = (View) toggleBox.getParent();
        popupWindow.setWidth(anchorHost.getWidth());
        popupWindow.showAsDropDown(anchorHost, 0, Device.dp2px(-1.0F));
        toggleBox.setChecked(true);
    }

    /**
     * Adapter that reads the outer items field on every call. The row id is simply its position.
     */
    public class UserListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getItemText(position);
        }

        public String getItemText(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflates a row layout only when no recycled view is offered.
                convertView = View.inflate(parent.getContext(), MResource.getLayoutId(parent.getContext(), "hd_account_login_useritem"), null);
            }
            // The row layout carries a remove button; it is hidden here on both fresh and recycled
            // rows.
            convertView.findViewById(MResource.getId(parent.getContext(), "hd_btn_remove")).setVisibility(View.GONE);
            TextView tv = (TextView) convertView.findViewById(MResource.getId(parent.getContext(), "hd_txt_username"));
            tv.setText(getItemText(position));
            return convertView;
        }
    }

    /**
     * Receives the text of the chosen or default item.
     */
    public interface SelectListener {
        void onSelected(String text);
    }

}
