/*
 * Advances MainFragment's banner carousel by one page and schedules fragment.bannerTask again
 * through the fragment's handler after 3000 ms, wrapping from the last banner back to index 0.
 */
package com.lanrator.star.fragments;

class CarouselTask implements Runnable {
    final MainFragment fragment;

    CarouselTask(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Locks on bannerPager so the change to currentItem and the page move happen as one step.
        synchronized (fragment.bannerPager) {
            if (fragment.banners != null && fragment.banners.size() != 0) {
                // 轮播到最后一页后回到第一页
                if (fragment.currentItem == fragment.banners.size() - 1)
                    fragment.currentItem = 0;
                else
                    fragment.currentItem++;
                fragment.bannerPager.setCurrentItem(fragment.currentItem);
            }
            // bannerTask is posted again even when banners is null or empty, so the 3000 ms cycle
            // keeps running before any banners arrive.
            fragment.handler.postDelayed(fragment.bannerTask, 3000L);
        }
    }
}
