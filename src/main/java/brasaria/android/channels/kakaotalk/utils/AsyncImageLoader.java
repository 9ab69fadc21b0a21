/*
 * Each download runs on its own new thread. When file caching is on, the thread first tries the
 * cached file, then fetches the URL, writes the raw bytes to the cache and decodes them. The
 * result is always posted to the main looper, so the callback runs on the main thread whatever
 * thread called downloadImage.
 */
package brasaria.android.channels.kakaotalk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads an image off the main thread and calls back on it, with null when the download or the
 * decoding fails. With setCache2File, a copy is kept in the cached dir and read from there next time.
 */
public class AsyncImageLoader {

	public interface ImageCallback {
		void onImageLoaded(Bitmap imageDrawable, String imageUrl);
	}

	/**
	 * This is false until setCache2File(true). A file is read or written only when this flag and
	 * the per-call cache argument are both true.
	 */
	private boolean cache2File;
	/**
	 * Defaults to the app's cache dir; setCachedDir changes where later downloads look and write.
	 */
	private String cachedDir;

	public AsyncImageLoader(Context context) {
		this.cachedDir = context.getCacheDir().getAbsolutePath();
	}

	public void setCache2File(boolean cache2File) {
		this.cache2File = cache2File;
	}

	public void setCachedDir(String cachedDir) {
		this.cachedDir = cachedDir;
	}

	public void downloadImage(final String url, final boolean cache, final ImageCallback callback) {
		// The handler is bound to the main looper, not to the calling thread, so the callback
		// always lands on the main thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			public void run() {
				Bitmap bitmap = null;
				try {
					// The file name is the hex of the URL's hashCode plus .img, so the same URL
					// always maps to the same file.
					File file = new File(cachedDir, Integer.toHexString(url.hashCode()) + ".img");
					if (cache2File && cache && file.exists()) {
						// An unreadable cache file decodes to null, and the code falls through to
						// a fresh download.
						bitmap = LoaderImpl.getBitmapFromFilePath(file.getPath());
					}
					if (bitmap == null) {
						byte[] data = read(new URL(url).openStream());
						if (cache2File && cache) {
							try (FileOutputStream out = new FileOutputStream(file)) {
								out.write(data);
							}
						}
						// Data that is not an image decodes to null, and the callback then gets
						// null.
						bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
					}
				} catch (Exception e) {
					// Any failure here, whether a bad URL, the network or a file write, leaves the
					// bitmap null.
					e.printStackTrace();
				}
				final Bitmap loaded = bitmap;
				handler.post(new Runnable() {
					public void run() {
						callback.onImageLoaded(loaded, url);
					}
				});
			}
		}).start();
	}

	private static byte[] read(InputStream in) throws java.io.IOException {
		try (InputStream input = in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reading stops when read returns 0 or -1, and the try block closes the stream either
			// way.
			for (int n; (n = input.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		}
	}
}
