/*
 * Reports each ad click as a MobclickAgent analytics event, dropping the click when no activity is
 * set; display callbacks are ignored.
 */
package com.ui;

import com.adview.AdViewInterface;
import com.mobclick.android.MobclickAgent;

final class AdClickListener implements AdViewInterface {
		private localAdView view;
		AdClickListener(localAdView adView) {
			this.view = adView;
		}
		
		@Override
		public final void onClickAd() {
			if (view.activity != null) {
				MobclickAgent.onEvent(view.activity, "qqclick");
			}
		}
		
		@Override
		public final void onDisplayAd() {
			
		}
		
	}
