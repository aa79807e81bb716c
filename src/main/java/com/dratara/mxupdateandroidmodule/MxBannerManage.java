/*
 * Requests banner data from a server address built from a system property plus a fixed path, and
 * hands the result back through a Backbean callback. update starts the asynchronous GET, and its
 * callback parses the body with toJsonObject. On code 200 it copies each image's banner URL and
 * download URL into two parallel lists. Every other code yields two empty lists, and a null
 * response produces no callback at all.
 */
package com.dratara.mxupdateandroidmodule;

import android.app.Activity;

import com.dratara.mxupdateandroidmodule.InterFace.OnUpdateListener;
import com.dratara.mxupdateandroidmodule.bean.Bannerbean;
import com.dratara.mxupdateandroidmodule.utils.AsynNetUtils;
import com.dratara.mxupdateandroidmodule.utils.Backbean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MxBannerManage {

    /**
     * Default listener: success with action 2 finishes the activity given to the constructor, and
     * failures are ignored.
     */
    private OnUpdateListener onUpdateListener = new OnUpdateListener() {
        @Override
        public void success(int action) {
            if (action == 2) {
                context.finish();
            }
        }

        @Override
        public void fail(String msg, int action) {

        }
    };

    private Activity context;
    public MxBannerManage(Activity context){

        this.context = context;
    }

    public void update(String appid, Backbean banner) {
        Bannerbean.DataBean bannerbean[] = new  Bannerbean.DataBean[1];
        bannerbean[0]=null;
        StringBuffer sb = new StringBuffer();
        // The server base comes from the system property when it is set, otherwise from the
        // default, and the fixed path is always appended after it.
        sb.append(System.getProperty("zalnenia.server", "http://banner.example/") + "ADMApp/a000008/");
           AsynNetUtils.get(sb.toString(), new AsynNetUtils.Callback() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    Bannerbean bannerbean = toJsonObject(response); // 字符串解析

                    // Code -1 here means the body was not valid JSON or lacked a required field,
                    // and that case falls through to the empty-list branch.
                    if (bannerbean.getCode() == 200) {
                        ArrayList<String> images = new ArrayList<String>();
                        ArrayList<String>  downs = new ArrayList<String>();
                        // Images is only read on code 200, which toJsonObject keeps only after
                        // filling the list, so it is non-null here. Both lists grow together, so
                        // index i in images and downs refers to the same entry.
                        for (Bannerbean.DataBean.ImagesBean image: bannerbean.getData().getImages()) {
                             images.add(image.getBanner_url());
                             downs.add(image.getDown_url());
                        }
                        banner.Callblackbean(images,downs);
                    }else if(bannerbean.getCode() == 403){
                        ArrayList<String> images = new ArrayList<String>();
                        ArrayList<String>  downs = new ArrayList<String>();
                        banner.Callblackbean(images,downs);
                    }else {
                        ArrayList<String> images = new ArrayList<String>();
                        ArrayList<String>  downs = new ArrayList<String>();
                        banner.Callblackbean(images,downs);
                    }
                }
            }
        });
    }



    /**
     * Builds a Bannerbean from the raw body. Data is always set, but appid, active, download_link
     * and images are filled only when the code is 200.
     */
    private Bannerbean toJsonObject(String response){
        Bannerbean bannerbean = new Bannerbean();
        Bannerbean.DataBean  result = new Bannerbean.DataBean();
        try {
            JSONObject jsonObject = new JSONObject(response);
            bannerbean.setCode(jsonObject.getInt("code"));
            // Compares the code's string form, so a numeric 200 in the body matches here.
            if(jsonObject.getString("code").equals(String.valueOf(200))){
                JSONObject jsonObjectResult = jsonObject.getJSONObject("data");
                result.setAppid(jsonObjectResult.getString("appid"));
                result.setActive(jsonObjectResult.getBoolean("active"));
                result.setDownload_link(jsonObjectResult.getString("download_link"));
                JSONArray data = jsonObjectResult.getJSONArray("images");
                List<Bannerbean.DataBean.ImagesBean> mdata = new ArrayList<Bannerbean.DataBean.ImagesBean>();
                for(int i =0; i< data.length(); i++) {
                    JSONObject value = data.getJSONObject(i);
                    String banner_url = value.getString("banner_url");
                    String down_url = value.getString("down_url");
                    Bannerbean.DataBean.ImagesBean mda = new Bannerbean.DataBean.ImagesBean();
                    mda.setBanner_url(banner_url);
                    mda.setDown_url(down_url);
                    mdata.add(mda);
                }
                result.setImages(mdata);
            }
            bannerbean.setData(result);
        } catch (JSONException e) {
            e.printStackTrace();
            // Overwrites any code already read, so a body with code 200 but no images array ends
            // as -1, and the caller never reads a half-filled result.
            bannerbean.setCode(-1);
        }

        return bannerbean;
    }


}
