/*
 * Menu listener that toggles between full-screen and adaptive display. It flips the button's
 * selected state and saves it under the "fullscream" preference. A toast says the change applies
 * to the next playback, then the menu hides.
 */
package com.zenlavex;

import android.view.View;
import android.widget.Toast;

/** 菜单中全屏/自适应显示切换控制侦听实现类。*/
final class FullScreenToggleListener implements View.OnClickListener {
	/**构造函数，获取父界面对象。*/
	FullScreenToggleListener(VideoPlayer instance) {
		player = instance;
	}
	/**按钮点击侦听实现方法，用于切换全屏显示。*/
	@Override
	public final void onClick(View view) {
		player.fullScreenButton.setSelected(!player.fullScreenButton.isSelected());
		utility.Instance().SaveBoolPreference(null, "fullscream", player.fullScreenButton.isSelected());
		// The full-screen toast needs nativePlayer to be set; the adaptive toast has no such
		// check.
		if (player.fullScreenButton.isSelected() && player.nativePlayer !=null) {
			Toast.makeText(player,"全屏显示图像，下次播放生效。",Toast.LENGTH_SHORT).show();
		}
		else if (!player.fullScreenButton.isSelected()) {
			Toast.makeText(player,"自适应显示图像，下次播放生效。",Toast.LENGTH_SHORT).show();
		}
		player.hideMenu();
	}
	private VideoPlayer player = null;
}
