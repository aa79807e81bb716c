/*
 * One pager page: a horizontal list of a single package's episodes that opens video playback for
 * the tapped episode. newInstance fills the episode list, context and trial flag straight into
 * fields, and the activity sets the source tag before the view is built. onCreateView reads all of
 * these into the adapter and padding. onResume keeps the adapter's trial mode opposite to the VIP
 * state.
 */
package com.zalnenia.client.phone.activity.sing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.adapter.SingEpisodeListAdapter;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.widget.EpisodeItemDecoration;
import com.zalnenia.client.phone.widget.listener.onItemClickListener;
import com.zalnenia.library.bean.sing.SingEpisodeEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

@SuppressLint("ValidFragment")
public class SingListItemFragment extends Fragment {


    /**
     * Taken from newInstance rather than from the fragment's host, and used for the layout
     * manager, the adapter and analytics.
     */
    private Context context;
    private String sourceTag;
    private List<SingEpisodeEntity> episodes;

    private SingEpisodeListAdapter episodeAdapter;
    private RecyclerView listView;
    private boolean modeFlag;
    private ResolutionUtil resolutionUtil;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the stored flag equals the VIP state, the state has changed since creation. The flag
        // is flipped, and the list redraws in the right mode if the adapter already exists.
        if (modeFlag == GreenVipManager.getInstance().isVipNotExpired()) {
            modeFlag = !GreenVipManager.getInstance().isVipNotExpired();
            if (episodeAdapter != null) {
                episodeAdapter.setTrialMode(modeFlag);
            }
        }
    }

    public static SingListItemFragment newInstance(Context context, List<SingEpisodeEntity> episodes, boolean modeFlag, String sourceTag) {
        SingListItemFragment fragment = new SingListItemFragment();

        fragment.episodes = episodes;
        fragment.context = context;
        fragment.modeFlag = modeFlag;
        return fragment;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    /**
     * The activity uses this pid to match a page to its package. An empty or null list returns 0.
     */
    public int getFirstPid() {
        if (episodes != null && !episodes.isEmpty()) {
            return episodes.get(0).getPid();
        } else {
            return 0;
        }
    }

    public void scrollToTop() {
        if (listView != null) {
            listView.scrollToPosition(0);
        }
    }

    /**
     * Example: with 10 episodes this scrolls to position 10. Before onCreateView has run, listView
     * is null and the call does nothing.
     */
    public void scrollToEnd() {
        if (listView != null) {
            listView.scrollToPosition(episodes.size());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sing_list_vp_item, container, false);
        listView = (RecyclerView) view.findViewById(R.id.subject_item_list);
        listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        listView.addItemDecoration(new EpisodeItemDecoration(resolutionUtil.px2dp2pxHeight(66.24f), 1));
        listView.setHasFixedSize(true);
        listView.setNestedScrollingEnabled(false);
        // A null or empty tag, which the activity gives the first page, shifts the list left by
        // the item spacing. Example: 110.88 minus 66.24 leaves about 44.64 design pixels of left
        // padding.
        if (sourceTag == null || sourceTag.equals("")) {
            listView.setPadding(resolutionUtil.px2dp2pxWidth(110.88f) - resolutionUtil.px2dp2pxHeight(66.24f),
                    0, resolutionUtil.px2dp2pxWidth(44.64f), 0);
        } else {
            listView.setPadding(resolutionUtil.px2dp2pxWidth(110.88f), 0, resolutionUtil.px2dp2pxWidth(44.64f), 0);
        }

        episodeAdapter = new SingEpisodeListAdapter(
                context,
                modeFlag,
                sourceTag);
        episodeAdapter.setEpisodes(episodes);
        listView.setAdapter(episodeAdapter);
        episodeAdapter.setOnItemClickListener(new onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AnalyticsUtils.onEvent(context, "U27_sing");
                ARouter.getInstance()
                        .build("/activity/video_play")
                        .withInt("dmId",
                                episodes.get(position - 1).getId())
                        .withString("pageId", "U66")
                        .navigation();
            }
        });
        return view;
    }
}
