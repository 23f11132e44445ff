/*
 * Touch handler shared by the floating icon and the menu panel. On the icon, DOWN records the grab
 * offset and restores full size. MOVE drags the icon while the menu is hidden. UP snaps and saves
 * the position and toggles the menu if the press counted as a tap.
 */
package com.m5399.sy.ui.floating;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class FloatingMenuTouchListener implements View.OnTouchListener  {
    final FloatingMenu menu;

    private float downY;

    private float downX;

    private boolean moved;

    FloatingMenuTouchListener(FloatingMenu menu) {
      this.menu = menu;
    }

    @SuppressLint("ClickableViewAccessibility") @Override public boolean onTouch(View v, MotionEvent e) {
      if (v == menu.iconView) {
        switch (e.getAction()) {
          case MotionEvent.ACTION_DOWN:
            // The grab offset inside the icon, so MOVE keeps the same point under the finger: x =
            // rawX - downX.
            downX = e.getX() + menu.iconView.getLeft();
            downY = e.getY();
            // Starts each press as a tap candidate, and MOVE may clear it.
            moved = true;
            menu.setIconShrunk(false);
            break;
          case MotionEvent.ACTION_MOVE:
            if (!FloatingMenuManager.collapsed) {
              menu.iconParams.x = (int) (e.getRawX() - downX);
              menu.iconParams.y = (int) (e.getRawY() - downY);
              menu.windowManager.updateViewLayout(menu.iconView, menu.iconParams);
              // The flag stays true only for moves within 200 ms of the press. A slower drag
              // therefore does not toggle the menu on release.
              moved = e.getEventTime() - e.getDownTime() < 200;
              menu.startIconAnimation(false);
            }
            break;
          case MotionEvent.ACTION_UP:
            if (!FloatingMenuManager.collapsed) {
              downY = 0;
              downX = 0;
              menu.savePosition();
              menu.restorePosition();
              menu.updateMenuPosition();
              menu.startIconAnimation(true);
            }
            // A press that counts as a tap flips the menu state.
            if (moved) {
              menu.setExpanded(!FloatingMenuManager.collapsed);
              moved = false;
            }
            break;
        }
      } else if (e.getAction() == MotionEvent.ACTION_OUTSIDE && FloatingMenuManager.collapsed) {
        menu.setExpanded(false);
        moved = false;
      }
      // Every event is consumed, so the icon's click listener never fires and taps are handled
      // here.
      return true;
    }
  }
