/*
 * Shared Intent extra keys, so the sender and the receiving screen use identical names.
 */
package com.lanrator.star.callback;

public interface ExtraKeys {
    String videoId = "video_id";
    String jdAwardId = "jd_award_id";
    String jdAwardName = "jd_award_name";
    String categoryName = "category_name";
    String jdAwardVideoCategoryId = "jd_award_video_category_id";
    String userId = "user_id";
}
