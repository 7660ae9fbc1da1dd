/*
 * Builds a small preview frame of a video file through ThumbnailUtils, which returns null when no
 * frame can be read.
 */
package com.zenlavex;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

public class photoutil {
	public static Bitmap createVideoThumbnail(String path) {
		return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
	}
}
