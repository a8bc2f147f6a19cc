/*
 * Receives vote results, checks on whether an item can be supported, and collect outcomes; each
 * action has its own error method carrying the response and request id.
 */
package com.lanrator.star.callback;

import com.lanrator.star.model.IsCanSupport;
import com.lanrator.star.model.Vote;
import com.lanrator.star.request.ApiResponse;

public interface VoteCallback {
    void onVoteResult(Vote vote);
    void onSupportChecked(IsCanSupport isCanSupport);
    void onSupportError(ApiResponse response, int requestId);
    void onVoteError(ApiResponse response, int requestId);
    void onCollected();
    void onCollectError(ApiResponse response , int requestId);
}
