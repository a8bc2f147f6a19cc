/*
 * One page of videos with a cursor and an end flag; getVideoList builds it from a Gson
 * JsonElement, and the same Gson call fills the nested VideosEntity list.
 */
package com.lanrator.star.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.List;

public class VideoWrap extends Modle {

    /**
     * Cursor for the next page; both getLast_curror and getLast_video_id return it.
     */
    private int last_curror;

    private int is_end;

    private List<VideosEntity> videos;

    public void setLast_curror(int last_curror) {
        this.last_curror = last_curror;
    }

    public void setIs_end(int is_end) {
        this.is_end = is_end;
    }

    public void setVideos(List<VideosEntity> videos) {
        this.videos = videos;
    }

    public int getLast_curror() {
        return last_curror;
    }

    /**
     * Only 1 means the list has ended; 0 or any other value reads as false.
     */
    public boolean getIs_end() {
        return is_end == 1;
    }

    public List<VideosEntity> getVideos() {
        return videos;
    }

    /**
     * Gson maps JSON keys onto these fields by name through reflection, so renaming a field stops
     * its key from being read; keys with no matching field are ignored, and missing keys leave the
     * defaults, 0 or null. Each call builds a new Gson instance.
     */
    public static VideoWrap getVideoList(JsonElement element) {
        return new Gson().fromJson(element, com.lanrator.star.model.VideoWrap.class);
    }

    /**
     * Returns the same last_curror value as getLast_curror.
     */
    public int getLast_video_id() {
        return last_curror;
    }

    public static class VideosEntity extends Modle {

        private String thumb_path;
        private String is_video;
        private String name;
        /**
         * An int here, so a non-numeric id in the JSON makes fromJson throw.
         */
        private int video_id;

        private String category;

        private String school;

        private String mark_name;

        public String getMark_name() {
            return mark_name;
        }

        public void setMark_name(String mark_name) {
            this.mark_name = mark_name;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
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

        public void setVideo_id(int video_id) {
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

        public int getVideo_id() {
            return video_id;
        }
    }
}
