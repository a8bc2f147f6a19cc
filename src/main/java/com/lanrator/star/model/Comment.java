/*
 * A comment record with phone, time and content, parcelled field by field in a fixed order.
 */
package com.lanrator.star.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description:  评论, passed between screens as the intent extra "Comment"
 */
public class Comment extends Modle implements Parcelable {
    private String phone;
    private String time;
    private String content;

    public Comment() {
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only these three fields, in the order createFromParcel reads them; a new field
        // must go at the same spot in both, or every later string shifts by one.
        dest.writeString(phone);
        dest.writeString(time);
        dest.writeString(content);
    }

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            // Rebuilds through the no-argument constructor and sets the fields directly, reading
            // phone, time and content in the write order.
            Comment comment = new Comment();
            comment.phone = in.readString();
            comment.time = in.readString();
            comment.content = in.readString();
            return comment;
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}
