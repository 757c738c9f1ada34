/*
 * Binds a list of PersonInfo records to rows of the rival_list_item layout, reusing each row's
 * views through the ViewHolder stored as its tag. Each row shows the nickname, the head photo
 * (loaded asynchronously by Universal Image Loader, or a default drawable), a sex icon, a level
 * icon with its title, and one action button. The button's role depends on the person's online
 * field: it either hands the person to the ClickPk callback given by the caller, or opens an SMS
 * composer addressed to the person's phone with downTip as the message text. updateListView
 * replaces the backing list and loadMore appends to it, and both redraw the list.
 */
package com.finance.list.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.finance.fengyun.R;
import com.finance.modle.PersonInfo;
import com.finance.tools.GaokaoTools;
import com.evnoza.req.RequestWrap;
import com.evnoza.req.RspData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class PkContactsAdapter extends BaseAdapter {

	private Context mContext;
	private List<PersonInfo> list = null;

	private static HashMap<Integer, Boolean> isSelected;
	private String mUserId;

	private DisplayImageOptions options;
	private ImageLoader imageLoader;

	private String downTip;

	/**
	 * Receives taps on the "PK  TA" button with the person's user id and the full record, so the
	 * caller decides what starting a match means.
	 */
	private ClickPk clickPk;
	public interface ClickPk{
		void onClickPk(String userId,PersonInfo info);
	}

	public PkContactsAdapter(Context mContext, List<PersonInfo> list,
			String userId, String downTip,ClickPk cPk) {
		this.mContext = mContext;
		this.list = list;
		this.mUserId = userId;
		this.downTip = downTip;
		this.clickPk = cPk;


		// Photos are cached in memory and on disk and follow EXIF orientation; RGB_565 stores 2
		// bytes per pixel instead of 4 for ARGB_8888, which halves bitmap memory for the rows.
		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	// 初始化isSelected的数据
	private void initDate() {
		for (int i = 0; i < list.size(); i++) {
			getIsSelected().put(i, false);
		}
	}

	/**
	 * The adapter keeps the caller's list object itself, so a later loadMore adds into that same
	 * list.
	 */
	public void updateListView(List<PersonInfo> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public void loadMore(List<PersonInfo> list) {
		// addAll mutates the current list in place, so that list must be modifiable; a fixed-size
		// list such as one from Arrays.asList throws UnsupportedOperationException here.
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// list must be non-null by the time the widget asks for the count.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids do not follow a person when the list is replaced or
		// grows.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder = null;

		// Rows are inflated only when the widget has no recycled view; otherwise the holder saved
		// in the tag gives the child views without another findViewById lookup.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.rival_list_item, null);
			viewHolder.tvTitle = (TextView) convertView
					.findViewById(R.id.rival_name);
			viewHolder.rivalSex = (ImageView) convertView
					.findViewById(R.id.rival_sex);
			viewHolder.level = (ImageView) convertView
					.findViewById(R.id.rival_level);
			viewHolder.levelName = (TextView) convertView
					.findViewById(R.id.rival_level_name);
			viewHolder.friendImg = (ImageView) convertView
					.findViewById(R.id.friend_head_img);
			viewHolder.pkBtn = (Button) convertView.findViewById(R.id.pk_btn);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Every child is set on every call, because a recycled row still shows whatever the
		// previous position bound to it; each branch below therefore sets visibility both ways.
		viewHolder.tvTitle.setText(list.get(position).getNickName());
		if (!TextUtils.isEmpty(list.get(position).getPhotoFileName())) {
			imageLoader.displayImage(list.get(position).getPhotoFileName(),
					viewHolder.friendImg, options);
		} else {
			viewHolder.friendImg.setImageResource(R.drawable.default_head);
		}
		// "女" gets the woman icon, any other non-empty value gets the man icon, and an empty or
		// null sex hides the icon.
		if (!TextUtils.isEmpty(list.get(position).getSex())) {
			viewHolder.rivalSex.setVisibility(View.VISIBLE);
			if (list.get(position).getSex().equals("女")) {
				viewHolder.rivalSex.setImageResource(R.drawable.sex_woman);
			} else {
				viewHolder.rivalSex.setImageResource(R.drawable.sex_man);
			}
		} else {
			viewHolder.rivalSex.setVisibility(View.GONE);
		}
		String levelName = list.get(position).getAveLevelName();
		// An empty level name hides both the level icon and the title text.
		if (!TextUtils.isEmpty(levelName)) {
			viewHolder.level.setVisibility(View.VISIBLE);
			viewHolder.levelName.setVisibility(View.VISIBLE);
			// LVName and LVImg are parallel arrays: LVImg[i] is the icon for LVName[i]. An unknown
			// name shows no icon, not the one a recycled row held.
			viewHolder.level.setImageDrawable(null);
			for (int i = 0; i < GaokaoTools.LVName.length; i++) {
				if (levelName.equals(GaokaoTools.LVName[i])) {
					viewHolder.level.setImageResource(GaokaoTools.LVImg[i]);
					break;
				}
			}
			viewHolder.levelName.setText(list.get(position).getAveTitle());
		} else {
			viewHolder.level.setVisibility(View.GONE);
			viewHolder.levelName.setVisibility(View.GONE);
		}

		// Three cases: "true" shows "PK  TA" wired to clickPk; any other non-empty value, such as
		// "false", hides the button; an empty or null value shows "邀请  TA", which opens an SMS
		// invite.
		String isOnline = list.get(position).getIsOnline();
		if (!TextUtils.isEmpty(isOnline)) {
			if (isOnline.equals("true")) {
				viewHolder.pkBtn.setVisibility(View.VISIBLE);
				viewHolder.pkBtn.setText("PK  TA");
				// The listener captures position and reads the list when tapped, so it uses
				// whatever record sits at that index at click time.
				viewHolder.pkBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						clickPk.onClickPk(list.get(position).getUserId(),list.get(position));
					}
				});
			} else {
				viewHolder.pkBtn.setVisibility(View.GONE);
			}
		} else {
			viewHolder.pkBtn.setVisibility(View.VISIBLE);
			viewHolder.pkBtn.setText("邀请  TA");
			viewHolder.pkBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// An smsto: URI with ACTION_SENDTO opens an SMS app addressed to the phone
					// number, and the sms_body extra fills in the message text.
					Uri uri = Uri.parse("smsto://"
							+ list.get(position).getPhone()); // 号码
					Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
					intent.putExtra("sms_body", downTip); // 内容
					// Starts the activity from mContext, so the adapter should be built with an
					// Activity context.
					mContext.startActivity(intent);

				}
			});
		}
		return convertView;
	}

	private String getAlpha(String str) {
		// Takes the first character after trimming and upper-cases it: "  bob" gives "B", while
		// "张三" or "9x" gives "#". A string that is empty after trimming makes substring throw
		// StringIndexOutOfBoundsException.
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		// 正则表达式，判断首字母是否是英文字母
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}

	/**
	 * The map is static, so it is shared by every instance and holds whatever setIsSelected last
	 * stored.
	 */
	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		PkContactsAdapter.isSelected = isSelected;
	}

	public static class ViewHolder {
		TextView tvTitle;
		ImageView rivalSex;
		ImageView level;
		TextView levelName;
		ImageView friendImg;
		Button pkBtn;
	}

	/**
	 * The Handler has no explicit Looper, so it binds to the looper of the thread that builds the
	 * adapter, normally the main thread, and the toasts run there.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RequestWrap.RQST_PROG_ERR:
				Toast.makeText(mContext, "参数错误", Toast.LENGTH_LONG).show();
				break;
			case RequestWrap.RQST_NET_NO_AVAI:
				Toast.makeText(mContext, R.string.no_avilable_net,
						Toast.LENGTH_LONG).show();
				break;
			case RequestWrap.RQST_NET_ERR:
				Toast.makeText(mContext, R.string.net_err, Toast.LENGTH_LONG)
						.show();
				break;
			// For a normal result it only calls getRspRegChkNum on a non-null response.
			case RequestWrap.RQST_NOR:
				RspData rspData = (RspData) msg.obj;
				if (rspData != null) {
					rspData.getRspRegChkNum();
				}
				break;
			default:
				break;
			}
		}
	};

}
