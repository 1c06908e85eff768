package com.nordeno.zhangfubao.activity;

import android.app.Activity;
import android.os.Bundle;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.ui.widget.OnTapListener;
import com.nordeno.zhangfubao.ui.widget.ZoomableImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows one picture of a web page full screen (intent extra "image": its URL) in a
 * ZoomableImageView: pinch or double tap to zoom, drag to pan; a single tap closes it.
 */
public class ShowWebImageActivity extends Activity implements OnTapListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lo_show_web_image);
		ZoomableImageView imageView = (ZoomableImageView) findViewById(R.id.iv_web_image);
		// The listener is set before loading starts, so a tap closes the screen even while the
		// picture is still loading.
		imageView.setOnTapListener(this);
		// ImageLoader must have been initialised beforehand, or displayImage throws. The picture
		// loads off the main thread and is set into the view when done.
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra("image"), imageView);
	}

	@Override
	public void onTap() {
		finish();
	}
}
