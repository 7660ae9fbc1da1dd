package com.ui;

/**
 * Callback with the chosen entry's three string fields.
 */
public interface CityVideoWindow$OnFileSelect {
    int OnFileSelect(String str, String str2, String str3);
}
