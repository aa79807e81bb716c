/*
 * Lists devices from DeviceInfo entries, marks the current one and gives every other one an exit
 * button. deviceType is fixed in the constructor and only decides how each holder is sized and
 * padded when it is created. onBindViewHolder then fills the name, the state text and the button
 * visibility from each DeviceInfo. A tap on an exit button carries the row position as a tag,
 * which onClick turns back into the DeviceInfo handed to OnDeviceClickListener.onExit.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.bean.user.DeviceInfo;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class UserDeviceListAdapter extends RecyclerView.Adapter<UserDeviceListAdapter.ViewHolder> implements View.OnClickListener{
	private final LayoutInflater inflater;
	private Context context;
	private final ResolutionUtil resolutionUtil;
	private List<DeviceInfo> devices;
	/**
	 * Value 1 selects the padded style with the divider hidden; any other value selects the
	 * fixed-height style.
	 */
	private int deviceType;
	private OnDeviceClickListener listener;
	
	public UserDeviceListAdapter(Context context,int deviceType) {
		this.context = context;
		this.deviceType = deviceType;
		inflater = LayoutInflater.from(ZalneNiaApplication.getInstance());
		resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
	}
	
	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ViewHolder(inflater.inflate(R.layout.user_device_list_item,parent,false));
	}
	
	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		// devices is never null here, since getItemCount returns 0 for a null list and so no row
		// is bound.
		DeviceInfo info = devices.get(position);
		// Both branches set the tag, the state text and the exit button, because a recycled holder
		// may still show the other case. INVISIBLE keeps the tag's space, while GONE removes the
		// button entirely.
		if(info.isCurrent()){
			holder.currentTag.setVisibility(View.VISIBLE);
			holder.deviceState.setText("当前设备");
			holder.exitBtn.setVisibility(View.GONE);
		}else {
			holder.currentTag.setVisibility(View.INVISIBLE);
			holder.deviceState.setText("上次登录："+info.getLastLogin());
			holder.exitBtn.setVisibility(View.VISIBLE);
		}
		holder.deviceName.setText(info.getUdName());
		// Stored on every bind so onClick finds this row even after the holder has been recycled.
		holder.exitBtn.setTag(position);
		holder.exitBtn.setOnClickListener(this);
	}
	
	@Override
	public int getItemCount() {
		return devices == null ? 0 : devices.size();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.exit_btn:
				// With no listener set, a tap does nothing and the tag is never read.
				if(listener != null){
					int tag = (int) v.getTag();
					listener.onExit(devices.get(tag));
				}
				break;
		}
	}
	
	public void setDevices(List<DeviceInfo> devices) {
		this.devices = devices;
		notifyDataSetChanged();
	}
	
	public void setOnDeviceClickListener(OnDeviceClickListener listener){
		this.listener = listener;
	}
	
	public class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.current_tag)
		ImageView currentTag;
		@BindView(R.id.device_name)
		TextView deviceName;
		@BindView(R.id.name_view)
		LinearLayout nameView;
		@BindView(R.id.item_root_layout)
		RelativeLayout itemRootLayout;
		@BindView(R.id.device_state)
		TextView deviceState;
		@BindView(R.id.exit_btn)
		TextView exitBtn;
		@BindView(R.id.line)
		View line;
		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this,itemView);
			LinearLayout.LayoutParams linearLayoutParams;
			RelativeLayout.LayoutParams relativeLayoutParams;
			// Type 1 adds vertical padding and hides the divider. Any other type gives the root a
			// fixed height, no vertical padding and larger text, and the divider keeps whatever
			// visibility the layout gives it.
			if(deviceType == 1){
				itemRootLayout.setPadding(resolutionUtil.px2dp2pxWidth(84f),resolutionUtil.px2dp2pxHeight(25f),
						resolutionUtil.px2dp2pxWidth(70f),resolutionUtil.px2dp2pxHeight(25f));
				deviceName.setTextSize(resolutionUtil.px2sp2px(40.32f));
				deviceState.setTextSize(resolutionUtil.px2sp2px(31.68f));
				exitBtn.setTextSize(resolutionUtil.px2sp2px(37.44f));
				line.setVisibility(View.GONE);
			}else {
				FrameLayout.LayoutParams frameLayoutParams;
				// This cast needs item_root_layout's parent to be a FrameLayout, and it is made
				// only for types other than 1.
				frameLayoutParams = (FrameLayout.LayoutParams) itemRootLayout.getLayoutParams();
				frameLayoutParams.height = resolutionUtil.px2dp2pxHeight(256.32f);
				itemRootLayout.setPadding(resolutionUtil.px2dp2pxWidth(84f),0,
						resolutionUtil.px2dp2pxWidth(84f),0);
				deviceName.setTextSize(resolutionUtil.px2sp2px(43.2f));
				deviceState.setTextSize(resolutionUtil.px2sp2px(34.56f));
				exitBtn.setTextSize(resolutionUtil.px2sp2px(40.34f));
			}
			linearLayoutParams = (LinearLayout.LayoutParams) currentTag.getLayoutParams();
			// Width and height share one value, so current_tag stays square.
			linearLayoutParams.width = linearLayoutParams.height = resolutionUtil.px2dp2pxWidth(17.28f);
			linearLayoutParams.rightMargin = resolutionUtil.px2dp2pxWidth(21.6f);
			
			relativeLayoutParams = (RelativeLayout.LayoutParams) deviceState.getLayoutParams();
			relativeLayoutParams.topMargin = resolutionUtil.px2dp2pxHeight(10f);
			relativeLayoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(38.88f);
			
			relativeLayoutParams = (RelativeLayout.LayoutParams) exitBtn.getLayoutParams();
			relativeLayoutParams.width = resolutionUtil.px2dp2pxWidth(201.6f);
			relativeLayoutParams.height = resolutionUtil.px2dp2pxWidth(86.4f);
			GradientDrawable drawable = (GradientDrawable) exitBtn.getBackground();
			// A radius of half the height rounds both ends fully; for example, a height of 90
			// gives a radius of 45. The cast needs the button's background to be a
			// GradientDrawable.
			drawable.setCornerRadius(relativeLayoutParams.height / 2f);
		}
	}
	
	public interface OnDeviceClickListener{
		void onExit(DeviceInfo info);
	}
}
