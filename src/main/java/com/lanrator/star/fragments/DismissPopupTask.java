/*
 * Closes the SubCategoryClickListener's popup when run; that listener posts it 200 ms after a tap.
 */
package com.lanrator.star.fragments;

class DismissPopupTask implements Runnable {
    final SubCategoryClickListener listener;

    DismissPopupTask(SubCategoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.popup.dismiss();
    }
}
