/*
 * Stand-in for AnimationListener of florent37's ViewAnimator (com.github.florent37:viewanimator),
 * which no reachable registry serves: the callback a ViewAnimator chain calls when it stops. Only
 * the members this app calls.
 */
package com.github.florent37.viewanimator;

public interface AnimationListener {

    interface Stop {
        void onStop();
    }
}
