/*
 * Stand-in for class c of Huawei's update SDK (com.huawei.updatesdk.service.a), which no registry
 * serves and which a_2.java of this package reads: the holder of the update store's address. This
 * host has no Huawei update store, so the address is empty.
 */
package com.huawei.updatesdk.service.a;

public class c {
    private static final c INSTANCE = new c();

    public static c a() {
        return INSTANCE;
    }

    /** The update store's address. */
    public String b() {
        return "";
    }
}
