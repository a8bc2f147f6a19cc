/*
 * Zoomable image screen opened by a cover tap in image mode. It reads the url and res extras, then
 * has Picasso load the url into the PhotoView, with the resource id as both the placeholder and
 * the error image.
 */
package com.ixdemex;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.squareup.picasso.Picasso;

import uk.co.senab.photoview.PhotoView;

public class ImageActivity extends Activity {

	String imageUrl;
	int imageRes;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView, because window features cannot be requested once
		// content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zoom_image_layout);

		imageUrl = getIntent().getStringExtra("url");
		getIntent().getStringExtra("name");
		// If the extra is absent, the value falls back to 0.
		imageRes = getIntent().getIntExtra("res", 0);
		
		PhotoView photoView = (PhotoView) findViewById(R.id.zoom_image_view);
		Picasso.with(this).load(imageUrl).error(imageRes).placeholder(imageRes).into(photoView);

	}

	
}
