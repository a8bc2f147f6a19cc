/*
 * Keeps MainFragment's banner state in step with swipes: each selected page becomes currentItem
 * and picks the highlighted dot, while scroll callbacks do nothing.
 */
package com.lanrator.star.fragments;

import android.support.v4.view.ViewPager;

class CarouselPageListener implements ViewPager.OnPageChangeListener {
    final MainFragment fragment;

    CarouselPageListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageSelected(int i) {
        fragment.currentItem = i;
        // The modulo keeps the dot index in range when page indices pass the dot count, e.g. page
        // 5 with 4 dots selects dot 1.
        fragment.selectDot(i % fragment.dots.length);
    }
}
