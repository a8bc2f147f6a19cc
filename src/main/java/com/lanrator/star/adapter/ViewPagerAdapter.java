/*
 * PagerAdapter for the banner carousel. Each page is a new ImageView stretched to its bounds, and
 * Picasso loads the banner's path into it at screen width by 13/32 of that width, showing
 * default_background while loading and on error. Pages are added to the container when created and
 * removed when destroyed, and the ImageView itself is the page key that isViewFromObject compares
 * by identity.
 */
package com.lanrator.star.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.lanrator.star.R;
import com.lanrator.star.model.BaseData;
import com.lanrator.star.util.UriUtils;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter implements Picasso.Listener {
    List<BaseData.BannersEntity> banners;
    Context context;

    public ViewPagerAdapter(List<BaseData.BannersEntity> banners, Context context) {
        this.banners = banners;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null banner list counts as zero pages.
        return banners == null ? 0 : banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        Picasso.with(context)//加载网络图片
                .load(UriUtils.parseUriOrContent(banners.get(position).getPath()))
                .placeholder(R.drawable.default_background)
                .error(R.drawable.default_background)
                .resize(dm.widthPixels, dm.widthPixels*13/32)
                .into(imageView);
        container.addView(imageView);

        // Each page gets a click listener built from this adapter and that page's position.
        imageView.setOnClickListener(new BannerClickListener(this,position));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView returned by instantiateItem, so it is removed from the
        // container directly.
        if (object != null) {
            container.removeView((View) object);
        }
    }


    @Override
    public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {

    }

}
