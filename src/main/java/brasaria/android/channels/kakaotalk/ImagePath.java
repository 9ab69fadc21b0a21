/*
 * Turns an image Uri into a file path, reading a file Uri directly and asking the content resolver
 * for the data column of a content Uri.
 */
package brasaria.android.channels.kakaotalk;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class ImagePath {

	/** The file path behind a file: or content: Uri, else null. */
	public static String getPath(Context context, Uri uri) {
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			String[] projection = { MediaStore.MediaColumns.DATA };
			// Only the DATA column is requested. try-with-resources closes the cursor, and a null
			// cursor or an empty result falls through to null.
			try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
				if (cursor != null && cursor.moveToFirst()) {
					return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
				}
			} catch (Exception e) {
				// A failed query, including a missing DATA column from getColumnIndexOrThrow, is
				// only printed and gives null.
				e.printStackTrace();
			}
		}
		return null;
	}
}
