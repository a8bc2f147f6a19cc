/*
 * A further page of award videos with a cursor and an end flag; it has the same shape as
 * Awardwinning's nested video list but uses its own AwardVideosEntity type.
 */
package com.lanrator.star.model;

import java.util.List;

public class WinningMore extends Modle {

    private int last_curror;
    /**
     * is_end() has no get prefix and returns the raw int, not a boolean.
     */
    private int is_end;
    /**
     * Holds WinningMore.AwardVideosEntity, a different class from the video type nested in
     * Awardwinning even though both carry the same five fields, so a list of one cannot be
     * assigned to the other.
     */
    private List<AwardVideosEntity> award_videos;

    public void setAward_videos(List<AwardVideosEntity> award_videos) {
        this.award_videos = award_videos;
    }

    public int getLast_curror() {
        return last_curror;
    }

    public void setLast_curror(int last_curror) {
        this.last_curror = last_curror;
    }

    public int is_end() {
        return is_end;
    }

    public void setIs_end(int is_end) {
        this.is_end = is_end;
    }

    public List<AwardVideosEntity> getAward_videos() {
        return award_videos;
    }

    /**
     * Extends Modle, while the same-shaped type nested in Awardwinning does not.
     */
    public static class AwardVideosEntity extends Modle {

        private String thumb_path;
        private String is_video;
        private String name;
        /**
         * The id is kept as a String.
         */
        private String video_id;

        private String mark_name;

        public String getMark_name() {
            return mark_name;
        }

        public void setMark_name(String mark_name) {
            this.mark_name = mark_name;
        }

        public void setThumb_path(String thumb_path) {
            this.thumb_path = thumb_path;
        }

        public void setIs_video(String is_video) {
            this.is_video = is_video;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        public String getThumb_path() {
            return thumb_path;
        }

        public String getIs_video() {
            return is_video;
        }

        public String getName() {
            return name;
        }

        public String getVideo_id() {
            return video_id;
        }
    }
}
