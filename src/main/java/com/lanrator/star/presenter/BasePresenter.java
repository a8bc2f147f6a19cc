/*
 * Shared presenter state: the view that callbacks report to, the context, and one ApiClient built
 * once per presenter in the constructor.
 */
package com.lanrator.star.presenter;

import android.content.Context;

import com.lanrator.star.request.ApiClient;

public class BasePresenter<T> {

    T view;

    ApiClient requestClient;

    Context context;

    public BasePresenter(T view, Context context) {
        this.context = context;
        this.view = view;
        requestClient = new ApiClient(context);
    }

}
