/*
 * Stand-in for ThrowableExtension of the Android desugar runtime
 * (com.google.devtools.build.android.desugar.runtime), which the Android build tools inject and no
 * registry serves: on this Java runtime it prints the stack trace directly.
 */
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
