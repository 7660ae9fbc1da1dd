package com.base;

/** One monitoring point: its name and stream address. */
final class MonitoryPointBean {
	/**
	 * Both fields are read by ReflashCellcomCity.refresh and stored as one camera row.
	 */
	String name;
	String rtsp;
}
