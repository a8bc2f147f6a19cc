/*
 * A LinearLayout that inflates the video item layout into itself and lets callers set its picture
 * by URL and its two texts.
 */
package com.lanrator.star.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrator.star.R;
import com.squareup.picasso.Picasso;

/**
 * A video item: its picture, its title and its mark (R.layout.view_my_image).
 */
public class MyImageView extends LinearLayout {
	private ImageView imageView;
	private TextView titleView;
	private TextView showView;

	public MyImageView(Context context) {
		super(context);
		// Inflated with this as the root, so the layout's views become children and findViewById
		// finds them right after.
		LayoutInflater.from(context).inflate(R.layout.view_my_image, this);
		imageView = (ImageView) findViewById(R.id.image);
		titleView = (TextView) findViewById(R.id.video_title);
		showView = (TextView) findViewById(R.id.tv_show);
	}

	public void setImage(String url) {
		// The placeholder shows until Picasso delivers; a later call on the same item replaces the
		// earlier load.
		Picasso.with(getContext()).load(url).placeholder(R.drawable.default_background).into(imageView);
	}

	public void setText(String text) {
		titleView.setText(text);
	}

	public void setTVShowText(String text) {
		showView.setText(text);
	}
}
