/*
 * GridView that, when its layout height is WRAP_CONTENT, measures with a very large AT_MOST height
 * so the grid reports the full height of all its rows rather than a clipped one.
 */
package module.data;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class AppGridview extends GridView {

	public AppGridview(Context context) {
		super(context);
	}

	public AppGridview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AppGridview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = heightMeasureSpec;
		if (getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
			// The shift keeps the size within the 30 bits a MeasureSpec leaves after its two mode
			// bits; Integer.MAX_VALUE itself would corrupt the mode.
			expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
					MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
