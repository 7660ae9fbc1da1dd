/*
 * A compound button that inflates an image-and-title layout and takes its images, text and
 * preference key from custom XML attributes. Its checked state is kept in the default
 * SharedPreferences. Touches and clicks land on the inner imagelayout view and are handled by the
 * SkipButton listener classes, which read and write this class's package fields. A click flips
 * isChecked, stores it through setPreBoolean, then calls refreshState to swap between the normal
 * and selected image and text.
 */
package com.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlavex.R;

public class SkipButton extends RelativeLayout {

	private final Context context;
	private int btTextResId = 0; // 按钮说明
	private int layoutResId = 0;
	private TextView titleView;
	private int backgroundResId = 0;
	int pressPicResId = 0; // 点击图
	int srcImageResId = 0; // 原图，与选中图不同
	private int selectPicResId = 0; // 选中状态要改的图片
	private View rootView;
	/**
	 * Filled by the overridden setOnClickListener and invoked by SkipButtonClickListener before
	 * the toggle.
	 */
	protected OnClickListener clickListener;
	/**
	 * Kept up to date by SkipButtonFocusListener; on release, the touch listener uses it to choose
	 * between a focused background and the normal image.
	 */
	boolean hasFocus = false;
	boolean isChecked = false;
	private TextView textView = null;
	ImageView imageView = null;
	private final String XML_NAMESPACE = "http://www.wifiplayer.com.cn/custom";
	private boolean focusable = true;
	/**
	 * Null when built from XML without a key attribute; the preference methods treat null and
	 * empty alike as no storage.
	 */
	String preferenceKey = ""; // 对应的preference存储
	private int selTextResId = 0;

	/**
	 * Built in code, the button uses the default skip_button layout with no image, text or
	 * preference key.
	 */
	public SkipButton(final Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public SkipButton(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.setClickable(true);

		// Attributes come from the custom namespace. Missing resource attributes fall back to 0,
		// except the background and pressed image, which have drawable defaults.
		srcImageResId = attrs.getAttributeResourceValue(XML_NAMESPACE,
				"src_image", 0);
		// A value of 0 turns focus off; an absent or any other value keeps it on.
		focusable = attrs.getAttributeIntValue(XML_NAMESPACE, "focuse", 1) == 0 ? false
				: true;
		preferenceKey = attrs.getAttributeValue(XML_NAMESPACE, "key");
		layoutResId = attrs
				.getAttributeResourceValue(XML_NAMESPACE, "layout", 0);
		selectPicResId = attrs.getAttributeResourceValue(XML_NAMESPACE,
				"src_select", 0);
		backgroundResId = attrs.getAttributeResourceValue(XML_NAMESPACE,
				"backgroud", R.drawable.button_background);
		pressPicResId = attrs.getAttributeResourceValue(XML_NAMESPACE,
				"onpresspic", R.drawable.small_button_pressed);
		btTextResId = attrs.getAttributeResourceValue(XML_NAMESPACE, "btText",
				0);
		selTextResId = attrs.getAttributeResourceValue(XML_NAMESPACE,
				"btSelText", 0);

		final TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.MyAttr);
		ta.recycle();
		initViews();
	}

	private void initViews() {
		// The checked state is loaded before inflation so that the refreshState call at the end
		// can show it.
		isChecked = getPreBoolean(preferenceKey, false);
		// Callers that need the tag for their own data, such as CityVideoAdapter, overwrite this.
		setTag(SkipButton.class);
		final LayoutInflater inflater = LayoutInflater.from(context);
		// The layout must contain imagelayout, horizontalbutton_title and horizontalbutton_image;
		// a layout attribute replaces skip_button.
		inflater.inflate(layoutResId != 0 ? layoutResId : R.layout.skip_button, this);
		rootView = this.findViewById(R.id.imagelayout);
		rootView.setClickable(true);
		textView = (TextView) rootView
				.findViewById(R.id.horizontalbutton_title);
		imageView = (ImageView) rootView
				.findViewById(R.id.horizontalbutton_image);
		imageView.setImageResource(srcImageResId);
		focusable = false;

		if (focusable) {
			rootView.setFocusable(false);
			rootView.setFocusableInTouchMode(false);
			this.setFocusable(true);
			this.setOnFocusChangeListener(new SkipButtonFocusListener(this));
		} else {
			this.setFocusable(false);
		}
		// Listeners go on the inner view, which is clickable and so takes the touch events.
		rootView.setOnTouchListener(new SkipButtonTouchListener(this));
		rootView.setOnClickListener(new SkipButtonClickListener(this));
		// With no text resource, the image is centred in the button.
		if (btTextResId != 0) {
			textView.setText(btTextResId);
		} else {
			final ViewGroup.LayoutParams params = imageView.getLayoutParams();
			if (params instanceof RelativeLayout.LayoutParams) {
				((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_IN_PARENT, -1);
				((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ABOVE, -1);
				imageView.setLayoutParams(params);
			}
		}
		if (srcImageResId != 0) {
			imageView.setImageResource(srcImageResId);
		}
		rootView.setLongClickable(true);
		rootView.setOnLongClickListener(new SkipButtonLongClickListener(this));
		refreshState();
	}

	/**
	 * Shows the selected image and text when checked and the normal ones otherwise; a resource id
	 * of 0 leaves that part as it was.
	 */
	final void refreshState() {
		if (isChecked) {
			if (selectPicResId != 0) {
				imageView.setImageResource(selectPicResId);
			}
			if (selTextResId != 0) {
				textView.setText(selTextResId);
			}
		} else {
			if (srcImageResId != 0) {
				imageView.setImageResource(srcImageResId);
			}
			if (btTextResId != 0) {
				textView.setText(btTextResId);
			}
		}
	}

	/**
	 * Reads the checked state for key; a null or empty key returns defVal. Four keys are mapped
	 * specially. load_images and enable_javascript default to true whatever defVal is. pluginstate
	 * compares the string stored as plugin_state with ON. landscape_only is inverted, so a stored
	 * true returns false.
	 */
	public boolean getPreBoolean(String key, boolean defVal) {
		boolean result = defVal;
		if (key == null || key.length() <= 0) {
			return result;
		}
		if (key.equals("load_images")) {
			result = PreferenceManager.getDefaultSharedPreferences(
					this.getContext()).getBoolean("load_images", true);
		} else if (key.equals("enable_javascript")) {
			result = PreferenceManager.getDefaultSharedPreferences(
					this.getContext()).getBoolean("enable_javascript", true);
		} else if (key.equals("pluginstate")) {
			final String state = PreferenceManager.getDefaultSharedPreferences(
					this.getContext()).getString("plugin_state",
					result ? "ON" : "OFF");
			result = state.equals("ON");
		} else if (key.equals("landscape_only")) {
			result = !PreferenceManager.getDefaultSharedPreferences(
					this.getContext()).getBoolean("landscape_only", false);
		} else if (context != null) {
			result = PreferenceManager.getDefaultSharedPreferences(context)
					.getBoolean(key, defVal);
		}
		return result;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	/**
	 * Outside listeners are only stored, not attached, so they run from SkipButtonClickListener
	 * when the inner view is clicked, ahead of the toggle.
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {
		clickListener = l;
	}

	/**
	 * Long-click listeners go to the inner view, which receives the touches; this replaces
	 * SkipButtonLongClickListener.
	 */
	@Override
	public void setOnLongClickListener(OnLongClickListener listener) {
		rootView.setLongClickable(true);
		rootView.setOnLongClickListener(listener);
	}

	/**
	 * Does nothing for a null or empty key; commit writes synchronously before returning.
	 */
	public void setPreBoolean(String key, boolean value) {
		if (key == null || key.length() <= 0 || context == null) {
			return;
		}
		final SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(context).edit();
		// stored as getPreBoolean reads it back
		if (key.equals("pluginstate")) {
			editor.putString("plugin_state", value ? "ON" : "OFF");
		} else if (key.equals("landscape_only")) {
			editor.putBoolean("landscape_only", !value);
		} else {
			editor.putBoolean(key, value);
		}
		editor.commit();
	}

	/**
	 * Sets the title text directly, so the next refreshState with a nonzero text id overwrites it.
	 */
	public void setText(String value) {
		final TextView tv = (TextView) this
				.findViewById(R.id.horizontalbutton_title);
		tv.setText(value);
	}

	/**
	 * Reloads the checked state from preferences and redraws, for when the stored value changed
	 * outside this button.
	 */
	public void sysncState() {
		isChecked = getPreBoolean(preferenceKey, false);
		refreshState();
	}

}
