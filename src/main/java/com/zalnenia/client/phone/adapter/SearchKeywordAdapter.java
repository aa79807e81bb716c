/*
 * Lists keyword suggestions followed by one footer row that reports how many suggestions are
 * shown. Item count and view type both come from the keywords list: positions inside it use the
 * keyword layout, and the position after it uses the footer layout. Keyword rows render the title
 * as HTML and tag the text view with its position. The adapter, as the click listener, turns a tap
 * into that keyword's entry string for the OnKeySelectListener. Holder constructors scale padding,
 * heights and text sizes from fixed pixel values through ResolutionUtil.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.bean.search.KeywordEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class SearchKeywordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_BOTTOM = 2;

    private final Context context;
    private final LayoutInflater inflater;
    private List<KeywordEntity> keywords;
    private OnKeySelectListener keySelectListener;
    private final ResolutionUtil resolutionUtil;

    public SearchKeywordAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getContext());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View itemView = inflater.inflate(R.layout.search_keyword_list_item, parent, false);
            return new ViewHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.search_keyword_bottom_item, parent, false);
            return new BottomHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The title is parsed as HTML, so any markup in it is rendered instead of shown as
            // text.
            viewHolder.keyText.setText(Html.fromHtml(keywords.get(position).title));
            viewHolder.keyText.setTag(position);
            viewHolder.keyText.setOnClickListener(this);
        } else {
            BottomHolder bottomHolder = (BottomHolder) holder;
            // The count leaves out the footer itself. For example, 5 keywords give 6 rows and a
            // footer showing 5.
            bottomHolder.keywordNumText.setText("以上为" + (getItemCount() - 1) + "条最匹配的搜索结果");
        }
    }

    // One extra footer row after the keywords
    @Override
    public int getItemCount() {
        // There is no footer before setData or after setData(null). An empty list still yields the
        // footer row alone.
        return keywords == null ? 0 : keywords.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // This is only called for positions below getItemCount, which is zero while keywords is
        // null, so the list is non-null here. With an empty list, position 0 becomes the footer.
        if (position <= keywords.size() - 1) {
            return VIEW_TYPE_ITEM;
        } else {
            return VIEW_TYPE_BOTTOM;
        }
    }

    public void setData(List<KeywordEntity> keywords) {
        this.keywords = keywords;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the keyword text views get this listener, so the id check just filters out any
        // other view.
        if (id == R.id.key_text) {
            int position = (int) v.getTag();
            if (keySelectListener != null) {
                // The listener receives entryStr, not the displayed title.
                keySelectListener.onKeySelected(keywords.get(position).entryStr);
            }
        }
    }

    public void setOnKeySelectListener(OnKeySelectListener keySelectListener) {
        this.keySelectListener = keySelectListener;
    }

    public interface OnKeySelectListener {
        void onKeySelected(String key);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.key_text)
        TextView keyText;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.item_parent)
        RelativeLayout itemParent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The cast needs item_parent's own parent in the layout to be a RelativeLayout.
            RelativeLayout.LayoutParams itemParentLP = (RelativeLayout.LayoutParams) itemParent.getLayoutParams();
            itemParentLP.height = resolutionUtil.px2dp2pxHeight(152F);
            int paddingLeft = resolutionUtil.px2dp2pxWidth(398.88f);
            int paddingRight = resolutionUtil.px2dp2pxWidth(338.4f);
            itemParent.setPadding(paddingLeft, 0, paddingRight, 0);
            int leftRightMargin = resolutionUtil.px2dp2pxWidth(57.6f);
            keyText.setPadding(leftRightMargin, 0, leftRightMargin, 0);
            keyText.setTextSize(resolutionUtil.px2sp2px(43.2f));
        }
    }

    class BottomHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.keyword_num_text)
        TextView keywordNumText;

        public BottomHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The footer height uses the same 152 pixel base as keyword rows, so both row kinds
            // match.
            RelativeLayout.LayoutParams bottomLP = (RelativeLayout.LayoutParams) keywordNumText.getLayoutParams();
            bottomLP.height = resolutionUtil.px2dp2pxHeight(152F);
            keywordNumText.setTextSize(resolutionUtil.px2sp2px(34.56f));
        }
    }
}
