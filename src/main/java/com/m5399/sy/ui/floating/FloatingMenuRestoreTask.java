/*
 * Delayed task that FloatingMenu.startIconAnimation posts. It ends the animation state and shrinks
 * the floating icon to its edge image.
 */
package com.m5399.sy.ui.floating;

class FloatingMenuRestoreTask implements Runnable {
  final FloatingMenu floatingMenu;

  FloatingMenuRestoreTask(FloatingMenu floatingMenu) {
    this.floatingMenu = floatingMenu;
  }

  @Override public void run() {
    // Cleared first, so a later startIconAnimation does not try to remove this already-run task.
    floatingMenu.animating = false;
    floatingMenu.setIconShrunk(true);
  }
}
