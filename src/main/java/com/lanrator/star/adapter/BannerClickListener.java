/*
 * Click handler for one banner page. When clicked, it reads the banner at its fixed position from
 * the adapter's list and starts either a web page screen or an image viewer. Both screens receive
 * the same "url" and "name" extras.
 */
package com.lanrator.star.adapter;

import android.content.Intent;
import android.view.View;

import com.lanrator.star.activities.ImageDetailsActivity;
import com.lanrator.star.activities.WebViewActivity;
import com.lanrator.star.util.MyLog;

class BannerClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, but the banner is looked up only at click time, so later list changes
     * decide what opens.
     */
    final int position;
    final ViewPagerAdapter adapter;

    BannerClickListener(ViewPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        //跳转web页面
        if (adapter.banners.get(position).getIs_href() == 1) {
            // is_href 1 opens the banner's href in WebViewActivity.
            Intent intent = new Intent();
            intent.putExtra("url", adapter.banners.get(position).getHref());
            intent.putExtra("name", adapter.banners.get(position).getTitle());
            intent.setClass(adapter.context, WebViewActivity.class);
            adapter.context.startActivity(intent);
        }
        //跳转查看图片
        else if (adapter.banners.get(position).getIs_href() == 0) {
            // is_href 0 opens the banner's path in ImageDetailsActivity; any other value makes the
            // click do nothing.
            Intent intent = new Intent();
            intent.putExtra("url", adapter.banners.get(position).getPath());
            intent.putExtra("name", adapter.banners.get(position).getTitle());
            MyLog.e("getTitle" + adapter.banners.get(position).getTitle());
            intent.setClass(adapter.context, ImageDetailsActivity.class);
            adapter.context.startActivity(intent);
        }

    }

}
