/*
 * List adapter that shows one row per LatLngModel, with longitude, latitude and two address texts.
 * getView inflates the row layout only when no recycled view is offered. It caches the row's four
 * text views in a LocationViewHolder stored as the view tag, and on reuse reads them back from the
 * tag before filling them from the model at that position.
 */
package com.my.bangle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.my.bangle.R;
import com.my.bangle.entity.LatLngModel;

import java.util.List;

public class LastLocationAdapter extends BaseAdapter {

    private Context mContext;
    private List<LatLngModel> mLatLngModel;


    public LastLocationAdapter(Context context, List<LatLngModel> datas) {
        mContext = context;
        mLatLngModel = datas;
    }

    @Override
    public int getCount() {
        // The row count follows the list passed to the constructor, which is held by reference, so
        // later changes to it show after the list view refreshes.
        return mLatLngModel.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the model, so callers that need the model must read the
        // list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LocationViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new LocationViewHolder(this);
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_information_list, null);
            viewHolder.longitudeView = (TextView) convertView.findViewById(R.id.tv_location_longitude);
            viewHolder.latitudeView = (TextView) convertView.findViewById(R.id.tv_location_latitude);
            viewHolder.addressChineseView = (TextView) convertView.findViewById(R.id.tv_location_address_chinese);
            viewHolder.addressEnglishView = (TextView) convertView.findViewById(R.id.tv_location_address_english);
            convertView.setTag(viewHolder);
        } else {
            // Rows created by this adapter were tagged in the branch above, so the tag here is
            // always a LocationViewHolder.
            viewHolder = (LocationViewHolder) convertView.getTag();
        }

        // String.valueOf turns numbers and null values into text; a null field shows as the word
        // null.
        viewHolder.longitudeView.setText(String.valueOf(mLatLngModel.get(position).getLongitude()));
        viewHolder.latitudeView.setText(String.valueOf(mLatLngModel.get(position).getLatitude()));
        viewHolder.addressChineseView.setText(String.valueOf(mLatLngModel.get(position).getAddchiense()));
        viewHolder.addressEnglishView.setText(String.valueOf(mLatLngModel.get(position).getAddenglish()));
        return convertView;
    }
}
