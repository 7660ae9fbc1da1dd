/*
 * Hosts an ad strip of three banners, each in its own container inside ad_view_group. A bottom
 * banner stays attached, while a middle and a top banner take turns with it. SetKey builds the
 * banners and containers. AdRefreshHandler then ticks every refreshDelay ms, updating the shared
 * tick counters, shown flags and maxAdHeight, and calls updateLayoutHeights to apply that height.
 * OnPause and OnResume gate the ticks through running, and onDestroy drops queued tick messages.
 */
package com.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.adview.AdViewLayout;
import com.base.MyCoder;
import com.vpon.adon.android.AdListener;
import com.zenlavex.R;
import com.zenlavex.config;
import com.zenlavex.wxcs;

/** 底部广告框 */
public class localAdView extends LinearLayout {
	Activity activity = null;
	public static final int LAYOUT_MIN = 0;
	public static final int LAYOUT_TOP = 1;
	public static final int LAYOUT_BOOTOM = 2;
	private int layoutType = LAYOUT_MIN;
	private boolean landscape = false;

	private ViewGroup rootGroup = null;

	LinearLayout bottomContainer = null;
	LinearLayout topContainer = null;
	View thirdAdView = null;

	private AdListener adListener = null;

	ViewGroup container = null;
	AdViewLayout topAdView = null;
	AdViewLayout midAdView = null;

	LinearLayout midContainer = null;

	private LinearLayout hiddenContainer = null;

	private boolean showQQ = false;
	/**
	 * Tick period in ms, used by every re-post.
	 */
	int refreshDelay = 1000;

	public static final int MSG_TIMER = 0x10;

	/**
	 * The context must be an Activity, since it is cast to one. A nonzero lType stops
	 * updateLayoutHeights from sizing the bottom container.
	 */
	public localAdView(final Context context, final int lType,
			final int layoutMin, final boolean landscape) {
		super(context);
		this.landscape = landscape;
		activity = (Activity) context;
		layoutMode = lType;
		layoutType = layoutMin;
		initViews();
	}

	public localAdView(final Context context, AttributeSet attr) {
		super(context, attr);
		activity = (Activity) context;
		initViews();
	}

	/**
	 * Parses Build.VERSION.SDK. On API 14 and above, SetKey starts the middle container GONE and
	 * the handler judges the middle banner differently.
	 */
	public static boolean IsHightLevel() {
		final int sdkLevel = Integer.parseInt(android.os.Build.VERSION.SDK);
		if (sdkLevel >= 14) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Never below 40 px: a configured 30 gives 40, and 60 gives 60.
	 */
	static int getMaxAdHeight() {
		return Math.max(40, wxcs.getMaxAdHeight());
	}

	private void initViews() {
		final LayoutInflater inflater = LayoutInflater.from(activity);
		inflater.inflate(R.layout.local_ad_view, this);
		rootGroup = (ViewGroup) findViewById(R.id.ad_view_group);
	}

	/**
	 * Only stops the handler's work; ticks keep being posted while paused.
	 */
	public void OnPause() {
		running = false;
	}

	public void OnResume() {
		running = true;
	}

	private String keyPrimary = "YOUR_ADVIEW_KEY_MID";
	private String keyFallback = "YOUR_ADVIEW_KEY_TOP";
	private String keyQq = "YOUR_ADVIEW_KEY_QQ";
	private int bannerType = -1;
	private int backgroundColor = 0xff336666;
	private boolean alignBottom = false;

	/**
	 * Ticks spent in states 1, 2 and 3 since the last switch; any switch zeroes all three.
	 */
	int stateOneTicks = 0;
	int stateTwoTicks = 0;
	int stateThreeTicks = 0;

	/**
	 * Whether the top or middle banner has had its turn; both clear after more than 10 ticks in
	 * state 1.
	 */
	boolean topShown = false;
	boolean midShown = false;
	/**
	 * Set by the first switch to the top banner, after which that switch waits more than 15 ticks
	 * instead of 10.
	 */
	boolean bottomShown = false;
	/**
	 * Set by the first switch to the middle banner, ending its 10-tick shortcut.
	 */
	boolean pendingFlag = false;

	// 1: only the bottom ad
	// 2: top
	// 3: middle
	int adState = 1;

	private int unusedCounter = 0;
	boolean running = false;

	private int layoutMode = 0;

	/**
	 * Must run before updateLayoutHeights, which uses the views made here.
	 */
	public void SetKey(final String channelid, final String keyFallback,
			int bannerType) {
		this.keyPrimary = channelid;
		this.keyFallback = keyFallback;
		this.bannerType = bannerType;

		running = true;

		topContainer = new LinearLayout(activity);
		bottomContainer = new LinearLayout(activity);
		midContainer = new LinearLayout(activity);
		hiddenContainer = new LinearLayout(activity);

		// The ad_view_group from the inflated layout, the same view as rootGroup.
		container = (ViewGroup) findViewById(R.id.ad_view_group);

		// ads are only set up without a valid key
		final MyCoder coder = MyCoder.instance();
		if (coder.isKeyValid(activity)) {
			return;
		}

		// Each banner gets its own key: the top uses keyFallback, the middle keyPrimary and the
		// bottom keyQq.
		topAdView = new AdViewLayout(activity, keyFallback);
		midAdView = new AdViewLayout(activity, keyPrimary);
		thirdAdView = new AdViewLayout(activity, keyQq);
		if (thirdAdView != null && thirdAdView instanceof AdViewLayout) {
			((AdViewLayout) thirdAdView)
					.setAdViewInterface(new AdClickListener(this));
		}
		bottomContainer.addView(thirdAdView);

		thirdAdView.setBackgroundColor(backgroundColor);

		final config con = config.Instance();
		showQQ = con.IsShowQQ(activity);

		if (layoutMode != 0) {
			backgroundColor = 0xffefbf60;
		}
		backgroundColor = bannerType;

		// Children are added in the order hidden, bottom, middle, top; when the handler removes
		// and re-adds the top container, it ends up last again.
		container.addView(hiddenContainer);
		container.addView(bottomContainer);

		bottomContainer.setBackgroundColor(backgroundColor);
		midContainer.setBackgroundColor(backgroundColor);
		topAdView.setBackgroundColor(backgroundColor);

		midAdView.setMinimumHeight(0);
		midAdView.setBackgroundColor(backgroundColor);
		topContainer.setBackgroundColor(backgroundColor);

		midContainer.addView(midAdView);
		topContainer.addView(topAdView);
		container.addView(midContainer);
		container.addView(topContainer);
		// On API 14 and above, the middle container stays GONE until the handler switches to state
		// 3 and makes it visible.
		if (IsHightLevel()) {
			midContainer.setVisibility(GONE);
		}

		container.invalidate();
	}

	/**
	 * Consecutive ticks without maxAdHeight growing; more than 60 lets it shrink.
	 */
	int stableCount = 0;
	/**
	 * Height in px reserved for each shown banner, set by the handler.
	 */
	int maxAdHeight = 0;

	/**
	 * Gives each container whose banner has laid out a minimum height of maxAdHeight, and sets it
	 * to 0 otherwise. The LayoutParams casts are LinearLayout's, matching the LinearLayout
	 * containers that hold the banners.
	 */
	final void updateLayoutHeights() {
		if (topAdView.getHeight() > 0) {
			topContainer.setMinimumHeight(maxAdHeight);
			topContainer.setBackgroundColor(backgroundColor);
			if (alignBottom) {
				final LayoutParams lp = (LayoutParams) topAdView
						.getLayoutParams();
				// Pushes the banner to the bottom of the reserved space; for example, 60 reserved
				// and a 50 px ad give a 10 px top margin.
				lp.topMargin = maxAdHeight - topAdView.getHeight();
				topAdView.setLayoutParams(lp);
			}
		} else {
			topContainer.setMinimumHeight(0);
		}
		if (midAdView.getHeight() > 0) {
			midContainer.setMinimumHeight(maxAdHeight);
			midContainer.setBackgroundColor(backgroundColor);
			if (alignBottom) {
				final LayoutParams lp = (LayoutParams) midAdView
						.getLayoutParams();
				lp.topMargin = maxAdHeight - midAdView.getHeight();
				midAdView.setLayoutParams(lp);
			}
		} else {
			midContainer.setMinimumHeight(0);
		}
		if (thirdAdView.getHeight() > 0) {
			if (layoutMode == 0) {
				bottomContainer.setMinimumHeight(maxAdHeight);
			}
			if (alignBottom) {
				final LayoutParams lp = (LayoutParams) thirdAdView
						.getLayoutParams();
				lp.topMargin = maxAdHeight - thirdAdView.getHeight();
				thirdAdView.setLayoutParams(lp);
			}
		} else {
			bottomContainer.setMinimumHeight(0);
		}
	}

	boolean heightCapped = false;
	/**
	 * Time in ms when the handler last pinned or released the outer container's height.
	 */
	long lastResizeTime = 0;

	/**
	 * Created with the constructing thread's Looper, so ticks run on the thread that built the
	 * view.
	 */
	Handler handler = new AdRefreshHandler(this);

	/**
	 * Removes queued ticks; since the loop re-arms only from inside a tick, none follow.
	 */
	public void onDestroy() {
		handler.removeMessages(MSG_TIMER);
		handler.removeMessages(20);
	}
}
