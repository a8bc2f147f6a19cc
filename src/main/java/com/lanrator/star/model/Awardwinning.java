/*
 * Award category with nested subcategories, each holding its own list of videos, three levels
 * deep: Awardwinning, then AwardSubcategorysEntity, then AwardVideosEntity. Every list getter
 * returns the field as stored, so an unset list comes back null. All ids, names and priorities
 * here are strings.
 */
package com.lanrator.star.model;

import java.util.List;

public class Awardwinning extends Modle {

    /**
     * Category id is a String here, whereas BaseData.AwardCategorysEntity keeps award_cateid as an
     * int, so matching the two needs a conversion.
     */
    private String award_cateid;
    private List<AwardSubcategorysEntity> award_subcategorys;
    private String award_name;

    public void setAward_cateid(String award_cateid) {
        this.award_cateid = award_cateid;
    }

    public void setAward_name(String award_name) {
        this.award_name = award_name;
    }

    /**
     * Stores the caller's list reference itself; later changes to that list show through the
     * getter.
     */
    public void setAward_subcategorys(List<AwardSubcategorysEntity> award_subcategorys) {
        this.award_subcategorys = award_subcategorys;
    }

    public String getAward_cateid() {
        return award_cateid;
    }

    public String getAward_name() {
        return award_name;
    }

    public List<AwardSubcategorysEntity> getAward_subcategorys() {
        // No empty-list fallback like AwardCategorysEntity.getAwards; returns null when unset.
        return award_subcategorys;
    }

    /**
     * A subcategory repeats the id and name fields and adds a priority and its videos.
     */
    public static class AwardSubcategorysEntity extends Modle {

        private String award_cateid;
        private String award_name;
        /**
         * Priority is text; compare it numerically only after parsing, since as strings "10" sorts
         * before "9".
         */
        private String priority;
        private List<AwardVideosEntity> award_videos;

        public void setAward_cateid(String award_cateid) {
            this.award_cateid = award_cateid;
        }

        public void setAward_name(String award_name) {
            this.award_name = award_name;
        }

        public void setPriority(String priority) {
            this.priority = priority;
        }

        public void setAward_videos(List<AwardVideosEntity> award_videos) {
            this.award_videos = award_videos;
        }

        public String getAward_cateid() {
            return award_cateid;
        }

        public String getAward_name() {
            return award_name;
        }

        public String getPriority() {
            return priority;
        }

        public List<AwardVideosEntity> getAward_videos() {
            return award_videos;
        }

        /**
         * Unlike its enclosing classes, this video type does not extend Modle.
         */
        public static class AwardVideosEntity {

            private String thumb_path;
            /**
             * The video flag stays a string, not parsed to a number or boolean.
             */
            private String is_video;
            private String name;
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
}
