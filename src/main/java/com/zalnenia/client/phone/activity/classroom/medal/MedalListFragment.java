/*
 * Shows a grid of medals in a fragment that sets itself up lazily. On lazyLoad it binds the views,
 * builds the grid and a loading view, reads type and applyAge from its arguments and asks a
 * MedalPresenter for medals. The presenter reports back through the MedalView methods. Tapping a
 * medal hands it to the hosting activity only when that activity is a MyMedalsActivity. Teardown
 * cancels the presenter and stops the loading animation.
 */
package com.zalnenia.client.phone.activity.classroom.medal;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.classroom.medal.presenter.MedalPresenter;
import com.zalnenia.client.phone.activity.classroom.medal.view.MedalView;
import com.zalnenia.client.phone.adapter.MedalListAdapter;
import com.zalnenia.client.phone.common.BaseLazyLFragment;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.ShareSpaceItemDecoration;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.library.bean.classroom.MedalEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class MedalListFragment extends BaseLazyLFragment implements MedalView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    private MedalListAdapter adapter;
    private FragmentActivity activity;
    private ResolutionUtil resolution;
    private LoadingView loadingView;
    private MedalPresenter presenter;
    private Unbinder unbinder;
    /**
     * type and applyAge stay 0 when the fragment has no arguments or the arguments lack those
     * keys.
     */
    private int type;
    private int applyAge;
    @Override
    protected void initViews() {

    }

    @Override
    protected void lazyLoad() {

        // Binding happens here rather than in initViews, so every view field is null until
        // lazyLoad has run.
        unbinder = ButterKnife.bind(this,rootView);
        activity = getActivity();
        resolution = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        initMedalGrid();
        Bundle arguments = getArguments();
        if (arguments!=null){
            type = arguments.getInt("type");
            applyAge = arguments.getInt("applyAge");
        }
        presenter = new MedalPresenter(this);
        presenter.loadMedals(type, applyAge);
    }

    private void initMedalGrid() {
        loadingView = new LoadingView(activity);
        rootLayout.addView(loadingView);
        // Screens narrower than 2000 px get four columns and wider ones get five. The horizontal
        // gap comes out the same either way: 216f*1/5 = 43.2, the value used for four columns.
        if (resolution.getWidth()<2000){
            recyclerView.setLayoutManager(new GridLayoutManager(activity,4));
            recyclerView.addItemDecoration(new ShareSpaceItemDecoration(resolution.px2dp2pxWidth(43.2f),resolution.px2dp2pxHeight(100.8f),4));
        }else {
            recyclerView.setLayoutManager(new GridLayoutManager(activity,5));
            recyclerView.addItemDecoration(new ShareSpaceItemDecoration(resolution.px2dp2pxWidth(216f*1/5),resolution.px2dp2pxHeight(100.8f),5));
        }
        adapter = new MedalListAdapter(activity);
        recyclerView.setAdapter(adapter);

        adapter.setOnMedalListener(new MedalListAdapter.OnMedalListener() {
            @Override
            public void onMedalClick(MedalEntity medal) {
                if (activity instanceof MyMedalsActivity){
                    ((MyMedalsActivity) activity).showMedalDetail(medal);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_fragment_medal_list;
    }

    @Override
    public void showLoading() {
        loadingView.start();
    }

    @Override
    public void hideLoading() {
        loadingView.stop();
    }

    @Override
    public void showMedals(List<MedalEntity> medals) {
        // Results are dropped when the fragment is detached or its activity is gone. isDestroyed
        // exists only from API 17, so older devices check only for detachment and null.
        if (isDetached() ||activity == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return;
        }
        adapter.setMedals(medals);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // presenter and loadingView are null if lazyLoad never ran, hence these checks.
        if (presenter!=null){
            presenter.cancel();
        }
        if (loadingView!=null){
            loadingView.stop();
        }
        if (unbinder!=null){
            unbinder.unbind();
            unbinder = null;
        }
    }
}
