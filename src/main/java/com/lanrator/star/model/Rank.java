/*
 * Holds ranked videos; the list has no setter and may be null.
 */
package com.lanrator.star.model;

import java.util.List;

/**
 * @Description:  排行
 */
public class Rank extends Modle {
    List<RankVideos> videos;

    public List<RankVideos> getVideos() {
        return videos;
    }
}
