/*
 * Runs the periodic tick behind localAdView's ad rotation. Each message 20 resizes the ad
 * containers, picks which banner is on show, and posts itself again after refreshDelay ms. It
 * reads and writes the view's package fields directly, so the heights, tick counters and shown
 * flags are state shared by the two classes. Every switch of adState zeroes all three tick
 * counters. The reserved height grows at once but shrinks only after a long stable run.
 */
package com.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.zenlavex.utility;

final class AdRefreshHandler extends Handler {
		private localAdView view;


		AdRefreshHandler(localAdView v) {
			view = v;
		} 
		 

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 20:
				// While paused, the tick does nothing but re-arm itself, so work resumes on the
				// first tick after running turns true.
				if (view.running == false) {
					view.handler.sendEmptyMessageDelayed(20, view.refreshDelay);
					break;
				}
				// topAdView stays null until SetKey builds the banners, and stays null if SetKey
				// returns early. This path does not re-arm the timer, so the loop ends here.
				if (view.topAdView == null || view.topContainer == null
						|| view.bottomContainer == null) {
					break;
				}

				boolean mnShowTop = false;
				if ((view.topAdView.getHeight() > 0)) {
					mnShowTop = true;
				}

				boolean mnShowMid = false;
				
				// On API 14 and above, the middle banner counts as showable only through the
				// under-90 check below. Below 14, it counts when it has height or has been in
				// state 3 for fewer than 10 ticks.
				if (localAdView.IsHightLevel() == false) {
					if ((view.midAdView.getHeight() > 0)
							|| (view.adState == 3 && view.stateThreeTicks < 10)) {
						mnShowMid = true;
					}
				} else {
					mnShowMid = false;
				}

				// A middle banner under 90 px recomputes showability whatever the API level, and
				// its container wraps. For a taller one, the container is fixed to the bottom
				// banner's height, or to 50 px before that banner has laid out.
				if (view.midAdView.getHeight() < 90) {
					if ((view.midAdView.getHeight() > 0)
							|| (view.adState == 3 && view.stateThreeTicks < 10)) {
						mnShowMid = true;
					} else {
						mnShowMid = false;
					}
					
					final ViewGroup.LayoutParams lp = view.midContainer
							.getLayoutParams();
					lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
					view.midContainer.setLayoutParams(lp);
				} else {
					final ViewGroup.LayoutParams lp = view.midContainer
							.getLayoutParams();
					if (view.thirdAdView.getHeight() > 0) {
						lp.height = view.thirdAdView.getHeight();
					} else {
						lp.height = 50;
					}
					view.midContainer.setLayoutParams(lp);
				}

				int nMaxHeight = Math.max(view.topAdView.getHeight(),
						view.thirdAdView.getHeight());
				// Caps the reserved height at 82 px, or at the bottom banner's height plus 5 when
				// that is smaller. For example, top 100 and bottom 50 give 55.
				if (nMaxHeight > 82) {
					int nShowHeight = 82;
					if (view.thirdAdView.getHeight() > 0) {
						nShowHeight = Math.min(
								view.thirdAdView.getHeight() + 5,
								82);
						view.heightCapped = true;
					}
					nMaxHeight = Math.min(82, nShowHeight);
					view.maxAdHeight = nMaxHeight;
				}
				utility.Log(
						"",
						"ReSize1 " + view.topAdView.getHeight() + " "
								+ view.thirdAdView.getHeight() + " "
								+ view.midAdView.getHeight()
								+ " mnMaxAdvieHeight " + view.maxAdHeight
								+ " getMaxAdHeight()"
								+ localAdView.getMaxAdHeight());
				// Growth is taken at once, but a smaller height is adopted only after more than 60
				// ticks without growth, about a minute at 1000 ms.
				if (nMaxHeight > view.maxAdHeight) {
					view.maxAdHeight = nMaxHeight;
					view.stableCount = 0;

				} else {
					view.stableCount++;
					if (view.stableCount > 60)
						view.maxAdHeight = nMaxHeight;
				}

				// The reserved height never exceeds getMaxAdHeight().
				if (view.maxAdHeight > 0) {
					final int maxH = localAdView.getMaxAdHeight();
					view.maxAdHeight = Math.min(
							view.maxAdHeight,
							maxH);
					view.container.setMinimumHeight(view.maxAdHeight);
				} else {
					view.container.setMinimumHeight(0);
				}
				view.updateLayoutHeights();

				// The middle takes over only when it is showable, has not had its turn yet, and
				// has waited more than 15 ticks in state 1 or 2. Until pendingFlag is set, more
				// than 10 ticks is enough. From a fresh start this fires on the 12th tick, when
				// stateOneTicks reaches 11.
				if (view.adState != 3 && mnShowMid && !view.midShown
						&& 
				(view.stateOneTicks > 15 || view.stateTwoTicks > 15
						|| (!view.pendingFlag && (view.stateOneTicks > 10 || view.stateTwoTicks > 10)))) {
					utility.Log("", "mAdShowState=3 ");
					view.stateTwoTicks = 0;
					view.stateThreeTicks = 0;
					view.stateOneTicks = 0;
					view.adState = 3;
					view.midShown = true;
					view.pendingFlag = true;
					view.midContainer.setVisibility(View.VISIBLE);
					if (view.topContainer.getParent() != null) {
						view.container.removeView(view.topContainer);
					}
				} else if (view.adState != 2 && mnShowTop && !view.topShown
						&& (view.stateOneTicks > 15 || view.stateThreeTicks > 15 
						|| (!view.bottomShown && (view.stateOneTicks > 10 || view.stateThreeTicks > 10)))) {
					// The top gets its turn under the same 15/10-tick rule, with bottomShown
					// ending the 10-tick shortcut. Re-adding the container appends it as the last
					// child.
					utility.Log("", "mAdShowState=2 ");
					
					view.bottomShown = true;
					view.stateThreeTicks = 0;
					view.stateTwoTicks = 0;
					view.stateOneTicks = 0;
					view.adState = 2;
					view.topShown = true;
					if (view.topContainer.getParent() == null) {
						view.container.addView(view.topContainer);
					}
					view.topContainer.setVisibility(View.VISIBLE);
					
				} else if (view.adState != 1 && 
						(view.stateTwoTicks > 15 || view.stateThreeTicks > 15)) {
					// A top or middle turn ends after more than 15 ticks and falls back to the
					// bottom banner.
					utility.Log("", "mAdShowState=1 ");
					view.stateThreeTicks = 0;
					view.stateTwoTicks = 0;
					view.stateOneTicks = 0;
					view.adState = 1;
					view.midContainer.setVisibility(View.INVISIBLE);
					
					if (view.topContainer.getParent() != null) {
						view.container.removeView(view.topContainer);
					}
				} else if (view.adState != 1 && !mnShowTop && !mnShowMid) {
					// Only the bottom banner has height, so fall back at once; unlike the branch
					// above, the top container stays attached here.
					utility.Log("", "mAdShowState=1 ");
					view.stateThreeTicks = 0;
					view.stateTwoTicks = 0;
					view.stateOneTicks = 0;
					view.midContainer.setVisibility(View.INVISIBLE);
					view.adState = 1;
				} 

				// Counting happens after any switch, so a newly entered state's counter reads 1 at
				// the end of that tick.
				if (view.adState == 1) {
					view.stateOneTicks++;
				} else if (view.adState == 2) {
					view.stateTwoTicks++;
				} else if (view.adState == 3) {
					view.stateThreeTicks++;
				}

				// After more than 10 ticks in state 1, both the top and middle banners are
				// eligible again.
				if (view.stateOneTicks > 10) {
					view.topShown = false;
					view.midShown = false;
				}
				view.updateLayoutHeights();

				int maxAdHeight = 0;
				if (view.thirdAdView != null) {
					maxAdHeight = view.thirdAdView.getHeight();
				}
				if (view.topAdView != null) {
					maxAdHeight = Math.max(view.topAdView.getHeight(),
							maxAdHeight);
				}
				if (view.midAdView != null) {
					maxAdHeight = Math.max(maxAdHeight,
							view.midAdView.getHeight());
				}
				final int limit = localAdView.getMaxAdHeight();
				// If any banner exceeds the limit by 10 px or more, the outer container is pinned
				// to limit + 10, for example 60 px for a limit of 50.
				if (maxAdHeight >= limit + 10) {
					final ViewGroup.LayoutParams lp = view.container
							.getLayoutParams();
					lp.height = 10 + limit;
					view.container.setLayoutParams(lp);
					view.lastResizeTime = System.currentTimeMillis();
				} else if (Math.abs(System.currentTimeMillis()
						- view.lastResizeTime) > 30000) {
					// After 30 s without pinning, the container goes back to wrapping its content;
					// Math.abs makes a clock set backwards also count as elapsed.
					view.lastResizeTime = System.currentTimeMillis();

					final ViewGroup.LayoutParams lp = view.container
							.getLayoutParams();
					lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
					view.container.setLayoutParams(lp);
				}
				
				// The tick re-arms itself here; onDestroy removes queued messages to end the loop.
				view.handler.sendEmptyMessageDelayed(20, view.refreshDelay);
				break;
			default:
				break;
			}
		}

	}
