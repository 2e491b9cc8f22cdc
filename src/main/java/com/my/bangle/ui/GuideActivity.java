/*
 * Four-page welcome pager shown before the main screen. initPages builds four full-screen image
 * pages into pageViews, bindViews hands that list to GuidePagerAdapter, and addDots adds one
 * indicator dot per page to dotLayout; onCreate must call them in this order because the adapter
 * needs the list and the dots need dotLayout. onPageSelected highlights the dot matching the
 * visible page, and tapping the last page opens MainActivity and leaves the guide.
 */
package com.my.bangle.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.bangle.R;
import com.my.bangle.adapter.GuidePagerAdapter;

import java.util.ArrayList;

/**
 * 
 * FileName:  GuideActivity.java
 * Class Description: 引导页界面
 */
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener,View.OnClickListener{
	
	public ViewPager viewPager;
	
	public LinearLayout dotLayout;

	private ArrayList pageViews;

	/**
	 * Sized 4 to match the four pages; a page beyond the dots would leave none highlighted.
	 */
	private ImageView[] dots;

	/**
	 * 初始化底边的小圆点
	 */
	private void addDots() {
		dots = new ImageView[4];
		// 循环取得小点
		for (int i = 0; i < dots.length; i++) {
			ImageView dot = new ImageView(currentActivity);
			// Sizes and margin are in pixels: each dot is 30 by 30 with 25 to its right.
			LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(30, 30);
			parms.rightMargin = 25;
			dot.setLayoutParams(parms);
			dots[i] = dot;
			// The pager opens on page 0, so the first dot starts highlighted.
			if (i == 0) {
				dot.setImageResource(R.drawable.page_now);
			} else {
				dot.setImageResource(R.drawable.page);
			}
			dotLayout.addView(dot);
		}
	}

	/** 装载所有的界面图片 */
	public void bindViews() {
		viewPager = (ViewPager) findViewById(R.id.guide_vp);
		dotLayout = (LinearLayout) findViewById(R.id.guide_dot);
		viewPager.setAdapter(new GuidePagerAdapter(pageViews));
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * 初始化所有的图片
	 */
	@SuppressWarnings("unchecked")
	public void initPages() {
		pageViews = new ArrayList();

		ImageView page1 = new ImageView(currentActivity);
		page1.setImageResource(R.drawable.guideone);
		page1.setScaleType(ImageView.ScaleType.FIT_XY);
		pageViews.add(page1);

		ImageView page2 = new ImageView(currentActivity);
		page2.setImageResource(R.drawable.guidetwo);
		page2.setScaleType(ImageView.ScaleType.FIT_XY);
		pageViews.add(page2);

		ImageView page3 = new ImageView(currentActivity);
		page3.setImageResource(R.drawable.guidethree);
		page3.setScaleType(ImageView.ScaleType.FIT_XY);
		pageViews.add(page3);
		
		ImageView page4 = new ImageView(currentActivity);
        page4.setImageResource(R.drawable.guidefour);
        page4.setScaleType(ImageView.ScaleType.FIT_XY);
        pageViews.add(page4);
        // Only the last page takes clicks, so the guide is left from its final image.
        page4.setOnClickListener(this);
        
        // Titles are looked up in the content view that onCreate sets before this call.
        TextView mtitle_ch = (TextView) findViewById(R.id.title_ch);
        TextView mtitle_en = (TextView) findViewById(R.id.title_en);
        mtitle_ch.setText(R.string.welcome_title_ch);
        mtitle_en.setText(R.string.welcome_title_en);
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
	    Intent intent = new Intent(currentActivity,MainActivity.class);
	    startActivity(intent);
		// Finishes the guide through BaseActivity's Back handling, which also calls
		// AppManager.popActivity, so Back from MainActivity does not come back here.
		onBackPressed();
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrollStateChanged(int)
	 */
	@Override
	public void onPageScrollStateChanged(int state) {}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrolled(int, float, int)
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageSelected(int)
	 */
	@Override
	public void onPageSelected(int position) {
		// Example: position 2 sets dots[2] to page_now and dots 0, 1 and 3 to page.
		for (int i = 0; i < dots.length; i++) {
			if (position == i) {
				dots[i].setImageResource(R.drawable.page_now);
			} else {
				dots[i].setImageResource(R.drawable.page);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		initPages();
		bindViews();
		addDots();
	}
	
}
