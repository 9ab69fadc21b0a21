/*
 * Decodes a cached image file for AsyncImageLoader; a null result makes the loader download it
 * again.
 */
package brasaria.android.channels.kakaotalk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class LoaderImpl {

	/** The decoded image file, or null when it cannot be read. */
	public static Bitmap getBitmapFromFilePath(String path) {
		return BitmapFactory.decodeFile(path);
	}
}
