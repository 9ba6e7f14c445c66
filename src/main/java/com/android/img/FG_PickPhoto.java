package com.android.img;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.android.debugLogUtils.DebugLog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a picture from the album for the screen that opened it (see FG_PhotoBase): the picture is
 * copied into the program's photo folder, cropped when asked, and its path given back.
 */
public class FG_PickPhoto extends FG_PhotoBase {

	@Override
	protected Intent sourceIntent(Context context) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		return intent;
	}

	@Override
	protected String pictureOf(Intent data) {
		Uri uri = data == null ? null : data.getData();
		if (uri == null) {
			return null;
		}
		// A file URI is used where it lies and is not copied into photoFile.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			in = getActivity().getContentResolver().openInputStream(uri);
			if (in == null) {
				return null;
			}
			out = new FileOutputStream(photoFile);
			byte[] buf = new byte[8192];
			int n;
			// read gives -1 at the end of the stream, which ends the copy.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return photoFile.getAbsolutePath();
		} catch (IOException | SecurityException e) {
			DebugLog.w("Photo", "picture unreadable: " + uri + " " + e);
			return null;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				// closed
			}
		}
	}
}
