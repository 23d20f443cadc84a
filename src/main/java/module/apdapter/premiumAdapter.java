package module.apdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvavia.charadasadivinheaspalavras.R;

import java.util.List;

import module.datanew.PremiumCategory;

/**
 * One tile for each premium category: the image of the same position in imageIds, and its name.
 */
public class premiumAdapter extends BaseAdapter {
	Context context;
	List<PremiumCategory> listCategory;
	Integer[] imageIds;

	public premiumAdapter(Context context, List<PremiumCategory> listCategory, Integer[] imageIds) {
		this.context = context;
		this.listCategory = listCategory;
		this.imageIds = imageIds;
	}

	@Override
	public int getCount() {
		return listCategory.size();
	}

	@Override
	public Object getItem(int position) {
		return listCategory.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_adapter, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.imageViewItemImg)).setImageResource(imageIds[position]);
		((TextView) convertView.findViewById(R.id.textViewItemNm)).setText(listCategory.get(position).name);
		return convertView;
	}
}
