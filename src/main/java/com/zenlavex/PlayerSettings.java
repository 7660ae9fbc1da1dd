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
		scale = false;
		threshold = false;
		enabledRatio = 1.0;
		label="";
		fullScreenRatio = 0.9;
	}
	boolean autoPlay;
	private boolean paused;
	boolean scale;
	private boolean threshold;
	int speed;
	double enabledRatio;
	double fullScreenRatio;
	private String label;
	int maxRetry;
	private utility utility;
}
