/*
 * Full details of one video: text fields for name, author, school, area, year, intro, category and
 * paths; int counters for supports, votes and comments; and int flags for voting, supporting,
 * commenting and collecting. The flag getters are named like their fields, is_can_vote() and the
 * rest, rather than with a get prefix, and return the raw ints.
 */
package com.lanrator.star.model;

/**
 * @Description:  视频详情
 */
public class VideoDetail extends Modle {
    /**
     * An int flag with no boolean getter, so callers compare the raw value.
     */
    private int is_can_collect;

    private String area;
    private String video_id;
    private String name;
    /**
     * Int counters; their setters accept any int, negatives included, without a check.
     */
    private int support_number;
    private int comment_number;
    private String author;
    /**
     * is_video is an int here, but a String in RankVideos, VideoWrap.VideosEntity and the award
     * video types.
     */
    private int is_video;
    private String video_year;
    private String thumb_path;
    private String intro;
    private int vote_number;
    private int is_can_comment;
    private String school;
    private String category;
    private String video_path;

    private int is_can_vote;
    private int is_can_support;

    private String mark_name;

    public String getMark_name() {
        return mark_name;
    }

    public void setMark_name(String mark_name) {
        this.mark_name = mark_name;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getThumb_path() {
        return thumb_path;
    }

    public void setThumb_path(String thumb_path) {
        this.thumb_path = thumb_path;
    }

    public int getComment_number() {
        return comment_number;
    }

    public void setComment_number(int comment_number) {
        this.comment_number = comment_number;
    }

    /**
     * The is_ prefix does not make this a boolean: it returns the stored int, and the caller
     * decides which values allow support.
     */
    public int is_can_support() {
        return is_can_support;
    }

    public void setIs_can_support(int is_can_support) {
        this.is_can_support = is_can_support;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getVideo_path() {
        return video_path;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }

    public int is_can_vote() {
        return is_can_vote;
    }

    public void setIs_can_vote(int is_can_vote) {
        this.is_can_vote = is_can_vote;
    }

    public String getVideo_year() {
        return video_year;
    }

    public void setVideo_year(String video_year) {
        this.video_year = video_year;
    }

    public int is_video() {
        return is_video;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    /**
     * Returned as stored; RankVideos keeps its support_number as a String instead.
     */
    public int getSupport_number() {
        return support_number;
    }

    public void setSupport_number(int support_number) {
        this.support_number = support_number;
    }

    public int is_can_collect() {
        return is_can_collect;
    }

    public void setIs_can_collect(int is_can_collect) {
        this.is_can_collect = is_can_collect;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Raw int like the other flag getters; 0 until setIs_can_comment runs.
     */
    public int is_can_comment() {
        return is_can_comment;
    }

    public void setIs_can_comment(int is_can_comment) {
        this.is_can_comment = is_can_comment;
    }

    public int getVote_number() {
        return vote_number;
    }

    public void setVote_number(int vote_number) {
        this.vote_number = vote_number;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * video_id is a String, as in RankVideos, unlike the int in VideoWrap.VideosEntity.
     */
    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
}
