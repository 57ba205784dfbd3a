package com.cytelix.runspace.moreapps;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Loads the images of the bundle pages into their views.
 */
public class BitmapManager {

	/**
	 * Told when an image has been loaded and shown.
	 */
	public interface ImageManager {
		void imageLoaded();
	}

	/**
	 * Loads the image at url into imageView; the listener, when given, is called once it shows.
	 */
	public void displayImage(String url, ImageView imageView, @Nullable final ImageManager listener) {
		// Glide.with(imageView) ties the request to the lifecycle of the view's screen.
		Glide.with(imageView)
				.load(url)
				.listener(new RequestListener<Drawable>() {
					@Override
					public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						// false lets Glide go on with its own failure handling. The listener is
						// never told of a failure.
						return false;
					}

					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						if (listener != null) {
							listener.imageLoaded();
						}
						// false lets Glide still put the image into the view itself; the listener
						// is only told afterwards.
						return false;
					}
				})
				.into(imageView);
	}
}
