/*
 * A clickable compound view that inflates a layout into itself and shows an image and a label,
 * swapping them between a normal and a selected pair of resources whenever its selection changes.
 * The two-argument constructor reads custom XML attributes first, and only then calls initViews,
 * which needs them to choose the layout and initial resources. The one-argument constructor skips
 * the attributes, so it gets the bt layout, no image or text and stays focusable. The view also
 * reads and writes booleans in the default SharedPreferences under the key given by the "key"
 * attribute.
 */
package com.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlavex.R;

public class ButtonEx extends RelativeLayout {
    private final Context context;
    private View contentView = null;
    private boolean flag = false;
    private boolean focusable = true;
    private int imageResId = 0;
    private String preferenceKey = "";
    private boolean preBoolean = false;
    private int backgroundResId = 0;
    private ImageView imageView = null;
    private int layoutResId = 0;
    /**
     * Namespace in which the two-argument constructor looks up every custom attribute.
     */
    private final String namespaceUri = "http://www.wifiplayer.com.cn/custom";
    private int pressedImageResId = 0;
    private int selectedImageResId = 0;
    private int selectedTextResId = 0;
    private TextView textView = null;
    private int textResId = 0;
    private TextView titleView = null;

    public ButtonEx(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ButtonEx(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        setClickable(true);
        this.imageResId = attributeSet.getAttributeResourceValue(namespaceUri, "src_image", 0);
        // A missing "focuse" attribute defaults to 1, so the content view is focusable unless the
        // XML sets it to 0.
        this.focusable = attributeSet.getAttributeIntValue(namespaceUri, "focuse", 1) != 0;
        // Returns null when the attribute is absent; getPreBoolean treats null like an empty key
        // and returns the default.
        this.preferenceKey = attributeSet.getAttributeValue(namespaceUri, "key");
        this.layoutResId = attributeSet.getAttributeResourceValue(namespaceUri, "layout", 0);
        this.selectedImageResId = attributeSet.getAttributeResourceValue(namespaceUri, "src_select", 0);
        this.backgroundResId = attributeSet.getAttributeResourceValue(namespaceUri, "backgroud", R.drawable.itembk);
        this.pressedImageResId = attributeSet.getAttributeResourceValue(namespaceUri, "onpresspic", R.drawable.menu_itembg_pressed);
        this.textResId = attributeSet.getAttributeResourceValue(namespaceUri, "btText", 0);
        this.selectedTextResId = attributeSet.getAttributeResourceValue(namespaceUri, "btSelText", 0);
        context.obtainStyledAttributes(attributeSet, R.styleable.MyAttr).recycle();
        initViews();
    }

    private void initViews() {
        this.preBoolean = getPreBoolean(this.preferenceKey, false);
        setTag(ButtonEx.class);
        // Passing this as the root attaches the inflated children directly; any custom layout must
        // define wifiplzContentView, wifiplzTextView and wifiplzImageView, or the lookups below
        // fail with a NullPointerException.
        LayoutInflater.from(this.context).inflate(this.layoutResId != 0 ? this.layoutResId : R.layout.bt, this);
        this.contentView = findViewById(R.id.wifiplzContentView);
        this.textView = (TextView) this.contentView.findViewById(R.id.wifiplzTextView);
        this.imageView = (ImageView) this.contentView.findViewById(R.id.wifiplzImageView);
        // With no text resource, the image is centred in the parent and its ABOVE rule replaced, so
        // it lays out without the text.
        if (this.textResId != 0) {
            this.textView.setText(this.textResId);
        } else {
            ViewGroup.LayoutParams layoutParams = this.imageView.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ABOVE, -1);
                this.imageView.setLayoutParams(layoutParams);
            }
        }
        if (this.imageResId != 0) {
            this.imageView.setImageResource(this.imageResId);
        }
        // Runs after the normal image is set so that a view that is already selected shows its
        // selected resources instead.
        updateState();
        this.contentView.setFocusable(this.focusable);
        // Forces full opacity and black text whatever the layout declares; SetTextColor can
        // override the colour afterwards.
        this.imageView.setAlpha(255);
        this.textView.setTextColor(Color.BLACK);
    }

    /**
     * When selected, a selected image or text of 0 leaves whatever is currently shown; for
     * example, selecting with only selectedImageResId set keeps the normal label. Deselecting
     * restores the normal resources that are non-zero.
     */
    private void updateState() {
        if (isSelected()) {
            if (this.selectedImageResId != 0) {
                this.imageView.setImageResource(this.selectedImageResId);
            }
            if (this.selectedTextResId != 0) {
                this.textView.setText(this.selectedTextResId);
                return;
            }
            return;
        }
        if (this.imageResId != 0) {
            this.imageView.setImageResource(this.imageResId);
        }
        if (this.textResId != 0) {
            this.textView.setText(this.textResId);
        }
    }

    public void SetTextColor(int color) {
        this.textView.setTextColor(color);
    }

    /**
     * A null or empty key returns the passed default unchanged. Four keys are mapped specially:
     * load_images and enable_javascript ignore the default and fall back to true; pluginstate
     * reads the string "plugin_state" and is true only for "ON"; landscape_only is inverted, so a
     * stored true returns false. Any other key is read as a boolean under its own name.
     */
    public boolean getPreBoolean(String key, boolean value) {
        if (key != null && key.length() > 0) {
            if (key.equals("load_images")) {
                value = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("load_images", true);
            } else if (key.equals("enable_javascript")) {
                value = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("enable_javascript", true);
            } else if (key.equals("pluginstate")) {
                value = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("plugin_state", value ? "ON" : "OFF").equals("ON");
            } else if (key.equals("landscape_only")) {
                value = !PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("landscape_only", false);
            } else if (this.context != null) {
                value = PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean(key, value);
            }
        }
        return value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public void setOnLongClickListener(android.view.View.OnLongClickListener onLongClickListener) {
        // Long-clicks are registered on the inner content view rather than on this layout, so the
        // listener fires for presses on the inflated content.
        this.contentView.setLongClickable(true);
        this.contentView.setOnLongClickListener(onLongClickListener);
    }

    /**
     * Writes the key exactly as given, without the special mappings applied by getPreBoolean;
     * commit() writes synchronously, and a null or empty key writes nothing.
     */
    public void setPreBoolean(String key, boolean value) {
        if (key != null && key.length() > 0 && this.context != null) {
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
            edit.putBoolean(key, value);
            edit.commit();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // The super call comes first so that isSelected() inside updateState already returns the
        // new value.
        super.setSelected(selected);
        updateState();
    }

    /**
     * Sets literal text, which a later selection change replaces if a text resource for that state
     * is non-zero.
     */
    public void setText(String value) {
        ((TextView) findViewById(R.id.wifiplzTextView)).setText(value);
    }

    /**
     * Re-reads the preference into preBoolean and reapplies resources; the displayed state still
     * depends only on isSelected(), not on the preference value.
     */
    public void sysncState() {
        this.preBoolean = getPreBoolean(this.preferenceKey, false);
        updateState();
    }
}
