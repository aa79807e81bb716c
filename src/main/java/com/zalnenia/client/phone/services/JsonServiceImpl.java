/*
 * Gson-backed JSON converter that ARouter finds through the '/service/json' route and uses to turn
 * objects into JSON strings and back. Every method calls ensureGson first, so conversions work
 * even before init has been called.
 */
package com.zalnenia.client.phone.services;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * description：解析
 */

@Route(path = "/service/json")
public class JsonServiceImpl implements SerializationService {

    private Gson gson;

    @Override
    public void init(Context context) {
        gson = new Gson();
    }

    /**
     * 把json string 转为 object 类
     */
    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        ensureGson();
        return gson.fromJson(input, clazz);
    }

    /**
     * 把object 转为 json string
     */
    @Override
    public String object2Json(Object instance) {
        ensureGson();
        return gson.toJson(instance);
    }

    /**
     * Takes a full reflective Type, so a generic target such as a list of some class keeps its
     * type argument.
     */
    @Override
    public <T> T parseObject(String input, Type clazz) {
        ensureGson();
        return gson.fromJson(input,clazz);
    }


    public void ensureGson(){
        if(gson==null){
            gson=new Gson();
        }
    }

}
