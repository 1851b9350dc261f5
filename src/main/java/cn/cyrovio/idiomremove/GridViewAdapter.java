/*
 * Feeds the level-selection grid with one cell per level up to MainActivity.Max_level. Each cell
 * is an inflated griditem whose TextView shows either the level number over that level's picture
 * or the lock picture, chosen by comparing the 1-based level with the highest unlocked level given
 * to the constructor. getView sets both text and background on every call, so a recycled
 * convertView never keeps another level's look.
 */
package cn.cyrovio.idiomremove;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 关卡选择页的适配器。ChoiceActivity builds it on a worker thread, so the constructor makes no
 * views.
 */
public class GridViewAdapter extends BaseAdapter {

	/**
	 * Index 0 holds level 1's picture, so getView reads entry position for level position + 1; the
	 * array has 21 entries.
	 */
	private static int[] level_source = {
		R.drawable.level1, R.drawable.level2, R.drawable.level3, R.drawable.level4,
		R.drawable.level5, R.drawable.level6, R.drawable.level7, R.drawable.level8,
		R.drawable.level9, R.drawable.level10, R.drawable.level11, R.drawable.level12,
		R.drawable.level13, R.drawable.level14, R.drawable.level15, R.drawable.level16,
		R.drawable.level17, R.drawable.level18, R.drawable.level19, R.drawable.level20,
		R.drawable.level21};

	private Context context;
	// 已解锁的最高关卡
	private int level;

	public GridViewAdapter(Context context, int level) {
		this.context = context;
		this.level = level;
	}

	@Override
	public int getCount() {
		return MainActivity.Max_level;
	}

	@Override
	public Object getItem(int position) {
		return position + 1;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.griditem,
					parent, false);
		}
		TextView txt_level = (TextView) convertView.findViewById(R.id.level);
		// Unlocked levels show their number over their picture, locked ones the lock.
		if ((position + 1) <= level) {
			// With level 2, positions 0 and 1 show "1" and "2" on their pictures, and position 2
			// (level 3) gets the lock.
			txt_level.setText(String.valueOf(position + 1));
			txt_level.setBackgroundResource(level_source[position]);
		} else {
			// Clearing the text matters when convertView last showed an unlocked number.
			txt_level.setText("");
			txt_level.setBackgroundResource(R.drawable.lock);
		}
		return convertView;
	}
}
