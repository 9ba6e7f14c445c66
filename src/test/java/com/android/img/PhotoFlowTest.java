/*
 * Checks the album and camera picture screens, FG_PickPhoto and FG_TakePhoto, inside
 * AC_ContainFGBase under Robolectric. Each test opens a screen with open and takes the intent the
 * screen started for a result. It then hands a result back through the shadow activity, lets it
 * run with Screens.settle, and checks what the screen returned.
 */
package com.android.img;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.android.medicine.Screens;
import com.android.uiUtils.AC_ContainFGBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The picture screens as the screens open them (AC_ContainFGBase.createIntent with "cropper" and
 * "isXEQY"): the album or the camera is started, and the picture's path comes back under
 * "cropperPath" when cropping was asked for (the device here has no cropping screen, so the
 * picture is given as it is), else under "photoPath"; a cancelled pick gives nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoFlowTest {

	/**
	 * Builds the intent as the program does, with cropper as given and isXEQY always true, and
	 * takes the container through setup. settle lets the fragment start the album or camera before
	 * the caller reads the shadow.
	 */
	private static Activity open(Class<?> screen, boolean cropper) {
		Bundle b = new Bundle();
		b.putBoolean("cropper", cropper);
		b.putBoolean("isXEQY", true);
		Intent it = AC_ContainFGBase.createIntent(RuntimeEnvironment.getApplication(), screen.getName(), "选照片", b);
		Activity activity = Robolectric.buildActivity(AC_ContainFGBase.class, it).setup().get();
		Screens.settle();
		return activity;
	}

	/**
	 * Writes a few bytes to a cache file so that the Uri handed back points at a file that exists.
	 * The tests compare this file's absolute path with the returned extra.
	 */
	private static File picture(String name) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		FileOutputStream out = new FileOutputStream(f);
		out.write(new byte[] { (byte) 0xFF, (byte) 0xD8, 1, 2, 3 });
		out.close();
		return f;
	}

	@Test
	public void pickedPictureComesBackAsCropperPath() throws Exception {
		Activity activity = open(FG_PickPhoto.class, true);
		ShadowActivity shadow = shadowOf(activity);
		// The screen must have started the album for a result while opening; otherwise this is
		// null and reading .intent throws.
		Intent album = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, album.getAction());

		File chosen = picture("chosen.jpg");
		// Delivers the album's answer as a file Uri. With cropping asked for, the test expects
		// this same file's path back under cropperPath and the screen finishing.
		shadow.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
		Screens.settle();

		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals(chosen.getAbsolutePath(), shadow.getResultIntent().getStringExtra("cropperPath"));
	}

	@Test
	public void photoTakenComesBackAsPhotoPath() throws Exception {
		Activity activity = open(FG_TakePhoto.class, false);
		ShadowActivity shadow = shadowOf(activity);
		Intent camera = shadow.getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera intent must carry an output Uri. The test cuts the first characters, as many
		// as "/root" has, off its path and writes the photo there before reporting RESULT_OK with
		// no data.
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertNotNull(output);

		// the camera writes the photo where it was told
		File photo = new File(output.getPath().substring("/root".length()));
		FileOutputStream out = new FileOutputStream(photo);
		out.write(new byte[] { (byte) 0xFF, (byte) 0xD8, 9 });
		out.close();
		shadow.receiveResult(camera, Activity.RESULT_OK, null);
		Screens.settle();

		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals(photo.getAbsolutePath(), shadow.getResultIntent().getStringExtra("photoPath"));
	}

	@Test
	public void cancelledPickGivesNothing() {
		Activity activity = open(FG_PickPhoto.class, true);
		ShadowActivity shadow = shadowOf(activity);
		Intent album = shadow.getNextStartedActivityForResult().intent;

		// A cancelled album result must finish the screen with RESULT_CANCELED; no extra is
		// checked.
		shadow.receiveResult(album, Activity.RESULT_CANCELED, null);
		Screens.settle();

		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
	}
}
