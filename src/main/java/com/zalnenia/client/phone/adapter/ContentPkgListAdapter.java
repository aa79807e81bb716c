/*
 * Shows a list of content packages. Each row has a cover image, a name, an optional new label and
 * a nested horizontal RecyclerView of either episodes or books. onBindViewHolder chooses the
 * nested grid: two rows when the outer list holds exactly one package, one row otherwise. It then
 * attaches a SubjectEpisodeListAdapter or a ContentPkgBookAdapter according to the package type,
 * and routes every tap to the single ContentPkgActionListener. Each entity's scrollPosition and
 * scrollOffset restore the nested scroll on rebind and are handed with the layout manager to
 * MyRecyclerOnScrollListener. Sizes are scaled by ResolutionUtil once, when each holder is
 * created.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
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

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.widget.EpisodeItemDecoration;
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.MyRecyclerOnScrollListener;
import com.zalnenia.client.phone.widget.listener.onItemClickListener;
import com.zalnenia.library.bean.book.BookListEntity;
import com.zalnenia.library.bean.video.EpisodeEntity;
import com.zalnenia.library.bean.video.IpDramaEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class ContentPkgListAdapter extends RecyclerView.Adapter<ContentPkgListAdapter.MyViewHolder> {
    private final ResolutionUtil resolutionUtil;
    private boolean compact;
    private final LayoutInflater inflater;
    private Context context;
    /**
     * Cover side length in pixels, written by every MyViewHolder constructor. It is zero until the
     * first holder exists and is the same for all rows.
     */
    private int imageSize;
    /**
     * Null until setEntities is called, and getItemCount reports zero rows meanwhile. The list is
     * held by reference; the assignment does not copy it.
     */
    private List<IpDramaEntity> entities;
    /**
     * May be null; every click path checks it before calling.
     */
    private ContentPkgActionListener listener;

    public ContentPkgListAdapter(Context context, boolean compact) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        this.compact = compact;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.module_activity_subject_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final IpDramaEntity entity = entities.get(position);
        holder.ipName.setText(entity.getName());// 专辑名字
        holder.ipMainImage.setPlayIpItemImg(context, entity.getHeadImg(), imageSize, imageSize);
        // Only newType 1 shows the label. Any other value hides it, which also clears the label on
        // a recycled holder that showed it before.
        if (entity.getNewType() == 1) {
            holder.labelImage.setType(LabelTypeView.TYPE_IP_NEW);
            holder.labelImage.setVisibility(View.VISIBLE);
        } else {
            holder.labelImage.setVisibility(View.GONE);
        }

        final List<EpisodeEntity> episodes = entity.getAppDramaDTOS();
        GridLayoutManager manager = null;
        // Exactly one package in the outer list gives the nested list a two-row horizontal grid;
        // otherwise it gets a single row.
        if (getItemCount() == 1) {
            manager = new GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With an even episode count, the item whose position equals that count spans
                    // both rows, e.g. position 4 for 4 episodes. Every other item takes one row,
                    // as does every item when the count is odd or episodes is null.
                    if (episodes != null && episodes.size() % 2 == 0) {
                        if (position == episodes.size()) {
                            return 2;
                        }
                    }
                    return 1;
                }
            });
            holder.ipList.setLayoutManager(manager);
            // A recycled holder keeps its earlier decorations, so all of them are removed before
            // one is added. Without this, spacing would pile up on every rebind.
            while (holder.ipList.getItemDecorationCount() > 0) {
                holder.ipList.removeItemDecorationAt(0);
            }
            holder.ipList.addItemDecoration(new EpisodeItemDecoration(resolutionUtil.px2dp2pxWidth(43.2f), 2));
        } else {
            manager = new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false);
            holder.ipList.setLayoutManager(manager);
            while (holder.ipList.getItemDecorationCount() > 0) {
                holder.ipList.removeItemDecorationAt(0);
            }
            holder.ipList.addItemDecoration(new EpisodeItemDecoration(resolutionUtil.px2dp2pxWidth(43.2f), 1));
        }

        // conPackageType 1 fills the nested list with episodes; any other value fills it with
        // books from getAppConPicBookVOS.
        if (entity.getConPackageType() == 1) {
            SubjectEpisodeListAdapter albumAdapter = new SubjectEpisodeListAdapter(context, compact, true);
            holder.ipList.setAdapter(albumAdapter);
            // The second flag is true only when the outer list holds one package, matching the
            // two-row grid chosen above. The last flag is true only for newType 2.
            albumAdapter.setEpisodesWithOptions(episodes, getItemCount() == 1, false, entity.getNewType() == 2);
            // 浏览 剧集详情
            // 将 albumAdapter 的item点击事件转移给外部
            albumAdapter.setListener(new SubjectEpisodeListAdapter.ItemActionListener() {
                @Override
                public void onMoreClick() {
                    if (listener != null)
                        listener.onEntityClick(entity);
                }

                @Override
                public void onItemClick(int position) {
                    // position is the nested adapter's index and is used directly to read
                    // episodes.
                    if (listener != null)
                        listener.onEpisodeClick(episodes.get(position), position);
                }
            });
        } else {
            final List<BookListEntity> appConPicBookVOS = entity.getAppConPicBookVOS();
            ContentPkgBookAdapter bookAdapter = new ContentPkgBookAdapter(context);

            bookAdapter.setBooks(appConPicBookVOS);
            holder.ipList.setAdapter(bookAdapter);
            bookAdapter.setItemClickListener(new onItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Likewise, position indexes appConPicBookVOS.
                    if (listener != null)
                        listener.onBookClick(appConPicBookVOS.get(position));
                }
            });
        }


        // The saved scroll is restored only when a stored offset is above zero. manager is not
        // null here because both branches above create one.
        if (entity.scrollOffset > 0) {
            manager.scrollToPositionWithOffset(entity.scrollPosition, entity.scrollOffset);
        }
        // Removes the listener left by an earlier bind, so a recycled holder does not keep
        // reporting to the previous entity's listener.
        holder.ipList.clearOnScrollListeners();
        holder.ipList.addOnScrollListener(new MyRecyclerOnScrollListener(entity, manager));

        holder.ipMainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onEntityClick(entity);
            }
        });
    }


    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    /**
     * Replaces the whole list and redraws every row; no finer change notifications are sent.
     */
    public void setEntities(List<IpDramaEntity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    /**
     * compact is read only when a nested SubjectEpisodeListAdapter is built, so a full rebind is
     * needed for the change to show.
     */
    public void setCompact(boolean compact) {
        this.compact = compact;
        notifyDataSetChanged();
    }

    public void setListener(ContentPkgActionListener listener) {
        this.listener = listener;
    }

    /**
     * Receives taps on a package's cover area or its more item, taps on an episode together with
     * its index, and taps on a book.
     */
    public interface ContentPkgActionListener {
        void onEntityClick(IpDramaEntity entity);

        void onEpisodeClick(EpisodeEntity episode, int position);

        void onBookClick(BookListEntity book);
    }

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
         * Sizes the row once per holder from fixed design values scaled by ResolutionUtil. The
         * casts assume each sized view sits in a RelativeLayout.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            RelativeLayout.LayoutParams ipMainViewLp = (RelativeLayout.LayoutParams) ipMainView.getLayoutParams();
            ipMainViewLp.width = resolutionUtil.px2dp2pxWidth(316.8f);
            ipMainViewLp.rightMargin = resolutionUtil.px2dp2pxWidth(34.56f);

            // IP封面图宽度
            RelativeLayout.LayoutParams ipMainImageLp = (RelativeLayout.LayoutParams) ipMainImage.getLayoutParams();
            // Also sets the adapter-wide imageSize that onBindViewHolder passes to the image
            // loader.
            imageSize = resolutionUtil.px2dp2pxWidth(194.48f);
            ipMainImageLp.width = ipMainImageLp.height = imageSize;


            // IP名称大小
            ipName.setTextSize(resolutionUtil.px2sp2px(34.56f));
            RelativeLayout.LayoutParams ipNameLp = (RelativeLayout.LayoutParams) ipName.getLayoutParams();
            ipNameLp.height = resolutionUtil.px2dp2pxWidth(68);


            ipList.setFocusable(false);

            // label margins
            RelativeLayout.LayoutParams labelLp = (RelativeLayout.LayoutParams) labelImage.getLayoutParams();
            labelLp.topMargin = resolutionUtil.px2dp2pxHeight(11.52f);
            labelLp.rightMargin = resolutionUtil.px2dp2pxWidth(36);

            // Hidden by default; binding shows it only for newType 1.
            labelImage.setVisibility(View.GONE);
        }
    }
}
