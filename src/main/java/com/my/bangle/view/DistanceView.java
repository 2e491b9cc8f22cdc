/*
 * Custom view that shows a dial image with a pointer the user drags to pick a distance step of 0,
 * 2, 4 or 6. init scales the images to the screen width and places the pointer, and nothing draws
 * until it runs. Touches turn the pointer toward the finger around the dial centre. Release snaps
 * it to the middle of its quadrant and stores the step here and in DistanceConstants.distance.
 */
package com.my.bangle.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.my.bangle.DistanceConstants;
import com.my.bangle.utils.BitmapUtil;
import com.my.bangle.utils.MyDegreeAdapter;
import com.my.bangle.utils.ScreenUtil;

@SuppressLint("ClickableViewAccessibility")
public class DistanceView extends View implements View.OnTouchListener {

	// 宽高数据
	private int mBgWidth;// 背景图片

	// 背景
	private Bitmap mBgBmp;// 背景原图
	/**
	 * onDraw paints nothing until init sets this.
	 */
	private boolean bInitComplete = false;

	// 背景
	private int clockX = 0;
	private int clockY = 0;

	// 时钟中心坐标
	private int clockCenterX = 0;// 按钮的中心坐标
	private int clockCenterY = 0;//

	// 时针
	private Bitmap mPointBmp;// 时针原图
	private int mOffsetY = 0;// 时针角坐标偏移
	private int mHourPosX = 0;// 时针左上角x坐标
	private int mHourPosY = 0;// 时针左上角y坐标

	// 角度(和坐标有关)
	private int mDgree = 225;
	/**
	 * Step matching the snapped angle; the starting angle of 225 corresponds to 0.
	 */
	private int mDistance = 0;

	public DistanceView(Context context) {
		this(context, null);
	}

	public DistanceView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DistanceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnTouchListener(this);
	}

	/**
	 * Snaps each 90-degree band to its middle. For example, a release at 300 degrees falls in
	 * 270..359, so it becomes 315 with distance 2.
	 */
	private void calcRounding() {
		if (mDgree >= 180 && mDgree < 270)
		{
			mDgree = 225;
			mDistance = 0;
			DistanceConstants.distance = 0;
		} else if (mDgree >= 270 && mDgree < 360)
		{
			mDgree = 315;
			mDistance = 2;
			DistanceConstants.distance = 2;
		} else if (mDgree >= 0 && mDgree < 90)
		{
			mDgree = 45;
			mDistance = 4;
			DistanceConstants.distance = 4;
		} else if (mDgree >= 90 && mDgree < 180)
		{
			mDgree = 135;
			mDistance = 6;
			DistanceConstants.distance = 6;
		}
	}

	private void drawBg(Canvas canvas) {
		if (mBgBmp != null) {
			// Both are 0 here, so the image draws at the view's top-left.
			canvas.drawBitmap(mBgBmp, clockX, clockY, null);
		}
	}

	private void drawPoint(Canvas canvas) {
		if (mPointBmp != null) {

			canvas.save();
			// Rotation is about the dial centre, and Canvas rotates clockwise, matching the angles
			// from MyDegreeAdapter.
			canvas.translate(clockCenterX, clockCenterY);
			canvas.rotate(mDgree);
			Paint mFramePaint = new Paint();
			mFramePaint.setAntiAlias(true);
			canvas.drawBitmap(mPointBmp, mHourPosX, mHourPosY, mFramePaint);
			canvas.restore();
		}
	}

	public void calcCenter() {
		if (mBgBmp != null) {

			clockCenterX = clockX + mBgBmp.getWidth() / 2;
			clockCenterY = clockY + mBgBmp.getHeight() / 2;

		}
	}

	/**
	 * 触摸调整参数
	 */
	public void calcDegree(int x, int y, boolean isUp) {

		// 获取中心坐标系（以圆心为(0,0) 以时钟12点方向为 Y 轴正方向 ,以 3点方向为 X正方向 ）
		int moveX = x - clockCenterX;
		int moveY = (y - clockCenterY);

		// Screen y grows downward, so it is negated. A touch 10 px above the centre becomes (0,
		// 10), which is 0 degrees.
		Point p = new Point(moveX, -moveY);

		int oldD = mDgree;
		mDgree = MyDegreeAdapter.degrees(p);
		// Angles 136..224 point at the bottom of the dial, where the pointer keeps its old angle,
		// so a drag cannot pass that gap.
		if (mDgree < 225 && mDgree > 135)
		{
			// 当前角度不予许赋值

			mDgree = oldD;
		}
	}

	public void calcPointPosition() {
		if (mPointBmp != null) {
			// 计算时针
			int mHourWidth = mPointBmp.getWidth();
			int mHourHeight = mPointBmp.getHeight();
			// Centres the image horizontally on the pivot, with its bottom edge mOffsetY px below
			// it, so after rotation it sticks out from the centre.
			mHourPosX = -mHourWidth / 2;
			mHourPosY = -mHourHeight + mOffsetY;
		}
	}

	public void cancel() {
		if (mBgBmp != null) {
			mBgBmp.recycle();
			mBgBmp = null;
		}

		if (mPointBmp != null) {
			mPointBmp.recycle();
			mPointBmp = null;
		}
		System.gc();
	}

	public int getDistance() {
		return mDistance;
	}

	/**
	 * 初始化
	 * 
	 * @param background
	 *            背景资源
	 * @param point
	 *            指针资源
	 * @param defDistance
	 *            默认距离
	 */
	public void init(Bitmap background, Bitmap point, int defDistance) {

		mBgWidth = ScreenUtil.getScreenWidth(getContext());
		// The background becomes a square the width of the screen. The pointer is scaled with 3/8
		// of that; for example, 1080 becomes 405.
		mBgBmp = BitmapUtil.scale(background, mBgWidth, mBgWidth);
		mPointBmp = BitmapUtil.scale(point, mBgWidth * 3 / 8);

		// Sets the angle and the distance that it shows.
		setDistance(defDistance);

		// These need the scaled bitmaps set just above, so they must run after them.
		calcCenter();
		calcPointPosition();

		bInitComplete = true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (!bInitComplete)
			return;

		canvas.drawColor(Color.WHITE);

		// 画背景
		drawBg(canvas);

		// 画指针
		drawPoint(canvas);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			calcDegree((int) event.getX(), (int) event.getY(), false);
			break;
		case MotionEvent.ACTION_MOVE:
			calcDegree((int) event.getX(), (int) event.getY(), false);
			break;
		case MotionEvent.ACTION_UP:
			calcDegree((int) event.getX(), (int) event.getY(), true);
			// Only release snaps the angle and updates the distance; down and move leave the raw
			// finger angle.
			calcRounding();
			break;
		default:
			break;
		}
		postInvalidate();
		return true;
	}

	public void setCenter(int clockRefOffsetX, int clockRefOffsetY) {
		this.clockCenterX = clockX + clockRefOffsetX;
		this.clockCenterY = clockY + clockRefOffsetY;
	}

	public void setDistance(int defDistance) {
		// Values other than 0, 2, 4, 6 leave the angle unchanged; the distance follows the angle.
		switch (defDistance) {
		case 0:
			mDgree = 225;
			break;
		case 2:
			mDgree = 315;
			break;
		case 4:
			mDgree = 45;
			break;

		case 6:
			mDgree = 135;
			break;
		default:
			break;
		}
		calcRounding();
	}

	public void setPointOffset(int pointOffset) {
		this.mOffsetY = pointOffset;
		calcPointPosition();
	}

}
