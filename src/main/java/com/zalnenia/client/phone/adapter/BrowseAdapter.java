/*
 * Shows a RecyclerView list of LelinkServiceInfo devices, one name TextView per row. setDevices
 * replaces the list contents and setSelectedDevice records one device; every row is redrawn, and
 * the selected device gets a red background and white text when it reports itself connected. One
 * shared click listener reads the row position and device back from view tags. It stops offline
 * devices and the already-connected selection with a toast, and passes any other click to the
 * registered OnItemClickListener. Each holder scales its text size and row height through
 * ResolutionUtil when it is created.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.dlna.DeviceUtil;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备信息列表Adapter
 */

public class BrowseAdapter extends RecyclerView.Adapter<BrowseAdapter.ViewHolder> {
    private final static String TAG = "BrowseAdapter";

    private final ResolutionUtil resolutionUtil;
    /**
     * The adapter owns this list: setDevices copies into it and never replaces the instance, so it
     * is never null after construction.
     */
    private List<LelinkServiceInfo> devices;
    private LayoutInflater inflater;
    private Context context;
    //选中的设备
    private LelinkServiceInfo selectedDevice;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(int position, LelinkServiceInfo info);
    }

    public BrowseAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        devices = new ArrayList<>();
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public BrowseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.play_video_live_devices_pop_view_item, parent,
                false);
        return new BrowseAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BrowseAdapter.ViewHolder holder, int position) {
        LelinkServiceInfo info = devices.get(position);
        if (info == null) {
            return;
        }
        // The row background must be a GradientDrawable or this cast throws ClassCastException;
        // its color is set on every bind below.
        GradientDrawable gradientDrawable = (GradientDrawable) holder.deviceName.getBackground();
        String deviceName = info.getName();
        holder.deviceName.setText(deviceName);
        // The highlight needs both a match through DeviceUtil.isSameDevice and a connected
        // selection, so a selected but disconnected device looks like any other row. The else
        // branch resets both colors because holders are recycled and may carry the highlight from
        // an earlier row.
        if (DeviceUtil.isSameDevice(selectedDevice, info) && selectedDevice.isConnect()) {
            //当前选中设备
            gradientDrawable.setColor(Color.parseColor("#FF4344"));
            holder.deviceName.setTextColor(Color.parseColor("#ffffff"));
        } else {
            gradientDrawable.setColor(Color.parseColor("#F7F7F7"));
            holder.deviceName.setTextColor(Color.parseColor("#222222"));
        }
        // Position and device are stored as tags so one shared listener can tell which row was
        // tapped.
        holder.deviceName.setTag(R.id.id_position, position);
        holder.deviceName.setTag(R.id.id_info, info);
        holder.deviceName.setOnClickListener(itemClickListener);

    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads back the two tags set in onBindViewHolder for this view.
            int position = (int) v.getTag(R.id.id_position);
            LelinkServiceInfo select = (LelinkServiceInfo) v.getTag(R.id.id_info);
            // Offline devices, and the selected device while it is connected, end the click with a
            // toast. Only other devices reach onItemClickListener, and even they are dropped if no
            // listener is set.
            if (select != null && !select.isOnLine()) {
                ToastUtil.showLongToast(ZalneNiaApplication.getInstance(), context.getString(R.string.had_offline_device));
                return;
            }
            if (DeviceUtil.isSameDevice(selectedDevice, select) && selectedDevice.isConnect()) {
                ToastUtil.showLongToast(ZalneNiaApplication.getInstance(), context.getString(R.string.had_link_device));
                return;
            }
            if (onItemClickListener != null) {
                onItemClickListener.onClick(position, select);
            }

        }
    };

    @Override
    public int getItemCount() {
        return devices == null ? 0 : devices.size();
    }

    public void setDevices(List<LelinkServiceInfo> devices) {
        // A null list is ignored and the current rows stay. Otherwise the contents are copied, so
        // later changes to the caller's list do not reach the adapter until it is set again.
        if (devices != null) {
            this.devices.clear();
            this.devices.addAll(devices);
            notifyDataSetChanged();
        }
    }

    public LelinkServiceInfo getSelectedDevice() {
        return selectedDevice;
    }

    /**
     * All rows are redrawn because both the previous and the new selection may need recoloring.
     */
    public void setSelectedDevice(LelinkServiceInfo selectedDevice) {
        this.selectedDevice = selectedDevice;
        notifyDataSetChanged();
    }

    /**
     * An inner (non-static) class, which lets it use the adapter's resolutionUtil for sizing.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.device_name)
        TextView deviceName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Sizes are given in design pixels and converted by ResolutionUtil. The height cast
            // assumes the row's parent is a LinearLayout.
            deviceName.setTextSize(resolutionUtil.px2sp2px(43.2f));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) deviceName.getLayoutParams();
            layoutParams.height = resolutionUtil.px2dp2pxHeight(115.2f);
        }
    }
}
