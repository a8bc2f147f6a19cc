/*
 * Holds the can-vote flag as a raw int; getIs_can_vote returns it unchanged, 0 by default.
 */
package com.lanrator.star.model;

/**
 * @Description:  是否可投票
 */
public class Vote extends Modle {
    private int is_can_vote;

    public void setIs_can_vote(int is_can_vote) {
        this.is_can_vote = is_can_vote;
    }

    public int getIs_can_vote() {
        return is_can_vote;
    }
}
