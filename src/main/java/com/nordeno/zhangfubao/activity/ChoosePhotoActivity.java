package com.nordeno.zhangfubao.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.util.FileStorage;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Chooses a photo, taken with the camera or picked from the gallery. With the extra need_cuts the
 * middle of the photo is cut to aspectX:aspectY. The photo is saved as a JPEG in the app's image
 * folder, and the result carries its file name (EXTRA_FILE) for FileStorage.getFile.
 */
public class ChoosePhotoActivity extends Activity implements View.OnClickListener {

	public static final String EXTRA_FILE = "file";

	private static final int TAKE_PHOTO = 1;
	private static final int PICK_PHOTO = 2;
	/** The longest side of the saved photo, in pixels. */
	private static final int MAX_SIZE = 480;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lo_choose_photo);
		findViewById(R.id.btn_take_photo).setOnClickListener(this);
		findViewById(R.id.btn_pick_photo).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_take_photo) {
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
		} else if (v.getId() == R.id.btn_pick_photo) {
			startActivityForResult(new Intent(Intent.ACTION_PICK)
					.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), PICK_PHOTO);
		} else {
			finish();
		}
	}

	/**
	 * A cancelled camera or gallery leaves the choice open; a photo is saved and returned.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		// Only the bare name goes back in EXTRA_FILE, and the caller turns it into a file with
		// FileStorage.getFile. The millisecond clock keeps the names of separate picks apart.
		String name = "photo_" + System.currentTimeMillis() + ".jpg";
		try {
			Bitmap photo;
			if (requestCode == TAKE_PHOTO) {
				// Without an output URI, ACTION_IMAGE_CAPTURE returns only a small thumbnail
				// bitmap in the "data" extra.
				photo = (Bitmap) data.getParcelableExtra("data");
			} else {
				InputStream in = getContentResolver().openInputStream(data.getData());
				photo = BitmapFactory.decodeStream(in);
				in.close();
			}
			OutputStream out = new FileOutputStream(FileStorage.getFile(name));
			fit(photo).compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.close();
		} catch (Exception e) {
			Toast.makeText(this, "读取图片失败", Toast.LENGTH_SHORT).show();
			return;
		}
		setResult(RESULT_OK, new Intent().putExtra(EXTRA_FILE, name));
		finish();
	}

	/**
	 * The middle part of the photo in the asked aspect ratio (the whole photo without need_cuts),
	 * scaled down to MAX_SIZE. For example 1:1 of 800x600 is the 600x600 middle, saved 480x480.
	 */
	private Bitmap fit(Bitmap photo) {
		int width = photo.getWidth();
		int height = photo.getHeight();
		// The ratio extras default to 0, and then no cut is made even with need_cuts.
		int aspectX = getIntent().getIntExtra("aspectX", 0);
		int aspectY = getIntent().getIntExtra("aspectY", 0);
		if (getIntent().getBooleanExtra("need_cuts", false) && aspectX > 0 && aspectY > 0) {
			// Compares width/height with aspectX/aspectY by cross-multiplying instead of dividing.
			// For 800x600 at 1:1, 800 > 600, so the width is cut to 600.
			if (width * aspectY > height * aspectX) {
				width = height * aspectX / aspectY;
			} else {
				height = width * aspectY / aspectX;
			}
		}
		Matrix scale = new Matrix();
		// Capped at 1, so a photo already within MAX_SIZE is never enlarged. A 600-pixel side
		// gives 480/600 = 0.8.
		float factor = Math.min(1f, (float) MAX_SIZE / Math.max(width, height));
		scale.setScale(factor, factor);
		// The offsets centre the cut: (800 - 600) / 2 = 100 pixels from the left, 0 from the top.
		return Bitmap.createBitmap(photo, (photo.getWidth() - width) / 2, (photo.getHeight() - height) / 2,
				width, height, scale, true);
	}
}
