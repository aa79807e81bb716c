/*
 * Builds the home screen's top bar: a search button and a settings button of equal square size,
 * and a horizontal RecyclerView of menu entries fed through HomeTopMenuListAdapter. Every
 * constructor calls init, which inflates the layout, binds the views, sizes the buttons and
 * prepares a five-entry fallback list. Callers fill the list with setMenuData, or with
 * showDefaultData to use the fallback; each call replaces the spacing decoration and selects
 * content type 14. Button clicks and the adapter both use the one HomeMenuListener set through
 * setHomeMenuListener.
 */
package com.zalnenia.client.phone.widget.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.adapter.HomeTopMenuListAdapter;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.widget.LinearSpacingItemDecoration;
import com.zalnenia.library.bean.home.HomeDataEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeNavigationView extends RelativeLayout {

    @BindView(R.id.home_menu_setting_id)
    ImageView settingBtn;
    @BindView(R.id.home_menu_search_id)
    ImageView searchBtn;
    @BindView(R.id.home_menu_list)
    RecyclerView homeMenuList;

    private HomeTopMenuListAdapter menuListAdapter;
    private HomeMenuListener menuListener;
    private ResolutionUtil resolutionUtil;
    /**
     * Built once in init and passed unchanged to setMenuData each time showDefaultData runs.
     */
    private List<HomeDataEntity.subject> defaultList;

    public HomeNavigationView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public HomeNavigationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeNavigationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Order matters: ButterKnife.bind must run after inflating into this view, or settingBtn,
     * searchBtn and homeMenuList are still null when their layout params are read below.
     */
    private void init(Context context) {
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        View view = LayoutInflater.from(context).inflate(R.layout.home_top_navigation_layout, this);
        ButterKnife.bind(this, view);
        // The params objects are changed in place without a later setLayoutParams call; both
        // buttons get the same side length, converted from 126.72 by px2dp2pxWidth.
        RelativeLayout.LayoutParams settingParams = (RelativeLayout.LayoutParams) settingBtn.getLayoutParams();
        RelativeLayout.LayoutParams searchParams = (RelativeLayout.LayoutParams) searchBtn.getLayoutParams();

        int size = resolutionUtil.px2dp2pxWidth(126.72f);
        searchParams.height = size;
        searchParams.width = size;
        settingParams.height = size;
        settingParams.width = size;


        homeMenuList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        homeMenuList.setHasFixedSize(true);
        menuListAdapter = new HomeTopMenuListAdapter(context);
        homeMenuList.setAdapter(menuListAdapter);

        // The three arrays are parallel: index i of each gives the label, drawable and content
        // type of one default entry, so they must keep the same length, since the loop only checks
        // menuText.length.
        String menuText[] = {"精选", "英语", "动画", "听听", "播单"};
        int menuImg[] = {R.drawable.home_menu_home_default, R.drawable.home_menu_english_default,
                R.drawable.home_menu_video_default, R.drawable.home_menu_audio_default, R.drawable.home_menu_custom_default};
        int menuType[] = {14, 10, 11, 12, 13};
        defaultList = new ArrayList<>();
        for (int i = 0; i < menuText.length; i++) {
            HomeDataEntity.subject menuBean = new HomeDataEntity.subject();
            menuBean.setName(menuText[i]);
            menuBean.setLocal(true);
            menuBean.setLocalImg(menuImg[i]);
            menuBean.setContentType(menuType[i]);
            defaultList.add(menuBean);
        }
    }

    /**
     * Both buttons share this handler and dispatch on view id; if no listener has been set, the
     * click is ignored.
     */
    @OnClick({R.id.home_menu_search_id, R.id.home_menu_setting_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_menu_search_id:
                if (menuListener != null) {
                    menuListener.toSearch();
                }
                break;
            case R.id.home_menu_setting_id:
                if (menuListener != null) {
                    menuListener.toSetting();
                }
                break;
            default:
                break;
        }
    }


    /**
     * At most one decoration is kept: the old one at index 0 is removed before a new one sized for
     * data.size() items is added, so repeated calls don't stack spacing. With null data no
     * decoration is added, but null still reaches the adapter. Afterwards content type 14, the
     * first default entry, is selected.
     */
    public void setMenuData(List<HomeDataEntity.subject> data) {
        if (homeMenuList.getItemDecorationCount() != 0) {
            homeMenuList.removeItemDecorationAt(0);
        }
        if (data != null) {
            // Item spacing is the value 89.28 converted by the resolution helper.
            int dp = resolutionUtil.px2dp2pxWidth(89.28f);
            homeMenuList.addItemDecoration(new LinearSpacingItemDecoration(dp, data.size(), false));
        }
        menuListAdapter.setSubjects(data);
        menuListAdapter.selectByContentType(14);
    }

    public void showDefaultData() {
        setMenuData(defaultList);
    }

    /**
     * Scans the adapter's current entries for content type 16; returns false if the adapter or its
     * list is null or no entry matches.
     */
    public boolean hasIp() {
        if (menuListAdapter != null) {
            List<HomeDataEntity.subject> adapterData = menuListAdapter.getSubjects();
            if (adapterData != null) {
                for (HomeDataEntity.subject adaptermenuData : adapterData) {
                    if (adaptermenuData.getContentType() == 16) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The listener is kept here for the two buttons and also given to the adapter, so both use the
     * same object.
     */
    public void setHomeMenuListener(HomeMenuListener homeMenuListener) {
        this.menuListener = homeMenuListener;
        menuListAdapter.setMenuListener(homeMenuListener);
    }

    public interface HomeMenuListener {
        void toSearch();

        void toSetting();

        void onMenu(HomeDataEntity.subject menuData);
    }

}
