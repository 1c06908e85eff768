/*
 * Shows notices with an image, title and link text, and opens a notice by its noticeId when its
 * row is tapped. Rows reuse a holder kept as the view tag. The holder's item is refreshed on every
 * bind, so clicks on recycled rows use the current notice.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.util.ViewUtils;
import com.nordeno.zhangfubao.model.Notice;
import com.nordeno.zhangfubao.ui.widget.JKImageView;

public class SpecialListAdapter extends ObjectListAdapter implements View.OnClickListener {

	@Override
	public int getLayoutId() {
		return R.layout.item_special_list;
	}

	@Override
	public void bindView(View view, Object obj, int position) {

	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		SpecialViewHolder holder;
		if (view == null) {
			view = AppEnvironment.getProxyContext().inflate(getLayoutId());
			holder = new SpecialViewHolder();
			holder.image = (JKImageView) view.findViewById(R.id.info_img);
			holder.name = (TextView) view.findViewById(R.id.special_name);
			holder.intro = (TextView) view.findViewById(R.id.special_intro);
			view.setTag(holder);
		} else {
			holder = (SpecialViewHolder) view.getTag();
		}

		Notice tmp = (Notice) getItem(position);
		holder.item = tmp;
		holder.image.setImageHttp(tmp.imageUrl);
		ViewUtils.setText(holder.name, tmp.title);
		// The intro line is filled from the notice's link field.
		ViewUtils.setText(holder.intro, tmp.link);

		view.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// The clicked view is the row root, so its tag is the SpecialViewHolder.
		SpecialViewHolder holder = (SpecialViewHolder) v.getTag();
		Notice special = holder.item;
		AppEnvironment.getProxyContext().openSpecial(special.noticeId);
	}

}
