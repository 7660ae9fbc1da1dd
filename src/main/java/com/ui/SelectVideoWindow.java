/*
 * A popup Gallery listing the media files in config.getRecordPath(), shown through a
 * VideoListAdapter whose paths list backs both selection helpers. SaveLastSelect stores the path
 * at selectedIndex, and Reflah rebuilds the adapter and moves the gallery back to that path.
 * Calling SaveLastSelect before Reflah keeps the user on the same file after the folder contents
 * change.
 */
package com.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Gallery;
import android.widget.PopupWindow;

import com.zenlavex.R;
import com.zenlavex.config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectVideoWindow extends PopupWindow {
    public interface OnFileSelect {
        int OnFileSelect(String path);
    }

    VideoListAdapter adapter = null;
    Activity activity = null;
    OnFileSelect fileSelectListener = null;
    private Gallery gallery = null;
    private String lastSelectedPath = "";
    public View m_popuView;
    int selectedIndex = 0;

    public SelectVideoWindow(Activity activity, View view) {
        super(activity);
        this.activity = activity;
        // Uses the supplied view as content when given, otherwise inflates the selectvideo layout.
        this.m_popuView = view == null ? activity.getLayoutInflater().inflate(R.layout.selectvideo, null) : view;
        setBackgroundDrawable(null);
        setContentView(this.m_popuView);
        this.gallery = (Gallery) this.m_popuView.findViewById(R.id.gallery);
        this.gallery.setUnselectedAlpha(0.6f);
        this.gallery.setSpacing(2);
        this.adapter = new VideoListAdapter(this, config.getRecordPath());
        this.gallery.setAdapter(this.adapter);
        this.gallery.setOnItemClickListener(new SelectVideoItemClickListener(this));
        this.gallery.setOnItemSelectedListener(new SelectVideoItemSelectedListener(this));
    }

    /**
     * Lists the folder's files accepted by MediaFileFilter, sorted with FileModifiedComparator, as
     * absolute paths. If listFiles returns null, for example because the folder does not exist,
     * the result is an empty list.
     */
    public static List getVideoFileNames(String folder) {
        ArrayList paths = new ArrayList();
        File[] listFiles = new File(folder).listFiles(new MediaFileFilter());
        if (listFiles != null) {
            Arrays.sort(listFiles, new FileModifiedComparator());
            if (listFiles != null) {
                for (int i = 0; i < listFiles.length; i++) {
                    paths.add(listFiles[i].getAbsolutePath());
                }
                return paths;
            }
        }
        return paths;
    }

    /**
     * Rebuilding the adapter re-reads the folder. selectedIndex is reset to 0 and then set to the
     * position of the saved path; for example, with paths [a, b, c] and a saved b it becomes 1. A
     * path that is no longer present leaves the selection on the first item.
     */
    public void Reflah() {
        this.adapter = new VideoListAdapter(this, config.getRecordPath());
        this.gallery.setAdapter(this.adapter);
        this.selectedIndex = 0;
        if (!(this.lastSelectedPath == null || this.lastSelectedPath.length() <= 0)) {
            for (int i = 0; i < this.adapter.paths.size(); i++) {
                if (this.adapter.paths.get(i).equals(this.lastSelectedPath)) {
                    this.selectedIndex = i;
                    break;
                }
            }
        }
        if (this.selectedIndex >= 0) {
            this.gallery.setSelection(this.selectedIndex);
        }
    }

    /**
     * The size check skips saving when selectedIndex lies past the end of the current list, so the
     * previously saved path is kept.
     */
    public void SaveLastSelect() {
        if (this.adapter.paths.size() > this.selectedIndex) {
            this.lastSelectedPath = this.adapter.paths.get(this.selectedIndex);
        }
    }

    /**
     * Always returns 0; the listener is only stored here.
     */
    public int SetOnSelectListener(OnFileSelect listener) {
        this.fileSelectListener = listener;
        return 0;
    }
}
