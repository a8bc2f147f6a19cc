/*
 * Holds the base lists: top-level categories with their subcategories, award categories with
 * theirs, and banners. Unlike its nested types, BaseData itself does not extend Modle. Getters
 * return lists as stored, except AwardCategorysEntity.getAwards, which swaps a null list for an
 * empty one.
 */
package com.lanrator.star.model;

import java.util.ArrayList;
import java.util.List;

public class BaseData {

    /**
     * Each of the three lists is null until its setter runs.
     */
    private List<CategorysEntity> categorys;
    private List<AwardCategorysEntity> award_categorys;
    private List<BannersEntity> banners;

    public void setCategorys(List<CategorysEntity> categorys) {
        this.categorys = categorys;
    }

    public void setAward_categorys(List<AwardCategorysEntity> award_categorys) {
        this.award_categorys = award_categorys;
    }

    public void setBanners(List<BannersEntity> banners) {
        this.banners = banners;
    }

    public List<CategorysEntity> getCategorys() {
        return categorys;
    }

    public List<AwardCategorysEntity> getAward_categorys() {
        return award_categorys;
    }

    public List<BannersEntity> getBanners() {
        return banners;
    }

    /**
     * Category with an int id, an int priority and a list of subcategories.
     */
    public static class CategorysEntity extends Modle {

        private String cate_name;
        /**
         * The element type is CategorysEntity.SubCategorysEntity; AwardCategorysEntity has its own
         * nested class with the same simple name but award fields, so imports must pick the right
         * one.
         */
        private List<SubCategorysEntity> sub_categorys;
        private int cate_id;
        private int priority;

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        public void setSub_categorys(List<SubCategorysEntity> sub_categorys) {
            this.sub_categorys = sub_categorys;
        }

        public void setCate_id(int cate_id) {
            this.cate_id = cate_id;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public String getCate_name() {
            return cate_name;
        }

        public List<SubCategorysEntity> getSub_categorys() {
            return sub_categorys;
        }

        public int getCate_id() {
            return cate_id;
        }

        public int getPriority() {
            return priority;
        }

        /**
         * Leaf category: name, int id and int priority, with no further nesting.
         */
        public static class SubCategorysEntity extends Modle {

            private String cate_name;
            private int cate_id;
            private int priority;

            public void setCate_name(String cate_name) {
                this.cate_name = cate_name;
            }

            public void setCate_id(int cate_id) {
                this.cate_id = cate_id;
            }

            public void setPriority(int priority) {
                this.priority = priority;
            }

            public String getCate_name() {
                return cate_name;
            }

            public int getCate_id() {
                return cate_id;
            }

            public int getPriority() {
                return priority;
            }
        }
    }

    /**
     * Award category with int id and priority, its subcategories and an int selection flag that
     * exists only on this type.
     */
    public static class AwardCategorysEntity extends Modle {

        private int award_cateid;
        private String award_name;
        private List<SubCategorysEntity> sub_categorys;
        private int priority;
        /**
         * Stays 0 until setIsSelect runs; the setter keeps any int without checking it.
         */
        private int isSelect;

        /**
         * Returns the same list as getSub_categorys, except that a null field yields an empty
         * list, so callers can loop without a null check.
         */
        public List<SubCategorysEntity> getAwards() {
            if (sub_categorys == null)
                return new ArrayList<BaseData.AwardCategorysEntity.SubCategorysEntity>(0);
            return sub_categorys;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }

        public void setAward_cateid(int award_cateid) {
            this.award_cateid = award_cateid;
        }

        public void setAward_name(String award_name) {
            this.award_name = award_name;
        }

        public void setSub_categorys(List<SubCategorysEntity> sub_categorys) {
            this.sub_categorys = sub_categorys;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public int getAward_cateid() {
            return award_cateid;
        }

        public String getAward_name() {
            return award_name;
        }

        /**
         * Raw field: unlike getAwards, returns null when unset.
         */
        public List<SubCategorysEntity> getSub_categorys() {
            return sub_categorys;
        }

        public int getPriority() {
            return priority;
        }

        /**
         * Award subcategory with an int id and priority; it shares its simple name with
         * CategorysEntity.SubCategorysEntity but not its fields.
         */
        public static class SubCategorysEntity extends Modle {

            private String award_name;
            private int award_cateid;
            private int priority;

            public void setAward_name(String award_name) {
                this.award_name = award_name;
            }

            public void setAward_cateid(int award_cateid) {
                this.award_cateid = award_cateid;
            }

            public void setPriority(int priority) {
                this.priority = priority;
            }

            public String getAward_name() {
                return award_name;
            }

            public int getAward_cateid() {
                return award_cateid;
            }

            public int getPriority() {
                return priority;
            }
        }
    }

    /**
     * Banner with an image path, a title, a link and an int is_href flag; the flag and the link
     * are stored independently, and nothing here ties one to the other.
     */
    public static class BannersEntity extends Modle {

        private String path;
        /**
         * Kept as a raw int with no boolean view, so callers decide which values mean a link.
         */
        private int is_href;
        private String title;
        private String href;

        public void setPath(String path) {
            this.path = path;
        }

        public void setIs_href(int is_href) {
            this.is_href = is_href;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPath() {
            return path;
        }

        public int getIs_href() {
            return is_href;
        }

        public String getHref() {
            return href;
        }

        public String getTitle() {
            return title;
        }
    }
}
