/*
 * Holds playback settings, with constructor defaults such as 5 retries, speed 1, paused true and
 * ratios 1.0 and 0.9.
 */
package com.zenlavex;

/** 播放配置 */
final class PlayerSettings {
	/**定义播放配置*/
	PlayerSettings(utility instance) {
		utility=instance;
		maxRetry = 5;
		speed = 1;
		showYoumi = true;
		paused = true;
		pkgVersion = 0;
		threshold = 0;
		enabledRatio = 1.0;
		label="";
		fullScreenRatio = 0.9;
	}
	boolean showYoumi;
	boolean paused;
	double pkgVersion;
	double threshold;
	int speed;
	double enabledRatio;
	double fullScreenRatio;
	private String label;
	int maxRetry;
	private utility utility;
}
