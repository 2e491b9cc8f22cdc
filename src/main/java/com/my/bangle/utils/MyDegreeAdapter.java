/*
 * Turns a point, relative to a centre with y pointing up, into a clockwise angle from the positive
 * y axis, as whole degrees from 0 to 359.
 */
package com.my.bangle.utils;

import android.graphics.Point;

public class MyDegreeAdapter {
	/**
	 * 象限
	 */
	enum _Quadrant {
		/** none */
		eQ_NONE,
		/** first */
		eQ_ONE,
		/** second */
		eQ_TWO,
		/** third */
		eQ_THREE,
		/** fourth */
		eQ_FOUR;
	}

	/**
	 * 判断象限
	 */
	public static _Quadrant quadrant(Point p) {
		if (p.x == 0 || p.y == 0)
			return _Quadrant.eQ_NONE;
		else if (p.x > 0)
			return p.y > 0 ? _Quadrant.eQ_ONE : _Quadrant.eQ_TWO;
		else if (p.y < 0)
			return _Quadrant.eQ_THREE;
		else
			return _Quadrant.eQ_FOUR;
	}

	/**
	 * 根据Point信息，计算角度
	 */
	public static int degrees(Point point) {

		double radian = radians(point);
		// Multiplies by about 180/π to turn radians into degrees; the int cast below truncates.
		double degree = radian * 57.295780490442965;
		return (int) degree;
	}

	/**
	 * 根据Point信息，计算弧度
	 */
	private static  double radians(Point point) {
		double radian = 0;
		if (point.x == 0 && point.y == 0) {
			return radian;
		}

		// 求出弧度
		radian = Math.asin(point.x
				/ (Math.sqrt((point.x * point.x) + (point.y * point.y))));
		// asin only spans -π/2..π/2, so the quadrant corrects it. For example, (1,-1) gives 0.785,
		// and π-0.785 gives 135 degrees. (-1,1) gives -0.785, and 2π-0.785 gives 315 degrees.
		switch (quadrant(point)) {

		case eQ_NONE:
			if (point.x == 0 && point.y == 0) { // 两个都是0
				return 0;
			} else if (point.x == 0) { // x = 0
				return point.y > 0 ? 0 : 3.1415926;
			} else if (point.y == 0) { // y = 0
				return point.x > 0 ? 1.5707963 : 4.71238899230957;
			}
			break;
		case eQ_ONE: // 第一象限不变
			break;
		case eQ_TWO: // 第二象限
		case eQ_THREE: // 第三象限
			radian = 3.1415926 - radian;
			break;
		case eQ_FOUR: // 第四象限
			radian = 6.2831852 + radian;
			break;
		}

		return radian;
	}
}
