/*
 * Lists subject groups in a RecyclerView; each row shows a header image and name plus a nested
 * horizontal RecyclerView of that group's episodes. addIpDramas appends groups, and clearIpDramas
 * or release drops them. Every bind builds a new GridLayoutManager and SubjectEpisodeListAdapter
 * for the nested list. When exactly one group is listed it uses an uncapped two-row grid;
 * otherwise it uses a single row capped at 25 episodes. Bind restores a saved nested scroll
 * position from the entity and attaches a MyRecyclerOnScrollListener built from that entity.
 * Header, episode and more clicks go to the IpActionListener with the group or episode involved.
 */
package com.zalnenia.client.phone.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.ImageLoader;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.widget.EpisodeItemDecoration;
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.MyRecyclerOnScrollListener;
import com.zalnenia.library.bean.video.EpisodeEntity;
import com.zalnenia.library.bean.video.IpDramaEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.ArrayList;
import java.util.List;

public class SubjectIpListAdapter extends RecyclerView.Adapter {

    private final ResolutionUtil resolution;

    private final LayoutInflater inflater;

    /**
     * Side of the square group image in pixels. Each MyViewHolder constructor sets it, and every
     * bind reads it.
     */
    private int imageSize;

    /**
     * Passed as showVipLabel to each nested episode adapter; setVip rebinds all rows so the new
     * value takes effect.
     */
    private boolean isVip;

    /**
     * Starts as an empty list and becomes null only after release.
     */
    private List<IpDramaEntity> ipDramas;

    private IpActionListener listener;

    private Context context;


    public SubjectIpListAdapter(Context context, boolean isVip) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        resolution = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        this.isVip = isVip;
        ipDramas = new ArrayList<>();
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.module_activity_subject_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        final IpDramaEntity entity = ipDramas.get(position);
        myViewHolder.ipName.setText(entity.getName());
        // 图片
        myViewHolder.ipMainImage.setPlayIpItemImg(context, entity.getHeadImg(), imageSize, imageSize);
        // IP标签
        if (entity.getNewType() == 1) {
            // A group label of type TYPE_IP_NEW appears for newType 1. Any other value hides it,
            // which also clears the label on a reused row.
            myViewHolder.labelImage.setType(LabelTypeView.TYPE_IP_NEW);
            myViewHolder.labelImage.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.labelImage.setVisibility(View.GONE);
        }
        // 视频列表
        final List<EpisodeEntity> dramas = entity.getAppDramaDTOS();
        // Each bind creates its own layout manager: a single group gets two horizontal rows, and
        // several groups get one row each.
        final GridLayoutManager gridLayoutManager;
        // getItemCount is the number of groups, so the layout depends on how many groups are
        // listed, not on this group's episodes.
        if (getItemCount() == 1) {
            gridLayoutManager = new GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    // In the two-row grid the more cell sits at index dramas.size(). With 4
                    // episodes filling two full columns, it spans both rows and takes a column of
                    // its own. With 5 episodes, it fills the free lower cell at span 1.
                    if (dramas != null && dramas.size() % 2 == 0 && position == dramas.size()) {
                        return 2;
                    }
                    return 1;
                }
            });
            myViewHolder.ipList.setLayoutManager(gridLayoutManager);
            // getItemDecorationAt(0) is read only when a decoration exists. A reused row keeps its
            // first decoration, so the spacing is not added again on every bind.
            if (myViewHolder.ipList.getItemDecorationCount() == 0 || myViewHolder.ipList.getItemDecorationAt(0) == null) {
                myViewHolder.ipList.addItemDecoration(new EpisodeItemDecoration(resolution.px2dp2pxWidth(43.2f), 2));
            }
        } else {
            gridLayoutManager = new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false);
            myViewHolder.ipList.setLayoutManager(gridLayoutManager);
            if (myViewHolder.ipList.getItemDecorationCount() == 0 || myViewHolder.ipList.getItemDecorationAt(0) == null) {
                myViewHolder.ipList.addItemDecoration(new EpisodeItemDecoration(resolution.px2dp2pxWidth(43.2f), 1));
            }
        }
        // Each bind creates a new nested adapter with the more cell enabled and the VIP badge tied
        // to isVip.
        final SubjectEpisodeListAdapter adapter = new SubjectEpisodeListAdapter(context, isVip, true);
        myViewHolder.ipList.setAdapter(adapter);
        // An offset above zero means a saved position exists. The layout manager is positioned
        // before the data is set, and RecyclerView applies the pending scroll at its next layout.
        if (entity.scrollOffset > 0) {
            gridLayoutManager.scrollToPositionWithOffset(entity.scrollPosition, entity.scrollOffset);
        }
        // A reused holder drops the listener made for its previous entity, so only the one built
        // for the current entity and layout manager stays attached.
        if (myViewHolder.offsetScrollListener != null) {
            myViewHolder.ipList.removeOnScrollListener(myViewHolder.offsetScrollListener);
        }
        myViewHolder.offsetScrollListener = new MyRecyclerOnScrollListener(entity, gridLayoutManager);
        myViewHolder.ipList.addOnScrollListener(myViewHolder.offsetScrollListener);
        // showAll is true only when a single group is listed, so the two-row grid shows every
        // episode, while single rows stop at 25 plus the more cell. The episode new label is
        // enabled when the group's newType is 2.
        adapter.setEpisodesWithOptions(dramas, getItemCount() == 1, false, entity.getNewType() == 2);
        adapter.setListener(new SubjectEpisodeListAdapter.ItemActionListener() {
            @Override
            public void onMoreClick() {
                if (listener != null) {
                    listener.onIpMoreClick(entity);
                }
            }

            @Override
            public void onItemClick(int position) {
                if (listener != null) {
                    // The nested list shows a prefix of dramas, so its adapter position indexes
                    // dramas directly.
                    listener.onEpisodeClick(dramas.get(position), position);
                }
            }
        });
        myViewHolder.ipMainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onIpClick(entity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 after release has nulled the list.
        return ipDramas == null ? 0 : ipDramas.size();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Only one view type exists, so every holder is a MyViewHolder and the cast holds.
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        super.onViewRecycled(myViewHolder);
        // Clears the group image on recycling; the nested list keeps its adapter until the next
        // bind replaces it.
        if (myViewHolder.ipMainImage != null) {
            myViewHolder.ipMainImage.clear(context);
        }

    }

    public void addIpDramas(List<IpDramaEntity> ipDramas) {
        // The old size is the insert position; for example, 3 groups plus 2 new ones notify a
        // range of 2 starting at 3. A null argument makes addAll throw.
        int start = this.ipDramas.size();
        this.ipDramas.addAll(ipDramas);
        notifyItemRangeInserted(start, ipDramas.size());
    }

    public void setVip(boolean vip) {
        isVip = vip;
        // Rebinds every row so each nested adapter is rebuilt with the new flag.
        notifyDataSetChanged();
    }

    public void clearIpDramas() {
        ipDramas.clear();
        notifyDataSetChanged();
    }

    public void release() {
        // After release, getItemCount reports 0. addIpDramas and clearIpDramas both dereference
        // the list, so they need it to exist and belong before release.
        if (ipDramas != null) {
            ipDramas.clear();
            ipDramas = null;
        }
    }

    public void setListener(IpActionListener listener) {
        this.listener = listener;
    }

    /**
     * Row holder. Its constructor sizes the header, image, name and label, and adds a scroll
     * listener to the nested list that bind never removes, unlike offsetScrollListener.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ip_main_image)
        ImageLoadView ipMainImage;
        @BindView(R.id.ip_name)
        TextView ipName;
        @BindView(R.id.ip_main_view)
        RelativeLayout ipMainView;
        @BindView(R.id.ip_list)
        RecyclerView ipList;
        @BindView(R.id.label_image)
        LabelTypeView labelImage;

        /**
         * Scroll listener tied to the currently bound entity; it is kept here so the next bind can
         * remove it.
         */
        RecyclerView.OnScrollListener offsetScrollListener;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // 设置IP块宽度
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ipMainView.getLayoutParams();
            params.width = resolution.px2dp2pxWidth(316.8f);
            params.rightMargin = resolution.px2dp2pxWidth(34.56f);
            // IP图片大小
            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) ipMainImage.getLayoutParams();
            // Writes the shared adapter field that onBindViewHolder uses as the image request
            // size, so the image is square in both layout and load.
            imageSize = resolution.px2dp2pxWidth(194.48f);
            imageParams.width = imageParams.height = imageSize;
            // IP名字字体
            ipName.setTextSize(resolution.px2sp2px(34.56f));
            RelativeLayout.LayoutParams nameParams = (RelativeLayout.LayoutParams) ipName.getLayoutParams();
            nameParams.height = resolution.px2dp2pxWidth(68f);
            // The nested list does not take focus, and up to 4 off-screen episode views are cached
            // before recycling.
            ipList.setFocusable(false);
            ipList.setItemViewCacheSize(4);
            ipList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // && binds tighter than ||, so this returns when the context is null or is an
                    // Activity that is already destroyed. isDestroyed exists only from API 17, so
                    // older versions skip that check.
                    if (context == null
                            || context instanceof Activity
                            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                            && ((Activity) context).isDestroyed()) {
                        return;
                    }
                    // Image requests pause while the nested list is dragged or settling and resume
                    // once it goes idle.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        ImageLoader.with(context).pauseRequests();
                    } else {
                        ImageLoader.with(context).resumeRequests();
                    }
                }
            });
            // 标签
            RelativeLayout.LayoutParams labelParams = (RelativeLayout.LayoutParams) labelImage.getLayoutParams();
            labelParams.topMargin = resolution.px2dp2pxHeight(11.52f);
            labelParams.rightMargin = resolution.px2dp2pxWidth(36f);
            // The label starts hidden, and each bind sets its visibility from the group's newType.
            labelImage.setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks for a group header click, the group's more cell, and an episode together with its
     * index in the group.
     */
    public interface IpActionListener {

        void onIpClick(IpDramaEntity ipDrama);

        void onIpMoreClick(IpDramaEntity ipDrama);

        void onEpisodeClick(EpisodeEntity episode, int position);
    }
}
