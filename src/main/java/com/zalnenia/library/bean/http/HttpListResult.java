/*
 * Generic list response: a data list of type T, paging and an error. These add to the success flag
 * and time it inherits from BaseEntity; Page and ResponseError are BaseEntity's nested types.
 */
package com.zalnenia.library.bean.http;

import com.zalnenia.library.bean.BaseEntity;

import java.util.List;

public class HttpListResult<T> extends BaseEntity {
    //data list
    private List<T> data;
    //paging
    private Page page;
    //error of a failed request
    private ResponseError error;

    public List<T> getData() {
        return data;
    }

    public Page getPage() {
        return page;
    }

    public ResponseError getError() {
        return error;
    }
}
