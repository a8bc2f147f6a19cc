// Stand-in for Umeng update's listener: told the result code of an update check.
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int code, UpdateResponse response);
}
