// Stand-in for the B4A runtime's BALayout: absolute-position container; children sit at their LayoutParams left/top/width/height (px).
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.keywords.Common;

public class BALayout extends ViewGroup {
	static float scale = 1;

	public BALayout(Context context) {
		super(context);
	}

	public static void setDeviceScale(float s) {
		scale = s;
		Common.Density = s;
	}

	public static float getDeviceScale() {
		return scale;
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public int left, top;

		/** width/height: px, MATCH_PARENT (-1, the rest of the parent from left/top) or WRAP_CONTENT (-2). */
		public LayoutParams(int left, int top, int width, int height) {
			super(width, height);
			this.left = left;
			this.top = top;
		}
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int w = MeasureSpec.getSize(widthSpec), h = MeasureSpec.getSize(heightSpec);
		boolean freeW = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED;
		boolean freeH = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED;
		ViewGroup.LayoutParams own = getLayoutParams();
		// inside a ScrollView (unspecified height) the panel keeps its own set height
		if (freeW && own != null && own.width >= 0)
			w = own.width;
		if (freeH && own != null && own.height >= 0)
			h = own.height;
		int maxR = 0, maxB = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			if (c.getVisibility() == GONE)
				continue;
			LayoutParams lp = (LayoutParams) c.getLayoutParams();
			c.measure(spec(lp.width, w - lp.left), spec(lp.height, h - lp.top));
			maxR = Math.max(maxR, lp.left + c.getMeasuredWidth());
			maxB = Math.max(maxB, lp.top + c.getMeasuredHeight());
		}
		if (freeW && (own == null || own.width < 0))
			w = maxR;
		if (freeH && (own == null || own.height < 0))
			h = maxB;
		setMeasuredDimension(w, h);
	}

	private static int spec(int size, int rest) {
		if (size >= 0)
			return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
		if (size == ViewGroup.LayoutParams.MATCH_PARENT)
			return MeasureSpec.makeMeasureSpec(Math.max(0, rest), MeasureSpec.EXACTLY);
		return MeasureSpec.makeMeasureSpec(Math.max(0, rest), MeasureSpec.AT_MOST);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			if (c.getVisibility() == GONE)
				continue;
			LayoutParams lp = (LayoutParams) c.getLayoutParams();
			c.layout(lp.left, lp.top, lp.left + c.getMeasuredWidth(), lp.top + c.getMeasuredHeight());
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(0, 0, p.width, p.height);
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
