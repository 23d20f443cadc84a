/*
 * Builds each premium grid tile from item_adapter, with the drawable at the same index of imageIds
 * and the category's name. imageIds must be at least as long as the list, or getView throws
 * ArrayIndexOutOfBoundsException for positions past its end.
 */
package module.apdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvavia.charadasadivinheaspalavras.R;

import java.util.List;

import module.datanew.PremiumCategory;

/**
 * One tile for each premium category: the image of the same position in imageIds, and its name.
 */
public class premiumAdapter extends ArrayAdapter<PremiumCategory> {
	/**
	 * Drawable resource ids are matched to categories only by position, so the list and the array
	 * must share their order.
	 */
	Integer[] imageIds;

	public premiumAdapter(Context context, List<PremiumCategory> listCategory, Integer[] imageIds) {
		super(context, R.layout.item_adapter, listCategory);
		this.imageIds = imageIds;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_adapter, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.imageViewItemImg)).setImageResource(imageIds[position]);
		((TextView) convertView.findViewById(R.id.textViewItemNm)).setText(getItem(position).name);
		return convertView;
	}
}
