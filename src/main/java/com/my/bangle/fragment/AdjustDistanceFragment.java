/*
 * Fragment that shows the distance screen: after inflating its layout it binds views by
 * annotation, sets the two title texts, decodes the distance and minute images and hands them to a
 * DistanceView together with DistanceConstants.distance. onCreateView must inject views before
 * loading images, because loadDistanceImages dereferences the injected fields. When the view is
 * torn down, the DistanceView is cancelled before the base class destroys the view.
 */
package com.my.bangle.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.bangle.DistanceConstants;
import com.my.bangle.R;
import com.my.bangle.view.DistanceView;

public class AdjustDistanceFragment extends Fragment {

    @ViewInject(R.id.title_ch)
    private TextView titleCh;

    @ViewInject(R.id.title_en)
    private TextView titleEn;

    @ViewInject(R.id.distanceview)
    private DistanceView distanceView;
    Bitmap distanceBitmap;
    Bitmap minuteBitmap;

    private void loadDistanceImages() {
        titleCh.setText(R.string.distance_title_ch);
        titleEn.setText(R.string.distance_title_en);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 keeps every second pixel in each dimension, so a 400x400 drawable
        // decodes to 200x200, about a quarter of the memory.
        options.inSampleSize = 2;
        distanceBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.distance, options);
        minuteBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.minute, options);
        distanceView.init(distanceBitmap, minuteBitmap,
                DistanceConstants.distance);
        // Both bitmaps are recycled and their references cleared once init has received them;
        // System.gc only requests a collection.
        if (null != distanceBitmap) {
            distanceBitmap.recycle();
            distanceBitmap = null;
            System.gc();
        }
        if (null != minuteBitmap) {
            minuteBitmap.recycle();
            minuteBitmap = null;
            System.gc();
        }
        distanceView.setPointOffset(20);
    }

    /**
     * 注入view
     */
    private void injectViews(View view) {
        ViewUtils.inject(this, view);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_adjustdistance,
                container, false);
        injectViews(rootView);
        loadDistanceImages();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cancels the DistanceView while it still exists, before the base class tears the view
        // down.
        distanceView.cancel();
        super.onDestroyView();
    }

}
