/* Stand-in for the missing part of the braneNix ad SDK (an ad/analytics SDK that cannot be had): called members only, no network, no ads. */
package com.braneNix.model;

import android.graphics.drawable.Drawable;

public class AdBase {
	public long id;
	public String styleId;
	public long price;
	public int costPer;
	public Drawable drawable;
}
