/*
 * Static holder for the single FloatingMenu and the state it shares with it. show builds the menu
 * on first use from SdkContext.activity and does nothing until hide or release clears started.
 * release removes the windows and drops the instance, so the next show builds a new one, and reset
 * also sets enabled back to true.
 */
package com.m5399.sy.ui.floating;

import com.m5399.sy.data.model.MenuPoint;
import com.m5399.sy.sdk.SdkContext;

/**
 * 浮窗管理器
 */
public class FloatingMenuManager {

  private static FloatingMenu floatingMenu;

  public static boolean started;

  /**
   * Written by FloatingMenu.setExpanded with its expanded argument, so it is true while the menu
   * panel is shown.
   */
  public static boolean collapsed;

  /**
   * Units digit is 0 for the left edge and 1 for the right edge. Tens digit is the vertical third
   * (0 to 2) of the screen, as written by FloatingMenu.savePosition.
   */
  public static int menuGravity;

  public static MenuPoint menuPosition;

  /**
   * 已登录且浮窗未被禁用时显示浮窗
   */
  public static void show() {
    // Nothing is shown before login or while enabled is false. The started flag stops a second
    // show from adding the windows again.
    if (!SdkContext.isLogined() || !enabled) return;
    if (!started) {
      started = true;
      if (floatingMenu == null) {
        floatingMenu = new FloatingMenu(SdkContext.activity);
      }
      floatingMenu.show();
      floatingMenu.updateBadges();
    }
  }

  /**
   * 隐藏浮窗
   */
  public static void hide() {
    if (started) {
      started = false;
      collapsed = false;
      // The instance is kept, so a later show reuses it without adding new windows.
      floatingMenu.hide();
    }
  }

  public static void release() {
    started = false;
    collapsed = false;
    if (floatingMenu != null) {
      floatingMenu.remove();
      floatingMenu = null;
    }
  }

  public static void reset() {
    release();
    enabled = true;
  }

  public static boolean enabled = true;
}
