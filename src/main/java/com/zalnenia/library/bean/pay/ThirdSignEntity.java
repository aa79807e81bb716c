/*
 * Wraps one Huawei HMS OrderRequest; the getter returns the same stored reference, unmodified.
 */
package com.zalnenia.library.bean.pay;

import com.huawei.hms.support.api.entity.pay.OrderRequest;

public class ThirdSignEntity {
    private OrderRequest rst;

    public OrderRequest getRst() {
        return rst;
    }

    public void setRst(OrderRequest rst) {
        this.rst = rst;
    }
}
