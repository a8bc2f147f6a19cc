package com.lanrator.star.callback;

import java.util.HashMap;

public interface ParamsCallback {
    void showLoading();
    void showMessage(String message);
    void onParamsSubmitted(HashMap<String, Object> params);


}
