/*
 * Read-only page of comments with the last comment id and an end flag.
 */
package com.lanrator.star.model;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:  评论
 */
public class Comments extends Modle {

    private List<Comment> comments;

    private int last_comment_id;

    private int is_end;

    public List<Comment> getCommentList() {
        // A null list yields a new empty list on each call.
        if (comments == null)
            return new ArrayList<Comment>(0);
        return comments;
    }

    public int getLast_comment_id() {
        return last_comment_id;
    }

    /**
     * Only 1 means ended; 0 or 2 gives false.
     */
    public boolean getIs_end() {
        return is_end == 1;
    }
}
