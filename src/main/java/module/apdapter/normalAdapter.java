/*
 * Turns each Category into a grid tile from item_adapter: the background is parsed from colorz,
 * the name goes in the text view and the image is hidden. A recycled view is filled again rather
 * than inflated, so each call sets all three.
 */
package module.apdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galvavia.charadasadivinheaspalavras.R;

import java.util.List;

import module.datanew.Category;

/**
 * One tile for each free category: its name on its colorz colour.
 */
public class normalAdapter extends ArrayAdapter<Category> {

	public normalAdapter(Context context, List<Category> listCategory) {
		super(context, R.layout.item_adapter, listCategory);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_adapter, parent, false);
		}
		Category category = getItem(position);
		// Color.parseColor throws IllegalArgumentException on a string it cannot parse, such as
		// one without the leading #.
		convertView.findViewById(R.id.linearItemBg).setBackgroundColor(Color.parseColor(category.colorz));
		convertView.findViewById(R.id.imageViewItemImg).setVisibility(View.GONE);
		((TextView) convertView.findViewById(R.id.textViewItemNm)).setText(category.name);
		return convertView;
	}
}
