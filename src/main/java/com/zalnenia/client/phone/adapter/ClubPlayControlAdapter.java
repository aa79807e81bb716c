/*
 * Feeds a RecyclerView with two club tabs and, under the second tab, three timed program slots.
 * Positions 0–1 are tab tiles (TopHolder) and positions 2–4 are the morning, noon and evening
 * slots (SecondHolder). selectedTab, session and playingIndex are shared by every bind: they pick
 * the images and labels and decide which slot reads as playing. Clicks change this state, redraw
 * the whole list and report the choice through ClickListener. The owner can reset the state with
 * setSelection or setSession.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.bean.video.ExcellentClubEntity;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.ToastUtil;

import java.util.Calendar;

/**
 * 播控列表粒度五档汇总
 */
public class ClubPlayControlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType: TYPE_TOP for positions 0–1, TYPE_SECOND for
     * positions 2 and above.
     */
    private static final int TYPE_TOP = 1;
    private static final int TYPE_SECOND = 2;
    private final LayoutInflater inflater;
    private Context context;
    private final ResolutionUtil resolutionUtil;

    /**
     * Pixel sizes written by each holder's constructor and passed to the image loader; they stay 0
     * until the first holder of that type is created.
     */
    private int topItemSize;
    private int secondItemSize;
    private ExcellentClubEntity clubEntity;
    /**
     * Index of the highlighted tab, 0 or 1; with 0 the list shows only the two tabs.
     */
    private int selectedTab;
    /**
     * Values 2, 3 and 4 match the slot positions; 5 means the hour is before the morning start, as
     * computed in the slot click handler.
     */
    private int session;
    /**
     * Adapter position of the slot labelled as playing.
     */
    private int playingIndex;

    private ClickListener clickListener;

    public ClubPlayControlAdapter(Context context, ExcellentClubEntity clubEntity, int selectedTab, int session) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        this.clubEntity = clubEntity;
        this.selectedTab = selectedTab;
        this.session = session;
        // For example, session 3 gives playingIndex 3, while session 5 gives 4, the evening slot.
        this.playingIndex = (session == 5) ? 4 : session;//熬夜的时候，默认播放的是晚安
    }

    /**
     * 创建Adapter布局
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TOP) {
            View root = inflater.inflate(R.layout.module_activity_club_top_item, parent, false);
            return new TopHolder(root);
        } else {
            View root = inflater.inflate(R.layout.module_activity_club_second_item, parent, false);
            return new SecondHolder(root);
        }
    }

    /**
     * 绑定Adapter UI
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The tab at position 0 never shows the arrow; the tab at position 1 shows it only while
        // selected.
        if (getItemViewType(position) == TYPE_TOP) {
            final TopHolder topHolder = (TopHolder) holder;
            String url = null;
            if (position == 0) {
                topHolder.clubName.setText("优趣俱乐部");
                url = (selectedTab == position) ? clubEntity.getGrowUpCheckedImg() : clubEntity.getGrowUpUnCheckedImg();
                topHolder.clubArrow.setVisibility(View.GONE);
            } else {
                topHolder.clubName.setText("优趣宝贝家");
                if (selectedTab == position) {
                    url = clubEntity.getInitiationCheckedImg();
                    topHolder.clubArrow.setVisibility(View.VISIBLE);
                } else {
                    url = clubEntity.getInitiationUnCheckedImg();
                    topHolder.clubArrow.setVisibility(View.GONE);
                }
            }
            // Reloads the image only when the URL differs from the one stored on the view.
            bindTopImage(topHolder, url);
            // The click listener reads the position back from this tag.
            topHolder.itemView.setTag(position);

            topHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selectedPosition = (int) topHolder.itemView.getTag();
                    // Clicking the already selected tab does nothing. Otherwise the tab switches
                    // and the redraw changes the item count between 2 and 5; the listener then
                    // gets the growUp program for tab 0 or onClubSelected for tab 1.
                    if (selectedTab != selectedPosition) {
                        selectedTab = selectedPosition;
                        notifyDataSetChanged();
                        if (clickListener != null) {
                            if (selectedTab == 0) {
                                clickListener.onProgramSelected(clubEntity.getGrowUpProgram());
                            } else {
                                clickListener.onClubSelected();
                            }
                        }
                    }
                }
            });

        } else {
            final SecondHolder secondHolder = (SecondHolder) holder;
            ExcellentClubEntity.ClubProgramBean programBean = null;
            // Each slot's default label is its start hour; it is replaced below if the slot is
            // playing or already past.
            if (position == 2) {
                programBean = clubEntity.getMornProgram();
                secondHolder.clubName.setText(clubEntity.getMornSowingDate() + ":00起播");
            } else if (position == 3) {
                programBean = clubEntity.getNoonProgram();
                secondHolder.clubName.setText(clubEntity.getNoonSowingDate() + ":00起播");
            } else {
                //熬夜的时候，默认播放的是晚安
                if (session == 5) {
                    programBean = clubEntity.getYesterdayProgram();
                } else {
                    programBean = clubEntity.getEvenProgram();
                }
                secondHolder.clubName.setText(clubEntity.getEvenSowingDate() + ":00起播");
            }
            // A missing program gives an empty URL, which is still stored as the tag and passed to
            // the loader.
            String url = (programBean != null) ? programBean.getProgramPoster() : "";
            bindSecondImage(secondHolder, url);

            // Example: with playingIndex 3 and session 3, position 3 reads as playing, position 2
            // as replay, and position 4 keeps its start time. With session 5 (playingIndex 4),
            // positions 2 and 3 keep their start times.
            if (playingIndex == position) {
                secondHolder.clubName.setText("正在播放");
            } else if (position < playingIndex && session != 5) {
                secondHolder.clubName.setText("点击回看");
            }

            secondHolder.itemView.setTag(position);

            secondHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selectedPosition = (int) secondHolder.itemView.getTag();
                    // Clicking the slot that is already playing is ignored.
                    if (playingIndex != selectedPosition) {
                        ExcellentClubEntity.ClubProgramBean selectedProgram = null;
                        try {
                            // The start hours must parse as integers; if any does not, the
                            // exception is caught and the click changes nothing.
                            int mornSowingDate = Integer.parseInt(clubEntity.getMornSowingDate());
                            int noonSowingDate = Integer.parseInt(clubEntity.getNoonSowingDate());
                            int evenSowingDate = Integer.parseInt(clubEntity.getEvenSowingDate());
                            Calendar calendar = Calendar.getInstance();
                            int hour = calendar.get(Calendar.HOUR_OF_DAY);
                            // Recomputes session from the current hour, but not playingIndex.
                            // Example: with starts 7, 12 and 20 at hour 14, session becomes 3.
                            if (hour >= 0 && hour < mornSowingDate) {
                                session = 5;
                            } else if (hour < noonSowingDate) {
                                session = 2;
                            } else if (hour < evenSowingDate) {
                                session = 3;
                            } else {
                                session = 4;
                            }
                            // A slot can be chosen only once its start hour has passed. With the
                            // same example at hour 14, positions 2 and 3 qualify, while position 4
                            // matches no branch and leads to the toast.
                            if (selectedPosition == 2 && hour >= mornSowingDate) {
                                selectedProgram = clubEntity.getMornProgram();
                            } else if (selectedPosition == 3 && hour >= noonSowingDate) {
                                selectedProgram = clubEntity.getNoonProgram();
                            } else if (selectedPosition == 4) {//晚安
                                // After the evening start the evening slot plays today's evening
                                // program; before the morning start it plays yesterday's.
                                if (hour >= evenSowingDate && hour < 24) {
                                    selectedProgram = clubEntity.getEvenProgram();
                                } else if (hour >= 0 && hour < mornSowingDate) {
                                    selectedProgram = clubEntity.getYesterdayProgram();
                                }
                            }
                            // Only a found program moves playingIndex and notifies the listener; a
                            // null one, whether the slot is not reached or the entity has none,
                            // shows the not-yet-started toast.
                            if (selectedProgram != null) {
                                playingIndex = selectedPosition;
                                notifyDataSetChanged();
                                if (clickListener != null) {
                                    clickListener.onProgramSelected(selectedProgram);
                                }
                            } else {
                                ToastUtil.showShortToast(context, "还没有到起播时段哦");
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    private void bindSecondImage(SecondHolder holder, String url) {
        // The tag, keyed by the view id, caches the last URL so rebinding the same row skips a
        // reload; TextUtils.equals treats two nulls as equal.
        if (!TextUtils.equals(url, (String) holder.clubItemImage.getTag(R.id.club_item_image))) {
            holder.clubItemImage.setTag(R.id.club_item_image, url);
            holder.clubItemImage.setPlayIpItemImg(context, url, secondItemSize, secondItemSize);
        }
    }

    private void bindTopImage(TopHolder holder, String url) {
        if (!TextUtils.equals(url, (String) holder.clubItemImage.getTag(R.id.club_item_image))) {
            holder.clubItemImage.setTag(R.id.club_item_image, url);
            holder.clubItemImage.setPlayIpItemImg(context, url, topItemSize, topItemSize);
        }
    }

    /***
     *  回调列表数目：第一个标签时2项，否则5项
     */
    @Override
    public int getItemCount() {
        // Two tab tiles alone for tab 0; otherwise the tabs plus three program slots.
        return (selectedTab == 0) ? 2 : 5;
    }

    /**
     * Replaces the tab and session from outside and derives playingIndex with the same rule as the
     * constructor.
     */
    public void setSelection(int selectPosition, int session) {
        this.selectedTab = selectPosition;
        this.session = session;
        this.playingIndex = (session == 5) ? 4 : session;//熬夜的时候，默认播放的是晚安
        notifyDataSetChanged();
    }

    /**
     * Like setSelection, but keeps the current tab.
     */
    public void setSession(int session) {
        this.session = session;
        this.playingIndex = (session == 5) ? 4 : session;//熬夜的时候，默认播放的是晚安
        notifyDataSetChanged();
    }

    public int getPlayingIndex() {
        return playingIndex;
    }


    public class TopHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.club_item_image)
        ImageLoadView clubItemImage;
        @BindView(R.id.club_item_layout)
        FrameLayout clubItemLayout;
        @BindView(R.id.club_name)
        TextView clubName;
        @BindView(R.id.club_arrow)
        ImageView clubArrow;

        /**
         * Binding must run before the layout params are read, since clubItemLayout is set by the
         * bind.
         */
        TopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The cast requires the frame's parent to be a RelativeLayout. The size is written
            // into the adapter field on every top holder creation, making the tile square.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) clubItemLayout.getLayoutParams();
            topItemSize = resolutionUtil.px2dp2pxWidth(288.0F);
            layoutParams.width = topItemSize;
            layoutParams.height = topItemSize;
        }
    }

    public class SecondHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.club_item_image)
        ImageLoadView clubItemImage;
        @BindView(R.id.club_item_layout)
        FrameLayout clubItemLayout;
        @BindView(R.id.club_name)
        TextView clubName;

        SecondHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) clubItemLayout.getLayoutParams();
            // The slot tile uses a base value of 144, half the top tile's 288, and is also kept
            // square.
            secondItemSize = resolutionUtil.px2dp2pxWidth(144.0F);
            layoutParams.width = secondItemSize;
            layoutParams.height = secondItemSize;
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives tab and program choices; it is called only when a click actually changes the
     * selection.
     */
    public interface ClickListener {
        void onClubSelected();

        void onProgramSelected(ExcellentClubEntity.ClubProgramBean programBean);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 are the two tabs; positions 2 to 4 are program slots.
        if (position <= 1) {
            return TYPE_TOP;
        } else {
            return TYPE_SECOND;
        }
    }

}
