package com.ui;

/**
 * Callback with the absolute path of the chosen video file.
 */
public interface SelectVideoWindow$OnFileSelect {
    int OnFileSelect(String str);
}
