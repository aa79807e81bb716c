/*
 * Declares a source-only int annotation that limits annotated parameters, locals, methods and
 * fields to five importance levels. The levels run from 0 for none up to 4 for high, and lint
 * checks them while compiling.
 */
package com.zalnenia.client.phone.utils.notify;

import android.support.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 通知的重要程度
 */
@IntDef({ImportanceType.IMPORTANCE_NONE, ImportanceType.IMPORTANCE_MIN,
        ImportanceType.IMPORTANCE_LOW, ImportanceType.IMPORTANCE_DEFAULT,
        ImportanceType.IMPORTANCE_HIGH})
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.LOCAL_VARIABLE, ElementType.METHOD,
        ElementType.FIELD})
public @interface ImportanceType {
    // The numbers match the platform NotificationManager importance constants of the same names,
    // so annotated values can be passed straight to the platform. A value outside 0 to 4 is
    // flagged only by lint, never at runtime.
    public static final int IMPORTANCE_NONE = 0;
    public static final int IMPORTANCE_MIN = 1;
    public static final int IMPORTANCE_LOW = 2;
    public static final int IMPORTANCE_DEFAULT = 3;
    public static final int IMPORTANCE_HIGH = 4;
}
