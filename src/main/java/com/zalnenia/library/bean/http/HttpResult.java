/*
 * Wraps one response payload of any type T together with an error object, reusing the error type
 * nested in HttpListResult rather than declaring its own.
 */
package com.zalnenia.library.bean.http;

import com.zalnenia.library.bean.BaseEntity;

public class HttpResult<T> extends BaseEntity {
    //数据实体
    private T data;
    //请求提示信息
    private HttpListResult.ResponseError error;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public HttpListResult.ResponseError getError() {
        return error;
    }

    public void setError(HttpListResult.ResponseError error) {
        this.error = error;
    }


}
