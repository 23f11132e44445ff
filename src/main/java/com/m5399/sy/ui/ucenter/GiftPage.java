/*
 * Gift page presenter that only inflates its layout; init sets nothing up, so the layout shows as
 * it is.
 */
package com.m5399.sy.ui.ucenter;

import com.m5399.sy.common.utils.MResource;
import com.m5399.sy.ui.BaseDialog;
import com.m5399.sy.ui.DialogPresenter;

public class GiftPage extends DialogPresenter {

    public GiftPage(BaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(context, "hd_layout_gift"));
    }

    @Override
    protected void init() {
        
    }
    
}
