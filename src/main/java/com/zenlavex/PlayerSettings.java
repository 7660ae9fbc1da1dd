package com.zenlavex;

/** 播放配置 */
final class PlayerSettings {
	/**定义播放配置*/
	PlayerSettings(utility instance) {
		utility=instance;
		maxRetry = 5;
		speed = 1;
		autoPlay = true;
		paused = true;
		scale = 0;
		threshold = 0;
		enabledRatio = 1.0;
		label="";
		fullScreenRatio = 0.9;
	}
	boolean autoPlay;
	boolean paused;
	double scale;
	double threshold;
	int speed;
	double enabledRatio;
	double fullScreenRatio;
	private String label;
	int maxRetry;
	private utility utility;
}
