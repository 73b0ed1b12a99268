/*
 * Binds message rows and tracks which single row is expanded. The states map is keyed by row
 * position as a string and holds true for the expanded row. getView reads the map to show either
 * the collapsed or the expanded content view and to swap the arrow image. clearStates toggles one
 * position and collapses every other. Read status changes only the text colours.
 */
package com.landalix.panda.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.landalix.panda.R;
import com.landalix.panda.common.base.ListBaseAdapter;
import com.landalix.panda.mine.model.MessageListModel;

import java.util.HashMap;
import java.util.List;

/**
 * 消息列表适配器
 */
public class MessageListAdapter extends ListBaseAdapter<MessageListModel.MessageList> {
	/**
	 * Keys are positions, not message ids, so an expanded state stays with its position when the
	 * list content changes. A missing key is treated like false.
	 */
	private HashMap<String, Boolean> states = new HashMap<String, Boolean>();

	public MessageListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final MessageListModel.MessageList item = getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_msg_item, null);
			holder = new ViewHolder();
			holder.title_tv = convertView.findViewById(R.id.title_tv);
			holder.time_tv = convertView.findViewById(R.id.time_tv);
			holder.content_tv = convertView.findViewById(R.id.content_tv);
			holder.content1_tv = convertView.findViewById(R.id.content1_tv);
			holder.top_img = convertView.findViewById(R.id.top_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.title_tv.setText(item.getTitle());
		holder.time_tv.setText(item.getCreateDateStr());
		holder.content_tv.setText(item.getContent());
		holder.content1_tv.setText(item.getContent());
		holder.top_img.setBackgroundResource(R.mipmap.img_up_bottom);

		//默认content_tv 可见，content1_tv隐藏

		holder.content_tv.setVisibility(View.VISIBLE);
		holder.content1_tv.setVisibility(View.GONE);

		//已读未读
		//0:未读，1:已读
		if (item.getMessStatus() != null && item.getMessStatus().equals("0")) {
			holder.title_tv.setTextColor(ContextCompat.getColor(context, R.color.text_color_black));
			holder.content_tv.setTextColor(ContextCompat.getColor(context, R.color.text_color_black));
			holder.content1_tv.setTextColor(ContextCompat.getColor(context, R.color.text_color_black));
			holder.time_tv.setTextColor(ContextCompat.getColor(context, R.color.text_color_black));
		} else if (item.getMessStatus() != null && item.getMessStatus().equals("1")) {
			holder.title_tv.setTextColor(ContextCompat.getColor(context, R.color.text_color_light_gray));
			holder.content_tv.setTextColor(ContextCompat.getColor(context, R.color.text_color_light_gray));
			holder.content1_tv.setTextColor(ContextCompat.getColor(context, R.color.text_color_light_gray));
			holder.time_tv.setTextColor(ContextCompat.getColor(context, R.color.text_color_light_gray));
		}

		// A missing entry and a false entry both give the collapsed view. setStates then records
		// an explicit false so that the key exists for later calls. For example, the first bind of
		// position 3 stores "3" as false and shows content_tv.
		if (getStates(position) != null && getStates(position)) {
			holder.top_img.setBackgroundResource(R.mipmap.img_top);
			holder.content_tv.setVisibility(View.GONE);
			holder.content1_tv.setVisibility(View.VISIBLE);
		} else {
			setStates(position);
			holder.top_img.setBackgroundResource(R.mipmap.img_up_bottom);
			holder.content_tv.setVisibility(View.VISIBLE);
			holder.content1_tv.setVisibility(View.GONE);
		}
		return convertView;
	}

	private Boolean getStates(int position) {
		return states.get(String.valueOf(position));
	}

	public void setStates(int position) {
		states.put(String.valueOf(position), false);
	}

	/**
	 * Keeps at most one true entry. For example, with position 1 expanded, clearStates(4) sets
	 * every key to false and then 4 to true, and calling clearStates(4) again sets 4 to false so
	 * that no row is expanded. getView must already have bound position i, because it is getView
	 * that stores the key. The change shows only after the rows are bound again.
	 */
	public void clearStates(int i) {
		//只允许一条item内容展开:1.两次用户点击同条item时只展开和不展开； 2.点击不同位置再展开与不展开操作

		if (getStates(i)) {
			//item已经展开再点收起
			states.put(String.valueOf(i), false);
		} else {
			//item还没展开 需要清除上一次  再把这次的展开
			for (String key : states.keySet()) {
				states.put(key, false);
			}
			states.put(String.valueOf(i), true);
		}
	}

	@Override
	public void setDataList(List<MessageListModel.MessageList> list) {
		super.setDataList(list);
	}

	class ViewHolder {
		TextView title_tv, time_tv, content_tv, content1_tv;
		ImageView top_img;
	}
}
