/*
 * Central configuration: the server base URL, endpoint paths relative to it, and process-wide
 * mutable state. The base URL is read once, when the class is initialised; setting the system
 * property after that has no effect.
 */
package com.lanrator.star.config;

public class ApiConfig {
    // DEBUG模式
    public static final boolean DEBUG = false;

    // 服务器基路径, set by the system property star.api.baseUrl
    public static String baseUrl = System.getProperty("star.api.baseUrl", "http://app.service.example/index.php/Api/");


    // API路径
    public static final String baseDataPath = "base/data";
    public static final String registerPath = "user/register";
    public static final String videoIndexPath = "video/index";
    public static final String videoSearchPath = "video/search";
    public static final String videoInfoPath = "video/info";
    public static final String videoCollectPath = "video/collect";
    public static final String videoSupportPath = "video/support";
    public static final String videoVotePath = "video/vote";

    public static final String loginPath = "user/login";
    public static final String getCodePath = "user/getcode";
    public static final String commentListPath = "video/commentlist";
    public static final String commentPath = "video/comment";
    public static final String aboutPath = "setting/about";
    public static final String userCollectsPath = "user/collects";
    public static final String videoRankPath = "video/rank";
    public static final String awardListPath = "award/awardlist";
    public static final String winningPath = "award/winning";
    public static final String awardMorePath = "award/getmore";


    /**
     * Mutable static fields shared by any code in the process, with no synchronisation; other code
     * sets and reads them.
     */
    public static String deviceId;
    public static int commentCount;
    public static int videoId;
    public static boolean canComment;

    /**
     * -1 is the default before any user id is assigned; sortByVote starts as true.
     */
    public static int userId = -1;
    public static boolean sortByVote = true;
}
