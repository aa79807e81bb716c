/*
 * Stand-in for FlexDirection of Google's flexbox-layout 1.0 (com.google.android:flexbox), which no
 * reachable registry serves (only the AndroidX 3.x line is): the direction constant this app sets.
 */
package com.google.android.flexbox;

public @interface FlexDirection {
    int ROW = 0;
}
