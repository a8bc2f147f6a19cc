/*
 * One page of award entries with a paging cursor and an end flag; each AwardsEntity carries an
 * award's logo, name, year and id, all as strings.
 */
package com.lanrator.star.model;

import java.util.List;

public class AwardList extends Modle {

    /**
     * Cursor is an int here, while CollectWrap keeps its last_curror as a String.
     */
    private int last_curror;
    private List<AwardsEntity> awards;
    /**
     * Kept as the raw int; unlike VideoWrap and Comments, no getter turns it into a boolean.
     */
    private int is_end;

    public void setLast_curror(int last_curror) {
        this.last_curror = last_curror;
    }

    public void setAwards(List<AwardsEntity> awards) {
        this.awards = awards;
    }

    public void setIs_end(int is_end) {
        this.is_end = is_end;
    }

    public int getLast_curror() {
        return last_curror;
    }

    public List<AwardsEntity> getAwards() {
        // Returned as stored, so it is null until setAwards runs.
        return awards;
    }

    public int getIs_end() {
        return is_end;
    }

    public static class AwardsEntity extends Modle {

        private String award_logo;
        private String award_name;
        private String award_year;
        private String award_id;

        public void setAward_logo(String award_logo) {
            this.award_logo = award_logo;
        }

        public void setAward_name(String award_name) {
            this.award_name = award_name;
        }

        /**
         * The year is plain text, not parsed into a number or date.
         */
        public void setAward_year(String award_year) {
            this.award_year = award_year;
        }

        public void setAward_id(String award_id) {
            this.award_id = award_id;
        }

        public String getAward_logo() {
            return award_logo;
        }

        public String getAward_name() {
            return award_name;
        }

        public String getAward_year() {
            return award_year;
        }

        public String getAward_id() {
            return award_id;
        }
    }
}
