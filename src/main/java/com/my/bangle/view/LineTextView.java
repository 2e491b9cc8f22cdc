/*
 * TextView that can draw a one-pixel light gray line on any of its four edges. Each edge is turned
 * on by a nonzero integer from the TextLine attributes or from a setter.
 */
package com.my.bangle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.my.bangle.R;

public class LineTextView extends TextView {
	/**
	 * Nonzero means draw the top edge; it is read from XML in the constructor.
	 */
	public int topishave;
	private int bottonishave;
	private int leftishave;
	private int rightishave;

	public LineTextView(Context context) {
		this(context, null);
	}

	public LineTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LineTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 0, also the default, means no line.
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.TextLine);
		topishave = typedArray.getInteger(R.styleable.TextLine_top, 0);
		bottonishave = typedArray.getInteger(R.styleable.TextLine_bottom, 0);
		leftishave = typedArray.getInteger(R.styleable.TextLine_left, 0);
		rightishave = typedArray.getInteger(R.styleable.TextLine_right, 0);
		// Returns the TypedArray for reuse once the four values are copied out.
		typedArray.recycle();

	}

	public int isBottonishave() {
		return bottonishave;
	}

	public int isLeftishave() {
		return leftishave;
	}

	public int isRightishave() {
		return rightishave;
	}

	public int isTopishave() {
		return topishave;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A new Paint on each draw; its default stroke width of 0 draws a one-pixel hairline.
		Paint paint = new Paint();
		paint.setColor(getResources().getColor(R.color.lightgray));
		if (topishave != 0) {
			canvas.drawLine(0, 0, getWidth(), 0, paint);
		}
		if (bottonishave != 0) {
			// Bottom and right lines use height-1 and width-1 so they land on the last pixel row
			// or column inside the view.
			canvas.drawLine(0, getHeight() - 1, getWidth() - 1,
					getHeight() - 1, paint);
		}
		if (leftishave != 0) {
			canvas.drawLine(0, 0, 0, getHeight(), paint);
		}
		if (rightishave != 0) {
			canvas.drawLine(getWidth() - 1, 0, getWidth() - 1,
					getHeight() - 1, paint);
		}
	}

	/**
	 * Setters only store the value and do not invalidate, so the change shows at the next redraw.
	 */
	public void setBottonishave(int bottonishave) {
		this.bottonishave = bottonishave;
	}

	public void setLeftishave(int leftishave) {
		this.leftishave = leftishave;
	}

	public void setRightishave(int rightishave) {
		this.rightishave = rightishave;
	}

	public void setTopishave(int topishave) {
		this.topishave = topishave;
	}

}
