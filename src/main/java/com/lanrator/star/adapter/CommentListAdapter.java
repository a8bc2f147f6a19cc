/*
 * Binds Comment items to item_comment_list rows showing a masked phone number, the comment time
 * and its text.
 */
package com.lanrator.star.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrator.star.R;
import com.lanrator.star.model.Comment;

import java.util.List;

public class CommentListAdapter extends BaseListAdapter<Comment> {
    public CommentListAdapter(Context context, List<Comment> comments) {
        super(context, comments);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comment_list;
    }

    @Override
    public View bindView(int i, View view, List<Comment> comments, ViewHolder holder) {
        TextView phone = holder.findView(view, R.id.phone);
        TextView time = holder.findView(view,R.id.tv_time);
        TextView content = holder.findView(view,R.id.tv_comment);
        String phoneNum = comments.get(i).getPhone();
        // Null and empty numbers both clear the field, so a recycled row never keeps an earlier
        // commenter's number.
        if (phoneNum==null||phoneNum.equals("")){
            phone.setText("");
        }else {
            // Masks the characters at positions 3-6, e.g. "13812345678" becomes "138****5678".
            // A number shorter than 7 characters throws StringIndexOutOfBoundsException.
            phone.setText(phoneNum.substring(0,3)+"****"+phoneNum.substring(7));
        }
        time.setText(comments.get(i).getTime());
        content.setText(comments.get(i).getContent());
        return view;
    }
}
