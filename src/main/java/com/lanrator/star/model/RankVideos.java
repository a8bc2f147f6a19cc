/*
 * One ranked video: thumbnail, name, mark name, category and id, plus support and vote counts kept
 * as strings and an int type.
 */
package com.lanrator.star.model;

/**
 * @Description:  排行相关
 */
public class RankVideos extends Modle {

    private String thumb_path;
    private String is_video;
    /**
     * Counts are strings, so arithmetic or a numeric sort needs parsing first; as text "10" sorts
     * before "9".
     */
    private String support_number;
    private String name;
    private String vote_number;
    private String category;
    private String video_id;
    private String mark_name;

    public String getMark_name() {
        return mark_name;
    }

    public void setMark_name(String mark_name) {
        this.mark_name = mark_name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Declared after its accessors; stays 0 until setType runs.
     */
    private int type;

    public void setThumb_path(String thumb_path) {
        this.thumb_path = thumb_path;
    }

    /**
     * String flag, while VideoDetail keeps the same is_video as an int.
     */
    public void setIs_video(String is_video) {
        this.is_video = is_video;
    }

    public void setSupport_number(String support_number) {
        this.support_number = support_number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVote_number(String vote_number) {
        this.vote_number = vote_number;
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

    public String getSupport_number() {
        return support_number;
    }

    public String getName() {
        return name;
    }

    public String getVote_number() {
        return vote_number;
    }

    public String getCategory() {
        return category;
    }

    /**
     * The id is a String; VideoWrap.VideosEntity holds video_id as an int.
     */
    public String getVideo_id() {
        return video_id;
    }
}
