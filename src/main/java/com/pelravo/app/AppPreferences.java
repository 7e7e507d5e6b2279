/*
 * Keeps the Context given to its constructor and does nothing else with it.
 */
package com.pelravo.app;

import android.content.Context;

public class AppPreferences{
    private Context context;

    public AppPreferences(Context context) {
        this.context = context;
    }
}
