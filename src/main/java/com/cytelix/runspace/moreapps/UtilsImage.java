/*
 * Caches bitmaps as PNG files in a private app directory named after the app_name string. getFile
 * and saveBitmapToFile build the same path from the image URL, so loadBitmap finds what was saved.
 */
package com.cytelix.runspace.moreapps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cytelix.runspace.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class UtilsImage {

	
	public static File getFolder(Context context) {
		return context.getApplicationContext().getDir(context.getString(R.string.app_name), Context.MODE_PRIVATE);
	}
	
	public static void saveBitmapToFile(Context context, String imageUrl, Bitmap image) {
		
		File outputFolder = UtilsImage.getFolder(context);
		
		// The name is the text after the last slash, so "/images/icon.png" becomes "icon.png" and
		// is stored as "icon.png.png". With no slash the whole string is used. Two URLs ending in
		// the same segment map to one file.
		String fileName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1, imageUrl.length());
		String filePath = outputFolder.getPath() + File.separator + (fileName + ".png");
		
		final File file = new File(filePath);
			
		try {
			FileOutputStream fos = new FileOutputStream(file);
			ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value 100 has no effect.
			image.compress(Bitmap.CompressFormat.PNG, 100, byteArrayBitmapStream);
			byte[] b = byteArrayBitmapStream.toByteArray();
			fos.write(b);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			// Failures are only printed, and the caller gets no sign that nothing was cached.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public static File getFile(Context context, String imageUrl) {

		File outputFolder = UtilsImage.getFolder(context);

		String fileName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1, imageUrl.length());
		String filePath = outputFolder.getPath() + File.separator + (fileName + ".png");

		return new File(filePath);
	}

	public static Bitmap loadBitmap(Context context, String imageUrl) {
		Bitmap image;
		File file = getFile(context,imageUrl);
		try {
			if(file.exists()) {
				// decodeFile returns null for a file it cannot decode.
				image = BitmapFactory.decodeFile(file.getPath());
				return image;
			} else {
				return null;
			}
		} catch (OutOfMemoryError e) {
			return null;
		}
	}
}
