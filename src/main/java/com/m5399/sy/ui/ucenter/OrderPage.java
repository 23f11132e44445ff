/*
 * Order page presenter that only inflates its layout; init adds no views or listeners.
 */
package com.m5399.sy.ui.ucenter;

import com.m5399.sy.common.utils.MResource;
import com.m5399.sy.ui.BaseDialog;
import com.m5399.sy.ui.DialogPresenter;

public class OrderPage extends DialogPresenter {

    public OrderPage(BaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(context, "hd_layout_order"));
    }
    
    @Override
    protected void init() {
        
    }
    
}
