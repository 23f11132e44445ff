/*
 * Hide action: it calls SDK.floatingDisable, then FloatingMenuManager.release removes both
 * floating windows and drops the menu, and last the dialog is destroyed.
 */
package com.m5399.sy.ui.floating;

import android.view.View;

import com.m5399.sy.SDK;

class HideClickListener implements View.OnClickListener {
        final HideFloatingDialog hideDialog;

        HideClickListener(HideFloatingDialog dialog) {
          this.hideDialog = dialog;
        }

        @Override public void onClick(View v) {
          SDK.floatingDisable();
          FloatingMenuManager.release();
          hideDialog.destroy();
        }
      }
