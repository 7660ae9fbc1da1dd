/* Stand-in for the missing part of the braneNix ad SDK (an ad/analytics SDK that cannot be had): called members only, no network, no ads. */
package com.braneNix.model;

public class AdEntry extends AdData {
	public int type, action, filterOpen, filterNotice, index;
	public String icon, title, subTitle, bannerImg, clickUrl, apk, apkName, packageName, urlSchema;

	public AdEntry() {
	}
}
