/*
 * One page of collected videos with a cursor and an end flag; each CollectsEntity carries a
 * video's thumbnail, name, mark name, category, id and video flag, all as strings.
 */
package com.lanrator.star.model;

import java.util.List;

public class CollectWrap extends Modle {

    /**
     * Cursor is a String here, while AwardList, VideoWrap and WinningMore keep last_curror as an
     * int.
     */
    private String last_curror;
    /**
     * Returned as the raw int, whereas VideoWrap and Comments treat only 1 as ended.
     */
    private int is_end;
    private List<CollectsEntity> collects;

    public void setLast_curror(String last_curror) {
        this.last_curror = last_curror;
    }

    public void setIs_end(int is_end) {
        this.is_end = is_end;
    }

    public void setCollects(List<CollectsEntity> collects) {
        this.collects = collects;
    }

    public String getLast_curror() {
        return last_curror;
    }

    public int getIs_end() {
        return is_end;
    }

    public List<CollectsEntity> getCollects() {
        // May be null if never set; there is no empty-list fallback.
        return collects;
    }

    /**
     * video_id is a String here but an int in VideoWrap.VideosEntity, so ids from the two lists
     * match only after conversion.
     */
    public static class CollectsEntity extends Modle {

        private String mark_name;
        private String thumb_path;
        private String is_video;
        private String name;
        private String category;
        private String video_id;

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

        public void setCategory(String category) {
            this.category = category;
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

        public String getCategory() {
            return category;
        }

        public String getVideo_id() {
            return video_id;
        }
    }
}
