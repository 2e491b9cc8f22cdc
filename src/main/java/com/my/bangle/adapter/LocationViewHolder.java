/*
 * Caches the four text views of one location row so LastLocationAdapter can refill recycled rows
 * without looking them up again.
 */
package com.my.bangle.adapter;

import android.widget.TextView;

class LocationViewHolder {
    TextView longitudeView;
    TextView latitudeView;
    TextView addressChineseView;
    TextView addressEnglishView;
    final LastLocationAdapter adapter;

    LocationViewHolder(LastLocationAdapter baseAdapter) {
        super();
        adapter = baseAdapter;
    }
}
