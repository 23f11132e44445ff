/*
 * Back action for the hide dialog. It destroys the dialog and leaves the floating menu state
 * unchanged.
 */
package com.m5399.sy.ui.floating;

import android.view.View;

class BackClickListener implements View.OnClickListener {

        final HideFloatingDialog dialog;

        BackClickListener(HideFloatingDialog dialog) {
          this.dialog = dialog;
        }

        @Override public void onClick(View v) {
          dialog.destroy();
        }
      }
