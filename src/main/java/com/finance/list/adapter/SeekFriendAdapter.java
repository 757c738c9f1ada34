/*
 * Binds PersonInfo records into rows of the seek_friends_list_item layout: nickname, sex icon,
 * level icon and title, and a round head photo loaded by Universal Image Loader. The row's button
 * opens ChatActivity for that person, passing their id with an "A" prefix and their nickname
 * together with the current user's head URL and nickname from GlobalSetting. updateListView
 * replaces the list, addItemLast appends to it, and both redraw.
 */
package com.finance.list.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.finance.fengyun.R;
import com.finance.modle.PersonInfo;
import com.finance.myview.CircularImage;
import com.finance.tools.GaokaoTools;
import com.finance.tools.GlobalSetting;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class SeekFriendAdapter extends BaseAdapter{

	private Context mContext;
	private List<PersonInfo> list = null;

	private static HashMap<Integer,Boolean> isSelected;

	private DisplayImageOptions options;
	private ImageLoader imageLoader;

	public SeekFriendAdapter(Context mContext,List<PersonInfo> list){
		this.mContext = mContext;
		this.list = list;
		// isSelected is static, so building any new adapter replaces the map for every instance
		// with a new empty one.
		isSelected = new HashMap<Integer,Boolean>();

		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	//初始化isSelected的数据
	private void initDate(){
		for (int i = 0; i < list.size(); i++) {
			getIsSelected().put(i, false);
		}
	}

	public void updateListView(List<PersonInfo> list){
		this.list  = list;
		notifyDataSetChanged();
	}
	
	public void addItemLast(List<PersonInfo> datas) {
        // Appends into the current list in place, so that list must be modifiable.
        list.addAll(datas);
        notifyDataSetChanged();
    }

	@Override
	public int getCount() {
		// A null or empty list yields 0 rows.
		return null != list && list.size() > 0 ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder = null;

		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.seek_friends_list_item, null);
			viewHolder.tvTitle = (TextView) convertView
					.findViewById(R.id.friend_item_name);
			viewHolder.rivalSex = (ImageView) convertView
					.findViewById(R.id.friend_item_sex);
			viewHolder.level = (ImageView) convertView
					.findViewById(R.id.friend_item_level);
			viewHolder.levelName = (TextView) convertView
					.findViewById(R.id.friend_item_level_name);
			viewHolder.friendImg = (CircularImage) convertView
					.findViewById(R.id.friend_item_head_img);
			viewHolder.helpBtn = (Button) convertView.findViewById(R.id.friend_item_btn);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A non-focusable button leaves focus to the row, so row clicks still reach the list.
		// setOnClickListener below makes the button clickable again, so taps on it still reach its
		// listener.
		viewHolder.helpBtn.setFocusable(false); 
		viewHolder.helpBtn.setClickable(false); 
		
		
		viewHolder.tvTitle.setText(list.get(position).getNickName());
		// Sex is read with no empty check: a null sex throws NullPointerException. "女" gets the
		// woman icon and any other value the man icon.
		if (list.get(position).getSex().equals("女")) {
			viewHolder.rivalSex.setImageResource(R.drawable.sex_woman);
		} else {
			viewHolder.rivalSex.setImageResource(R.drawable.sex_man);
		}
		// levelName must be non-null because equals is called on it. LVName and LVImg pair by
		// index, and the loop stops at the first match.
		String levelName = list.get(position).getAveLevelName();
		// LVName and LVImg are parallel arrays. If no name matches, the row shows no level icon.
		viewHolder.level.setImageDrawable(null);
		for (int i = 0; i < GaokaoTools.LVName.length; i++) {
			if (levelName.equals(GaokaoTools.LVName[i])) {
				viewHolder.level.setImageResource(GaokaoTools.LVImg[i]);
				break;
			}
		}
		viewHolder.levelName.setText(list.get(position).getAveTitle());
		// Each record's photo is loaded into the round CircularImage on every bind, replacing
		// whatever a recycled row showed.
		imageLoader.displayImage(list.get(position).getPhotoFileName(),
				viewHolder.friendImg, options);

		// The listener reads the list when tapped, so it uses the record at that index at click
		// time.
		viewHolder.helpBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					Intent intent = new Intent(mContext,
							ChatActivity.class);
					// The chat target id is the user id with "A" in front, e.g. "123" becomes
					// "A123".
					intent.putExtra("userId", "A" + list.get(position).getUserId());
					intent.putExtra("nickName", list.get(position).getNickName());
					intent.putExtra("headImg", GlobalSetting.headUrl);
					intent.putExtra("myNickName", GlobalSetting.nickName);
					mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * The map is shared by every instance because the field is static.
	 */
	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		SeekFriendAdapter.isSelected = isSelected;
	}

	public static class ViewHolder {
		TextView tvTitle;
		ImageView rivalSex;
		ImageView level;
		TextView levelName;
		CircularImage friendImg;
		public Button helpBtn;
		TextView delete_action;
	}

}
