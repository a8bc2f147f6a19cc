/*
 * Lets a caller set a path and parameters before calling send.
 */
package com.lanrator.star.callback;

import java.util.HashMap;

public interface ParamsCallback {
    void send();
    void setPath(String path);
    void setParams(HashMap<String, Object> params);


}
