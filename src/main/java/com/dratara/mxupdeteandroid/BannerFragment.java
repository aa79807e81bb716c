/*
 * Shows a banner whose images and links come from MxBannerManage. A hidden FlyBanner is added to a
 * LinearLayout container, and MxBannerManage is asked for data. When the Backbean callback brings
 * a non-empty link list, the banner shows the images and stores the links. Tapping an item opens
 * WabActivity, passing the link at that position as the "url" extra.
 */
package com.dratara.mxupdeteandroid;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dratara.mxupdateandroidmodule.MxBannerManage;
import com.dratara.mxupdateandroidmodule.activity.WabActivity;
import com.dratara.mxupdateandroidmodule.utils.Backbean;

import java.util.ArrayList;
import java.util.List;

public class BannerFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.bge.eight88.R.layout.fragment_banner,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initmx needs the inflated view, so it runs here, after onCreateView has returned it.
        initmx(view);
    }

    /**
     * mx团初始化
     */
    private void initmx(View view) {

        LinearLayout mContainer = (LinearLayout) view.findViewById(com.bge.eight88.R.id.mxcounent);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mContainer.setLayoutParams(containerParams);
        final FlyBanner flyBanner = new FlyBanner(getActivity());
        // The banner's height is 300dp converted to pixels for the current screen density.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(getActivity(), 300));
        // Stays hidden until the callback reports at least one link, so an empty banner never
        // shows.
        flyBanner.setVisibility(View.GONE);
        mContainer.addView(flyBanner, lp1);

        // Final so both anonymous classes can share it; the Backbean callback fills it and the
        // click listener reads it.
        final List<String> urlist = new ArrayList<>();
        MxBannerManage mxBannerManage = new MxBannerManage(getActivity());
        mxBannerManage.update("123", new Backbean() {
            @Override
            public void Callblackbean(List<String> blackbeanImagelist, List<String> blackbeandownlist) {
                // Visibility depends on the link list's size, while the images come from the other
                // list; the click handler indexes urlist by banner position, so the two lists are
                // read as parallel.
                if (blackbeandownlist.size() > 0) {
                    flyBanner.setImagesUrl(blackbeanImagelist);
                    flyBanner.setVisibility(View.VISIBLE);
                    // addAll appends, so a later callback would add its links after earlier ones.
                    urlist.addAll(blackbeandownlist);
                } else {
                    flyBanner.setVisibility(View.GONE);
                }
            }
        });

        flyBanner.setOnItemClickListener(new FlyBanner.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // Ignores taps made before any links have arrived.
                if (urlist.size() > 0) {
                    String wap_url = urlist.get(position);
                    Intent intent = new Intent(getActivity(), WabActivity.class);
                    intent.putExtra("url", wap_url);
                    startActivity(intent);
                }
            }
        });
    }




    public static int dip2px(Context context, int dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: a density of 1.5 with 3dp gives 4.5 + 0.5 = 5,
        // and 2.0 with 300dp gives 600.
        return (int) (dipValue * scale + 0.5f);
    }

}
