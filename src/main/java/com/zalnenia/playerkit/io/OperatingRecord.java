/*
 * Stores each cache file's line count as one JSON object keyed by file name, in a file named
 * "operatingRecord" inside the cache directory. Every get or set reads the whole file, and every
 * set rewrites it entirely.
 */
package com.zalnenia.playerkit.io;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

class OperatingRecord {

    private static final String operatingRecord = "operatingRecord";

    private FileController fileController;

    OperatingRecord(File dir){
        File file = new File(dir,operatingRecord);
         fileController = new FileController(file);
    }

    /**
     * Returns 0 when the record file is missing or empty, the key is absent, or the content is not
     * valid JSON.
     */
    synchronized int getCount(String key){
        StringBuilder stringBuilder = fileController.read();
        if(stringBuilder!=null){
            try {
                JSONObject jsonObject = new JSONObject(stringBuilder.toString());
                return jsonObject.getInt(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    synchronized void  setCount(String key,int value){
        StringBuilder stringBuilder = fileController.read();
        JSONObject jsonObject = null;
        // If the stored text does not parse, jsonObject stays null and nothing is written.
        if(stringBuilder!=null){
            try {
                 jsonObject  = new JSONObject(stringBuilder.toString());
                 jsonObject.put(key,value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(jsonObject!=null){
                fileController.override(jsonObject.toString());
            }
        }else{
            jsonObject = new JSONObject();
            try {
                jsonObject.put(key,value);
                fileController.override(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
