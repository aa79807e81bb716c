/*
 * An age filter drop-down: a title button shows "年龄 " plus the current choice, with a hidden
 * RecyclerView of ages beneath it. Tapping the button toggles the list through showList and
 * hideList, which change the background, text colour, arrow, selected state and elevation
 * together. setAgeData fills the list behind a leading "不限" entry. Tapping a row retitles the
 * button, closes the list, records the row in currPosition and notifies the OnAgeSelected
 * listener.
 */
package com.zalnenia.client.phone.widget.subject;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnenia.client.phone.R;
import com.zalnenia.library.bean.audio.AgeEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * function : 年龄筛选
 */
public class AgeSelectView extends RelativeLayout implements View.OnClickListener {

    private TextView titleText;
    private ImageView tagImg;
    private LinearLayout titleLayout;
    /**
     * Kept so setButtonWH can resize the title button later; it is the same object set on
     * titleLayout.
     */
    private RelativeLayout.LayoutParams titleParams;
    private ResolutionUtil resolutionUtil;
    private RecyclerView ageRecyclerList;
    private AgeAdapter ageAdapter;
    /**
     * Backing list handed to the adapter; after setAgeData, index 0 is always the default entry.
     */
    private List<AgeEntity> ageList;
    private OnAgeSelected onAgeSelected;
    /**
     * Adapter position of the chosen row. Starting at 0 matches the default entry and the initial
     * "年龄 不限" title, so the first opening highlights that row.
     */
    private int currPosition = 0;

    public AgeSelectView(Context context) {
        super(context);
        initView();
    }

    public AgeSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AgeSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setFocusable(true);

        resolutionUtil = ResolutionUtil.getInstance(getContext());
        titleLayout = new LinearLayout(getContext());
        titleLayout.setGravity(Gravity.CENTER);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleLayout.setId(R.id.age_select_text);
        addView(titleLayout);
        titleParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        titleParams.topMargin = resolutionUtil.px2dp2pxHeight(14);
        titleParams.leftMargin = resolutionUtil.px2dp2pxWidth(14);
        titleParams.rightMargin = resolutionUtil.px2dp2pxWidth(14);
        titleParams.bottomMargin = resolutionUtil.px2dp2pxHeight(14);
        titleParams.height = resolutionUtil.px2dp2pxHeight(86.4f);
        titleParams.width = resolutionUtil.px2dp2pxWidth(342.72f);
        titleLayout.setLayoutParams(titleParams);
        titleLayout.setBackground(getResources().getDrawable(R.drawable.subject_tab_bg_selector));
        titleText = new TextView(getContext());
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextSize(resolutionUtil.px2sp2px(37.44f));
        titleText.setTextColor(getResources().getColor(R.color.search_tab_color_selector));
        titleLayout.addView(titleText);
        titleText.setText("年龄 不限");
        // Lets the text follow titleLayout's selected state, so the colour selector above changes
        // with it. showList overrides this with a fixed colour, and hideList puts the selector
        // back.
        titleText.setDuplicateParentStateEnabled(true);
        tagImg = new ImageView(getContext());
        tagImg.setImageResource(R.drawable.age_select_tag_down_img);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(resolutionUtil.px2dp2pxWidth(23.04f), resolutionUtil.px2dp2pxHeight(15.84f));
        params.leftMargin = resolutionUtil.px2dp2pxWidth(21.6f);
        titleLayout.addView(tagImg, params);
        ageRecyclerList = new RecyclerView(getContext());
        ageRecyclerList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ageRecyclerList.setLayoutManager(new LinearLayoutManager(getContext()));
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        params1.addRule(RelativeLayout.BELOW, R.id.age_select_text);
        params1.bottomMargin = resolutionUtil.px2dp2pxHeight(20);
        addView(ageRecyclerList, params1);
        // The list is GONE until the first tap and takes no space, so at first the view is only
        // the button.
        ageRecyclerList.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(0.f);
        }
        ageAdapter = new AgeAdapter();
        ageRecyclerList.setAdapter(ageAdapter);
        titleLayout.setOnClickListener(this);
        // Makes the title the last child, so it is drawn after the list and above it.
        titleLayout.bringToFront();
        setBackgroundColor(Color.TRANSPARENT);
        ageList = new ArrayList<>();
    }

    /**
     * Writes into the params object that titleLayout already holds, so no new LayoutParams are
     * set. The values are used as given, without ResolutionUtil scaling.
     */
    public void setButtonWH(int width, int height) {
        if (null != titleParams) {
            titleParams.width = width;
            titleParams.height = height;
        }
    }

    @Override
    public void onClick(View v) {
        if (ageRecyclerList.getVisibility() == View.VISIBLE) {
            hideList();
        } else {
            showList();
        }
    }

    private void showList() {
        setBackground(getResources().getDrawable(R.drawable.corners_bg_for_picker_age));
        titleText.setTextColor(Color.parseColor("#FFFFFF"));
        tagImg.setImageResource(R.drawable.age_select_tag_up_img);
        // Row colours depend on currPosition, and a row tap changes it without notifying the
        // adapter. This rebind is what moves the highlight to the new choice.
        ageAdapter.notifyDataSetChanged();
        ageRecyclerList.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.age_select_show_anim);
        ageRecyclerList.startAnimation(animation);
        titleLayout.setSelected(true);
        // Raises the whole view above its siblings in the parent so the opened list can cover what
        // lies below. On Lollipop and later the elevation also lifts it.
        bringToFront();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(5.f);
        }
    }

    /**
     * Public so callers can close the list. It does not undo the sibling order that showList
     * changed.
     */
    public void hideList() {
        setBackgroundColor(Color.TRANSPARENT);
        titleText.setTextColor(getResources().getColor(R.color.search_tab_color_selector));
        tagImg.setImageResource(R.drawable.age_select_tag_down_img);
        ageRecyclerList.setVisibility(View.GONE);
        titleLayout.setSelected(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(0.f);
        }
    }

    /**
     * Rebuilds ageList in place with a fresh "不限" entry numbered 0 first; a null argument leaves
     * only that entry. For example, two ages give three rows, with the given ages at positions 1
     * and 2. currPosition is not reset, so it keeps pointing at the same index.
     */
    public void setAgeData(List<AgeEntity> ages) {
        ageList.clear();
        AgeEntity defaultAge = new AgeEntity();
        defaultAge.setName("不限");
        defaultAge.setNo(0);
        ageList.add(defaultAge);
        if (null != ages) {
            ageList.addAll(ages);
        }
        ageAdapter.setData(ageList);
    }

    private void setTitleAge(String text) {
        titleText.setText("年龄 " + text);
    }

    public void setOnAgeSelected(OnAgeSelected listener) {
        onAgeSelected = listener;
    }

    /**
     * An inner, non-static class, so it can reach the outer view's context, resolutionUtil,
     * currPosition and click handling.
     */
    class AgeAdapter extends RecyclerView.Adapter<AgeAdapter.AgeHolder> {

        List<AgeEntity> ageData;

        public void setData(List<AgeEntity> data) {
            ageData = data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public AgeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Log.d("AgeSelectView", "onCreateViewHolder");
            return new AgeHolder(new TextView(getContext()));
        }

        @Override
        public void onBindViewHolder(@NonNull final AgeHolder holder, int position) {
            final AgeEntity age = ageData.get(position);
            Log.d("AgeSelectView", "age");
            holder.ageTextView.setText(age.getName());
            // The chosen row is coloured #FF4344 and every other row #666666, replacing the colour
            // the holder set when it was created.
            if (currPosition == holder.getAdapterPosition()) {
                holder.ageTextView.setTextColor(Color.parseColor("#FF4344"));
            } else {
                holder.ageTextView.setTextColor(Color.parseColor("#666666"));
            }
            // Each bind sets a new listener that captures this row's entity, so a recycled
            // TextView reports the age it shows now.
            holder.ageTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTitleAge(age.getName());
                    hideList();
                    // Read at click time from the holder. For example, tapping the row of the
                    // second supplied age sets the title to "年龄 " plus its name and currPosition
                    // to 2. The next showList then colours that row.
                    currPosition = holder.getAdapterPosition();
                    if (null != onAgeSelected) {
                        onAgeSelected.onSelected(age);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            Log.d("AgeSelectView", "getItemCount");
            // Returns zero until setAgeData is first called, because ageData starts out null.
            return ageData == null ? 0 : ageData.size();
        }

        class AgeHolder extends RecyclerView.ViewHolder {
            TextView ageTextView;

            public AgeHolder(View itemView) {
                super(itemView);
                ageTextView = (TextView) itemView;
                ageTextView.setTextSize(resolutionUtil.px2sp2px(36.4f));
                ageTextView.setGravity(Gravity.CENTER);
                ageTextView.setTextColor(getResources().getColor(R.color.color_black));
                ageTextView.setHeight(resolutionUtil.px2dp2pxHeight(100));
                ageTextView.setWidth(resolutionUtil.px2dp2pxWidth(370.72f));
            }
        }
    }

    public interface OnAgeSelected {
        void onSelected(AgeEntity age);
    }
}
