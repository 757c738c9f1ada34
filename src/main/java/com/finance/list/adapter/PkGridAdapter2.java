/*
 * Supplies cells for a GridView of topic categories from the item_subject_gridview_new layout,
 * each holding a ScaleImageView logo loaded by Universal Image Loader above the category name.
 * Cells come only from topicList, which refeshData(List) can swap. Each cell is a square about a
 * third of the given width, and the logo is given explicit width and height that leave room below
 * for the name. setSelectId toggles selectId and redraws, but getView paints every cell with the
 * same background color whatever selectId holds.
 */
package com.finance.list.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dodowaterfall.widget.ScaleImageView;
import com.finance.fengyun.R;
import com.finance.modle.PracticeSubjectContent;
import com.finance.modle.TopicClassifyInfo;
import com.finance.tools.DensityUtil;
import com.finance.tools.HNZLog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PkGridAdapter2 extends BaseAdapter {
    private Context context;
    private GridView gridView;
    LayoutInflater inflater;
    private ArrayList<String> mNames;
    private ArrayList<Drawable> mDrawables;
    private List<TopicClassifyInfo> topicList;
    private int width;
    int temp;
    /**
     * -1 means no cell is selected.
     */
    private int selectId = -1;
    private List<PracticeSubjectContent> mediaList;
    public ImageLoader imageLoader;
    public DisplayImageOptions options;

    public PkGridAdapter2(Context context, int width2, ArrayList<String> mNames,
                          ArrayList<Drawable> mDrawables, GridView gridView) {
        this.context = context;
        this.mNames = mNames;
        this.mDrawables = mDrawables;
        this.gridView = gridView;
        this.width = width2;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only this constructor sets up the image loader and its options: memory and disk caching,
     * EXIF orientation, and RGB_565 at half the memory per pixel.
     */
    public PkGridAdapter2(Context context, int width2,
                          List<TopicClassifyInfo> topicList, GridView gridView) {
        this.context = context;
        this.topicList = topicList;
        this.gridView = gridView;
        this.width = width2;
        inflater = LayoutInflater.from(context);

        imageLoader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                                                   .cacheOnDisk(true).considerExifParams(true)
                                                   .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public int getCount() {
        // A null or empty topic list yields 0 cells.
        return null != topicList && topicList.size() > 0 ? topicList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return topicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_subject_gridview_new, null);

            // The cast needs kecheng_img in this layout to be a ScaleImageView, because the size
            // setters below exist only on that type.
            mHolder.imageView = (ScaleImageView) convertView
                    .findViewById(R.id.kecheng_img);
            mHolder.name = (TextView) convertView.findViewById(R.id.kecheng_name);
            mHolder.item_pk_bg = (LinearLayout) convertView.findViewById(R.id.item_pk_bg);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // Cells are squares of width / 3 - 10 pixels, e.g. 1080 / 3 - 10 = 350. They are set on
        // every call because recycled cells are reused.
        convertView.setLayoutParams(new AbsListView.LayoutParams(width / 3 - 10,
                width / 3 - 10));

        // FIT_XY stretches the logo to fill the view exactly and does not keep its aspect ratio.
        mHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The image width equals the cell width. The height is a third of width less 30dp
        // converted to pixels by DensityUtil.dip2px, leaving room for the name: if 30dp is 90 px,
        // width 1080 gives 360 - 90 = 270.
        mHolder.imageView.setImageWidth(width / 3 - 10);
        mHolder.imageView.setImageHeight(width / 3 - DensityUtil.dip2px(context, 30));
        imageLoader.displayImage(topicList.get(position).getLogoFileName(),
                mHolder.imageView, options);
        mHolder.name.setText(topicList.get(position).getCatName());
        // Every cell gets the same background color; unlike the selection check in PkGridAdapter,
        // nothing here reads selectId.
        mHolder.item_pk_bg.setBackgroundColor(context.getResources().getColor(R.color.background));
        return convertView;
    }

    public void refeshData(ArrayList<String> mNames2,
                           ArrayList<Drawable> mDrawables2) {
        this.mNames = mNames2;
        this.mDrawables = mDrawables2;
        notifyDataSetChanged();
    }

    /**
     * selectId is kept, so after a swap it may refer to a different item at the same index.
     */
    public void refeshData(List<TopicClassifyInfo> topicList2) {
        this.topicList = topicList2;
        notifyDataSetChanged();
    }

    public int getSelectId() {
        return selectId;
    }

    /**
     * Toggles: the same position twice clears to -1, and a new position replaces the old one.
     */
    public void setSelectId(int position) {
        if (selectId == position) {
            selectId = -1;
        } else {
            selectId = position;
        }
        HNZLog.i("dddd", selectId + "  ");
        notifyDataSetChanged();
    }

    class ViewHolder {
        private ScaleImageView imageView;
        private TextView name;
        private LinearLayout item_pk_bg;
    }

}
