/*
 * Shows a single image from the intent's url extra in a zoomable PhotoView loaded by Picasso, with
 * default_background shown while loading and on error.
 */
package com.lanrator.star.activities;

import android.os.Bundle;
import android.view.Window;

import com.squareup.picasso.Picasso;
import com.lanrator.star.R;

import uk.co.senab.photoview.PhotoView;

public class ImageDetailsActivity extends BaseFragmentActivity {
	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// requestWindowFeature must be called before setContentView, or Android throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.zoom_image_layout);
			imageUrl = getIntent().getStringExtra("url");
			getIntent().getStringExtra("name");
			PhotoView image = (PhotoView) findViewById(R.id.zoom_image_view);
			Picasso.with(this).load(imageUrl).error(R.drawable.default_background).placeholder(R.drawable.default_background).into(image);
			
	  }
	  String imageUrl;
}
