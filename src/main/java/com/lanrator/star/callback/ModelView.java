/*
 * Adds an empty-state hook and loaded and error methods to the inherited ModelCallback pair.
 */
package com.lanrator.star.callback;

import com.lanrator.star.model.Modle;
import com.lanrator.star.request.ApiResponse;

public interface ModelView<T extends Modle> extends ModelCallback<T> {
	void showEmpty();
	void onModelLoaded(T model);
	void  onRequestError(ApiResponse response , int requestId);
}
