/*
 * Pager adapter over a fixed list of prebuilt views. Each page is the view at its position, added
 * to the container when shown and removed when destroyed, and the view itself serves as the page
 * key.
 */
package com.my.bangle.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class GuidePagerAdapter extends PagerAdapter {

    private ArrayList views;

    public GuidePagerAdapter(ArrayList views) {
        this.views = views;
    }

    /**
     * 移去视图
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) views.get(position));
    }

    /**
     * 获取页面数量
     */
    @Override
    public int getCount() {
        /**
         * 判断是否为空
         */
        if (views == null || views.isEmpty()) {
            // A null or empty list yields zero pages instead of failing, so the pager shows
            // nothing.
            return 0;
        }
        return views.size();
    }

    /**
     * 初始化视图
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        /**
         * 添加一个视图
         */
        container.addView((View) views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view itself as the key.
        return view == object;
    }

}
