/*
 * Generic callback that receives a Modle subtype on success, or the failed response and request
 * id.
 */
package com.lanrator.star.callback;

import com.lanrator.star.model.Modle;
import com.lanrator.star.request.ApiResponse;

public interface ModelCallback<T extends Modle>  {
	void onModelReceived(T model);
	void  onRequestFailed(ApiResponse response , int requestId);
}
