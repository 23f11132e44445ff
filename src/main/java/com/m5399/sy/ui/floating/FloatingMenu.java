/*
 * Draws a draggable floating icon and a button menu as two separate windows added through the
 * activity's WindowManager. FloatingMenuTouchListener drags the icon, and on release it snaps the
 * icon to the left or right edge and toggles the menu on a short tap. The side and position are
 * kept in SdkPrefs and in FloatingMenuManager's static fields, and savePosition, restorePosition,
 * updateMenuPosition and setIconShrunk all read them. After a release or a collapse, the icon
 * plays a transition, and a task posted one second later swaps it for an edge-specific shrunk
 * image. remove unregisters the receiver and takes both windows off the screen.
 */
package com.m5399.sy.ui.floating;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.m5399.sy.common.utils.Device;
import com.m5399.sy.common.utils.MResource;
import com.m5399.sy.common.utils.UI;
import com.m5399.sy.data.AccountManager;
import com.m5399.sy.data.Cache;
import com.m5399.sy.data.model.Config;
import com.m5399.sy.sdk.SdkContext;
import com.m5399.sy.sdk.SdkKey;
import com.m5399.sy.sdk.SdkPrefs;

/**
 * 浮窗菜单
 */
@SuppressLint("NewApi")
public class FloatingMenu implements View.OnClickListener {

  WindowManager windowManager;

  Activity activity;

  // 悬浮图标
  ImageView iconView;
  WindowManager.LayoutParams iconParams;

  // 浮窗菜单
  private ViewGroup menuView;
  private WindowManager.LayoutParams menuParams;

  private BroadcastReceiver receiver;

  /**
   * Visible display frame of the activity, measured once in the constructor. It is the reference
   * for edge snapping, vertical clamping and the gravity code.
   */
  Rect screenRect = new Rect();

  /**
   * menuHeight is measured only in the constructor, while measureMenu refreshes only menuWidth.
   */
  private int menuHeight = 0, menuWidth = 0;


  /**
   * FloatingMenuRestoreTask, posted by startIconAnimation and cancelled by it while animating is
   * true.
   */
  private Runnable hideTask;

  /**
   * Tracks the current icon image so setIconShrunk can skip repeated calls.
   */
  boolean iconShrunk = false;

  /**
   * True from the moment an icon transition starts until hideTask runs or is cancelled. It tells
   * startIconAnimation whether a posted task must be removed.
   */
  boolean animating = false;

  private Handler handler;
  private View.OnTouchListener touchListener;

  // 资源ID
  private int accountBtnId, kfBtnId, dismissBtnId, giftBtnId, ggBtnId, ggPointId, giftPointId, accountPointId, iconOpenRes,
      iconCloseRes, shrink0Res, shrink1Res;

  public FloatingMenu(Activity activity) {
    receiver = new FloatingMenuReceiver(this);
    hideTask = new FloatingMenuRestoreTask(this);
    handler = new Handler();
    iconParams = new WindowManager.LayoutParams();
    menuParams = new WindowManager.LayoutParams();
    touchListener = new FloatingMenuTouchListener(this);

    this.activity = activity;
    // The receiver is registered here and unregistered in remove, so each menu instance must be
    // removed before it is dropped.
    activity.registerReceiver(receiver, new IntentFilter("android.intent.action.CONFIGURATION_CHANGED"));
    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(screenRect);

    iconView = new ImageView(activity);
    iconView.setOnTouchListener(touchListener);
    iconView.setOnClickListener(this);

    accountBtnId = MResource.getId(activity, "hd_floating_menu_account");
    kfBtnId = MResource.getId(activity, "hd_floating_menu_kf");
    dismissBtnId = MResource.getId(activity, "hd_floating_menu_dismiss");
    giftBtnId = MResource.getId(activity, "hd_floating_menu_gift");
    ggBtnId = MResource.getId(activity, "hd_floating_menu_gg");
    ggPointId = MResource.getId(activity, "hd_image_gg_point");
    giftPointId = MResource.getId(activity, "hd_image_gift_point");
    accountPointId = MResource.getId(activity, "hd_image_account_point");
    iconOpenRes = MResource.getDrawableId(activity, "hd_floating_icon_menu_open");
    iconCloseRes = MResource.getDrawableId(activity, "hd_floating_icon_menu_colse");
    shrink0Res = MResource.getDrawableId(activity, "hd_floating_shrink0");
    shrink1Res = MResource.getDrawableId(activity, "hd_floating_shrink1");
    iconView.setImageResource(iconOpenRes);

    // Every menu button routes to this onClick, and the panel itself gets the touch listener so it
    // can receive outside touches.
    menuView = (ViewGroup) View.inflate(activity, MResource.getLayoutId(activity, "hd_floating"), null);
    menuView.findViewById(accountBtnId).setOnClickListener(this);
    menuView.findViewById(kfBtnId).setOnClickListener(this);
    menuView.findViewById(dismissBtnId).setOnClickListener(this);
    menuView.findViewById(giftBtnId).setOnClickListener(this);
    menuView.findViewById(ggBtnId).setOnClickListener(this);
    menuView.setOnTouchListener(touchListener);

    // Both windows are placed by absolute x/y from the top-left. They do not take focus, so the
    // game keeps key input, and they let touches outside pass through to the activity.
    iconParams.gravity = Gravity.TOP | Gravity.LEFT;
    iconParams.format = PixelFormat.RGBA_8888;
    iconParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
    iconParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    iconParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
    iconParams.flags =
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams
            .FLAG_LAYOUT_NO_LIMITS;

    // The menu copies the icon's settings, then becomes an attached dialog window and watches
    // outside touches. This is how the touch listener sees ACTION_OUTSIDE and collapses the menu.
    menuParams.copyFrom(iconParams);
    menuParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
    menuParams.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;

    windowManager = activity.getWindowManager();
    windowManager.addView(iconView, iconParams);
    windowManager.addView(menuView, menuParams);
    // The views are added before measuring, and the layout update is pushed again right away.
    windowManager.updateViewLayout(iconView, iconParams);
    windowManager.updateViewLayout(menuView, menuParams);

    // An UNSPECIFIED measure gives each view its natural size. restorePosition and
    // updateMenuPosition need these sizes to snap and centre.
    menuView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View
        .MeasureSpec.UNSPECIFIED));
    iconView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View
        .MeasureSpec.UNSPECIFIED));

    menuHeight = menuView.getMeasuredHeight();
    menuWidth = menuView.getMeasuredWidth();

    // The order matters: the icon is placed from saved prefs first, the menu is then placed beside
    // it, and setExpanded(false) hides the menu and starts the timed shrink.
    restorePosition();

    updateMenuPosition();
    setExpanded(false);
  }

  /**
   * All three dots are hidden first and then turned on from the current account state. The account
   * dot shows when a phone or security question is missing and SdkPrefs has no check recorded for
   * this user id, or when the tip's repwd flag is set. The gift and notice dots show for a card or
   * news count of 1 or more.
   */
  protected void updateBadges() {
    setChildrenVisibility(View.GONE, ggPointId, giftPointId, accountPointId);
    if (AccountManager.getInstance().user != null && (!AccountManager.getInstance().hasPhone() || !AccountManager.getInstance().hasSecurityQuestion())) {
      int userId = AccountManager.getInstance().user.userId;
      if (!SdkPrefs.hasCheckAccount(userId)) {
        setChildrenVisibility(View.VISIBLE, accountPointId);
      }
    }
    if (AccountManager.getInstance().user == null || AccountManager.getInstance().user.tip == null) return;

    if (AccountManager.getInstance().user.tip.repwd) {
      setChildrenVisibility(View.VISIBLE, accountPointId);
    }
    if (AccountManager.getInstance().user.tip.card >= 1) {
      setChildrenVisibility(View.VISIBLE, giftPointId);
    }
    if (AccountManager.getInstance().user.tip.news >= 1) {
      setChildrenVisibility(View.VISIBLE, ggPointId);
    }
  }

  /**
   * Each id must exist inside menuView; findViewById is called on the menu panel only.
   */
  protected void setChildrenVisibility(int visibility, Integer... ids) {
    for (int viewId : ids) {
      menuView.findViewById(viewId).setVisibility(visibility);
    }
  }

  /**
   * startIconAnimation(false) cancels a pending hideTask before the views go away.
   */
  public void remove() {
    startIconAnimation(false);
    activity.unregisterReceiver(receiver);
    windowManager.removeView(iconView);
    windowManager.removeView(menuView);
  }

  public void hide() {
    setIconShrunk(true);
    iconView.setVisibility(View.GONE);
    menuView.setVisibility(View.GONE);
  }

  /**
   * Only the icon becomes visible; the menu panel stays hidden until setExpanded(true).
   */
  public void show() {
    setIconShrunk(true);
    iconView.setVisibility(View.VISIBLE);
  }

  // 点击事件
  @Override
  public void onClick(View v) {
    // Taps on the icon are handled by the touch listener's expand toggle, so they are ignored
    // here.
    if (UI.isFastClick() || v == iconView) return;
    int id = v.getId();
    if (id == accountBtnId) {
      SdkContext.startActivity(SdkKey.ACTION_APP, 2000);
      setChildrenVisibility(View.GONE, accountPointId);
    } else if (id == kfBtnId) {
      SdkContext.startActivity(SdkKey.ACTION_APP, 2015);
    } else if (id == dismissBtnId) {
      SdkContext.startActivity(SdkKey.ACTION_HIDE_MENU);
    } else if (id == giftBtnId) {
      // The gift and notice buttons both open page 2003, with a title and a URL from the cached
      // config under the "CARD" key. If no config is cached, the tap does nothing and the dot
      // stays.
      final Config cfg = (Config) Cache.getInstance().get(Cache.Key.CONFIG);
      if (cfg != null) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("TITLE", "礼包列表");
        bundle.putSerializable("CARD", cfg.url.card);
        SdkContext.startActivity(SdkKey.ACTION_APP, 2003, bundle);
        setChildrenVisibility(View.GONE, giftPointId);
      }
    } else if (id == ggBtnId) {
      final Config cfg = (Config) Cache.getInstance().get(Cache.Key.CONFIG);
      if (cfg != null) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("TITLE", "公告列表");
        bundle.putSerializable("CARD", cfg.url.news);
        SdkContext.startActivity(SdkKey.ACTION_APP, 2003, bundle);
        setChildrenVisibility(View.GONE, ggPointId);
      }
    }
  }


  /**
   * Worked example on a 1080x1920 frame: with x+left = 700 and y = 1000, 1400/1080 = 1 and
   * 3000/1920 = 1, giving 1 + 10 = 11. The y part is divided by the height before the multiply by
   * 10, so the tens digit stays 0 to 2 for y inside the frame.
   */
  final void savePosition() {
    // 个位: 左(0)/右(1); 十位: 屏幕纵向三等分所在区域
    FloatingMenuManager.menuGravity = (iconParams.x + iconView.getLeft()) * 2 / screenRect.width() + iconParams.y * 3 /
        screenRect.height() * 10;
    SdkPrefs.saveMenuGravity(FloatingMenuManager.menuGravity);
    SdkPrefs.saveMenuPosition(iconParams.x, iconParams.y);
  }

  /**
   * x comes only from the side digit, snapping to 0 or to the right edge minus the icon width. y
   * comes from the position saved in prefs, not from the current params, so a drag only sticks
   * after savePosition.
   */
  final void restorePosition() {
    FloatingMenuManager.menuGravity = SdkPrefs.getMenuGravity();
    FloatingMenuManager.menuPosition = SdkPrefs.getMenuPosition();
    if (FloatingMenuManager.menuGravity % 10 == 0) {
      iconParams.x = 0;
    } else {
      iconParams.x = screenRect.width() - iconView.getMeasuredWidth();
    }
    iconParams.y = FloatingMenuManager.menuPosition.y;
    // y is clamped to 0..(frameHeight - iconHeight). For example, a saved y of 1900 with a 1920
    // frame and a 60 px icon becomes 1860.
    if (iconParams.y < 0) {
      iconParams.y = 0;
    } else if (iconParams.y > screenRect.height() - iconView.getMeasuredHeight()) {
      iconParams.y = screenRect.height() - iconView.getMeasuredHeight();
    }
    // The window update is skipped when SdkContext.activity is null or finishing. The params still
    // hold the new values for the next update.
    if (SdkContext.activity != null && !SdkContext.activity.isFinishing()) {
      windowManager.updateViewLayout(iconView, iconParams);
    }
  }

  final void updateMenuPosition() {
    measureMenu();
    if (FloatingMenuManager.menuGravity % 10 == 0) {
      // Puts the menu on the inner side of the icon, away from the screen edge, with a gap of
      // Device.px2dp(14) between them.
      menuParams.x = iconParams.x + iconView.getMeasuredWidth() + Device.px2dp(14.0F);
    } else {
      menuParams.x = iconParams.x - menuWidth - Device.px2dp(14.0F);
    }
    // Centres the menu on the icon vertically. For example, a 60 px icon and a 200 px menu give y
    // = iconY - 70.
    menuParams.y = iconParams.y + (iconView.getMeasuredHeight() - menuHeight) / 2;
    windowManager.updateViewLayout(menuView, menuParams);
  }

  /**
   * The argument is stored in FloatingMenuManager.collapsed. Collapsing starts the open-to-close
   * transition, which shrinks the icon later. Expanding cancels any pending shrink and shows the
   * open image.
   */
  public void setExpanded(boolean expanded) {
    FloatingMenuManager.collapsed = expanded;

    startIconAnimation(!expanded);

    menuView.setVisibility(expanded ? View.VISIBLE : View.GONE);
    if (expanded) {
      iconView.setImageResource(iconOpenRes);
    }
    windowManager.updateViewLayout(iconView, iconParams);
  }

  private void measureMenu() {
    menuView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View
        .MeasureSpec.UNSPECIFIED));
    menuWidth = menuView.getMeasuredWidth();
  }

  /**
   * Acts only when the state changes. It picks the shrink image for the current side, re-measures
   * the icon because the image size changes, and re-snaps it so the right-edge x uses the new
   * width.
   */
  final void setIconShrunk(boolean shrunk) {
    if (iconShrunk != shrunk) {
      iconShrunk = shrunk;
      if (shrunk) {
        System.out.println("_icon.setImageResource==>" + (FloatingMenuManager.menuGravity % 10 == 0 ? "hd_floating_shrink0" :
            "hd_floating_shrink1"));
        iconView.setImageResource(FloatingMenuManager.menuGravity % 10 == 0 ? shrink0Res : shrink1Res);
      } else {
        iconView.setImageResource(iconOpenRes);
      }
      iconView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View
          .MeasureSpec.UNSPECIFIED));
      restorePosition();
    }
  }


  /**
   * With open false, this only cancels a pending hideTask and clears animating. With open true, it
   * also cross-fades from the open image to a doubled close image over 600 ms.
   */
  final void startIconAnimation(boolean open) {
    // Removing the old task first means only the latest call's task can fire.
    if (animating) {
      handler.removeCallbacks(hideTask);
    }
    animating = open;
    if (open) {
      Drawable shrinkDrawable = activity.getResources().getDrawable(iconOpenRes);
      Drawable drawable = activity.getResources().getDrawable(iconCloseRes);
      LayerDrawable close = new LayerDrawable(new Drawable[] {
          drawable, drawable
      });
      TransitionDrawable transaction = new TransitionDrawable(new Drawable[] {
          shrinkDrawable, close
      });
      iconView.setImageDrawable(transaction);
      transaction.startTransition(600);
      // Fires 400 ms after the 600 ms fade ends, then clears animating and shrinks the icon.
      handler.postDelayed(hideTask, 1000);
    }
  }
}
