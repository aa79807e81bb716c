/*
 * Shows a list of medals in a RecyclerView, each as an image plus a name, with the image chosen by
 * whether the medal is reached. setMedals replaces the list reference and redraws everything, and
 * a null list counts as empty. A tap on a row passes that row's medal to the OnMedalListener, if
 * one is set.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.bean.classroom.MedalEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class MedalListAdapter extends RecyclerView.Adapter<MedalListAdapter.MyViewHolder> {
    private final Context context;
    private final LayoutInflater inflater;
    private final ResolutionUtil resolution;
    private List<MedalEntity> medals;
    private OnMedalListener listener;
    /**
     * Square image edge in pixels, written by each holder's constructor and read on bind. It stays
     * 0 until a holder exists, and a holder is always created before any bind.
     */
    private int imageSize;

    public MedalListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        resolution = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.medal_list_item, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final MedalEntity medal = medals.get(position);
        holder.medalName.setText(medal.getName());
        // A reachStatus of exactly 1 selects the getReachYes image, and any other value, including
        // unknown ones, uses getReachNo.
        if (medal.getReachStatus() != 1) {
            holder.medalImage.setCommonImg(context, medal.getReachNo(), imageSize, imageSize);
        } else {
            holder.medalImage.setCommonImg(context, medal.getReachYes(), imageSize, imageSize);
        }
        // The listener field is read when the tap happens, so a listener set after binding still
        // gets called. The medal is captured as final at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMedalClick(medal);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return medals == null ? 0 : medals.size();
    }

    public void setMedals(List<MedalEntity> medals) {
        this.medals = medals;
        notifyDataSetChanged();
    }

    public void setOnMedalListener(OnMedalListener listener) {
        this.listener = listener;
    }

    public interface OnMedalListener {
        void onMedalClick(MedalEntity entity);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.medal_image)
        ImageLoadView medalImage;
        @BindView(R.id.medal_name)
        TextView medalName;
        @BindView(R.id.root_view)
        RelativeLayout rootView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) medalImage.getLayoutParams();
            // The image is made square at a scaled size with a scaled bottom margin. The root
            // layout's width is that size plus a scaled 144 design units.
            imageSize = resolution.px2dp2pxWidth(262.08f);
            params.width = params.height = imageSize;
            params.bottomMargin = resolution.px2dp2pxHeight(14.4f);
            FrameLayout.LayoutParams parentParam = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            parentParam.width = imageSize + resolution.px2dp2pxWidth(144f);
            medalName.setTextSize(resolution.px2sp2px(40.32f));
        }
    }
}
