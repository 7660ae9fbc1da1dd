/*
 * Applies the drawable an ImageLoadThread fetched to its ImageView; a null drawable leaves the
 * view unchanged.
 */
package com.braneNix.download;

import android.os.Handler;
import android.os.Message;

/**
 * 执行干净的ImageView的更新
 */
final class ImageSetHandler extends Handler
{
	private ImageLoadThread owner;
	
	ImageSetHandler(ImageLoadThread owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		if(owner.adImage.drawable != null)
			owner.imageView.setImageDrawable(owner.adImage.drawable);
	}
}
