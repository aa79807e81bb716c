/*
 * Stand-in for class b of Huawei's update SDK (com.huawei.updatesdk.service.a), which no registry
 * serves and which a_2.java of this package reads: the holder of an address that replaces the
 * update store's address when set. None is set on this host, so it is empty.
 */
package com.huawei.updatesdk.service.a;

public class b {
    private static final b INSTANCE = new b();

    public static b a() {
        return INSTANCE;
    }

    /** The replacement address, empty when none is set. */
    public String g() {
        return "";
    }
}
