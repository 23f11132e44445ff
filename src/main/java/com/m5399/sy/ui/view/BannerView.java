package com.m5399.sy.ui.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The exit dialog's advert pager.
 */
public class BannerView extends ViewPager {

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Pages are views: each one is its own key and is taken off the container when destroyed.
     */
    public abstract static class BannerAdapter extends PagerAdapter {
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
