/*
 * Handles taps on exit-dialog banners; each view's tag holds its position in the dialog's adverts
 * list. An advert with openType 1 opens inside the SDK as account page 2003, with its title and
 * URL, after all page history is cleared. Any other type opens its URL through a link intent.
 */
package com.m5399.sy.ui;

import android.os.Bundle;
import android.view.View;

import com.m5399.sy.common.utils.Intents;
import com.m5399.sy.data.model.Config;
import com.m5399.sy.ui.account.AccountDialog;

class AdvertClickListener implements View.OnClickListener {
    final ExitDialog exitDialog;

    AdvertClickListener(ExitDialog exitDialog) {
        this.exitDialog = exitDialog;
    }

    @Override
    public void onClick(View v) {

        if (!exitDialog.adverts.isEmpty()) {
            // The tag is cast to Integer, so every banner view must carry its list position as its
            // tag.
            int position = ((Integer) v.getTag());
            Config.AdvertInfo info = exitDialog.adverts.get(position);
            if (info != null) {
                if (info.openType == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("TITLE", info.title);
                    bundle.putSerializable("ADVERT", info.url);
                    PageRouter.clearAllHistory();
                    // switchDialog marks the exit dialog as switching, so its dismissal keeps the
                    // floating menu hidden.
                    exitDialog.switchDialog(new AccountDialog(exitDialog.activity, 2003, bundle));
                    exitDialog.dismiss();
                } else {
                    exitDialog.getContext().startActivity(Intents.openLink(info.url));
                }
            }
        }
    }
}
