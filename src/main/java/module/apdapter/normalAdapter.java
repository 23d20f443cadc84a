package module.apdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvavia.charadasadivinheaspalavras.R;

import java.util.List;

import module.datanew.Category;

/**
 * One tile for each free category: its name on its colorz colour.
 */
public class normalAdapter extends BaseAdapter {
	Context context;
	List<Category> listCategory;

	public normalAdapter(Context context, List<Category> listCategory) {
		this.context = context;
		this.listCategory = listCategory;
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
		Category category = listCategory.get(position);
		convertView.findViewById(R.id.linearItemBg).setBackgroundColor(Color.parseColor(category.colorz));
		convertView.findViewById(R.id.imageViewItemImg).setVisibility(View.GONE);
		((TextView) convertView.findViewById(R.id.textViewItemNm)).setText(category.name);
		return convertView;
	}
}
