/*
 * Builds the game board's tiles once, in the constructor, from the idioms of one level, split into
 * single characters and shuffled. getView only reads that fixed order, so each position keeps the
 * same tile for the adapter's life.
 */
package cn.cyrovio.idiomremove;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 游戏页的适配器：the 40 characters of one level's ten idioms, taken from GameActivity's words and
 * shuffled.
 */
public class WordGridViewAdapter extends BaseAdapter {

	private Context context;
	private List<String> word_list = new ArrayList<String>();

	public WordGridViewAdapter(Context context, int per_level) {
		this.context = context;
		// per_level is 1-based, so level 1 reads words[0]; a context that is not a GameActivity
		// fails this cast.
		for (String idiom : ((GameActivity) context).words[per_level - 1]) {
			for (int i = 0; i < idiom.length(); i++) {
				// substring(i, i + 1) takes one char, so ten four-character idioms give 40 tiles.
				word_list.add(idiom.substring(i, i + 1));
			}
		}
		Collections.shuffle(word_list);
	}

	@Override
	public int getCount() {
		return word_list.size();
	}

	@Override
	public Object getItem(int position) {
		return word_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.word_grid_item, parent, false);
		}
		TextView txt_word = (TextView) convertView.findViewById(R.id.word);
		txt_word.setText(word_list.get(position));
		return convertView;
	}
}
