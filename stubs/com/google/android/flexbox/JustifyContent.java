/*
 * Stand-in for JustifyContent of Google's flexbox-layout 1.0 (com.google.android:flexbox), which no
 * reachable registry serves (only the AndroidX 3.x line is): the alignment constant this app sets.
 */
package com.google.android.flexbox;

public @interface JustifyContent {
    int FLEX_START = 0;
}
