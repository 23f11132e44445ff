/*
 * Page adapter for BannerView. Each advert becomes a centre-cropped ImageView that loads its image
 * URL through the Picasso instance from HttpManager. Every page shares one click listener and
 * carries its position as the view tag.
 */
package com.m5399.sy.ui.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.m5399.sy.data.http.HttpManager;
import com.m5399.sy.data.model.Config;
import com.m5399.sy.ui.view.BannerView;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends BannerView.BannerAdapter {
  private List<Config.AdvertInfo> advertList = new ArrayList<>();
  private View.OnClickListener clickListener;

  public BannerAdapter(List<Config.AdvertInfo> list, View.OnClickListener listener) {
    // Replaces the default empty list with the caller's list; later changes to that list show up
    // through getCount.
    advertList = list;
    clickListener = listener;
  }

  public View createImageView(Context context, String url) {
    ImageView image = new ImageView(context);
    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
    HttpManager.getPicasso(context).load(url).into(image);
    return image;
  }

  @Override
  public int getCount() {
    return advertList.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View view = createImageView(container.getContext(), advertList.get(position).image);
    // The tag lets the shared click listener find which advert in the list was tapped.
    view.setTag(position);
    // The page is inserted at index 0 of the container.
    container.addView(view, 0);
    // With a null listener the pages are shown but not clickable.
    if (clickListener != null) {
      view.setOnClickListener(this.clickListener);
    }
    return view;
  }

  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object object) {
    super.setPrimaryItem(container, position, object);
  }

  @Override
  public void finishUpdate(ViewGroup container) {
    super.finishUpdate(container);
  }

  @Override
  public int getItemPosition(Object object) {
    return super.getItemPosition(object);
  }

  @Override
  public void unregisterDataSetObserver(DataSetObserver observer) {
    // A null observer is ignored instead of being passed to the superclass.
    if (observer != null) {
      super.unregisterDataSetObserver(observer);
    }
  }
}
