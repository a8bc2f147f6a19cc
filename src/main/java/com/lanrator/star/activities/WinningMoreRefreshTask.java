/*
 * Runnable that resets WinningMoreActivity's refresh layout and then reads the activity's isEnd
 * flag: a value of 1 allows pulling from the top only, and any other value allows both ends so the
 * next page can be pulled in.
 */
package com.lanrator.star.activities;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanrator.star.util.MyLog;

class WinningMoreRefreshTask implements Runnable {

    final WinningMoreActivity outerActivity;

    WinningMoreRefreshTask(WinningMoreActivity activity) {
        outerActivity = activity;

    }

    @Override
    public void run() {
        outerActivity.refreshLayout.resetAndRefresh();
        MyLog.e("is_end" + outerActivity.isEnd);
        if (1 == outerActivity.isEnd) {//判断是否已经加载完所有内容
            outerActivity.refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else outerActivity.refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
    }

}
