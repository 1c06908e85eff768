/*
 * Binds contacts into rows with name, phone and an invite button, and serves as a SectionIndexer
 * whose sections are upper-cased first characters of each sort letter. For each row, getView asks
 * getSectionForPosition for the row's character, then getPositionForSection for the first row with
 * that character, and shows the letter header only when both positions match. The invite button
 * carries its Contact in its tag and hands the click to InviteClickListener.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.model.Contact;
import com.nordeno.zhangfubao.util.ViewUtils;

/**
 * Contact list adapter that shows a letter header above the first row of each group, grouped by
 * the first char of getSortLetter.
 */
public class InviteFriendAdapter extends ObjectListAdapter implements
		View.OnClickListener, SectionIndexer {

	@Override
	public void bindView(View view, Object data, int position) {

	}

	@Override
	public int getLayoutId() {
		return R.layout.invite_friend_list_item;
	}

	// 根据ListView的当前位置获取分类的首字母的Char ASCII值
	public int getSectionForPosition(int position) {
		// Upper-cased, as getPositionForSection compares upper-cased chars.
		return Character.toUpperCase(((Contact) getItem(position)).getSortLetter().charAt(0));
	}

	// 根据分类的首字母的Char ASCII值获取其第一次出现该首字母的位置
	public int getPositionForSection(int section) {
		// Linear scan from the top that returns the first matching row, so getView pays one scan
		// per bound row.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = ((Contact) items.get(i)).getSortLetter();
			// An empty sort letter makes charAt(0) throw StringIndexOutOfBoundsException.
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		// -1 means no row starts with that character, and it never equals a valid position.
		return -1;
	}

	public Object[] getSections() {
		return null;
	}

	public View getView(int position, View view, ViewGroup parent) {
		InviteHolder customerViewHolder = null;

		if (null == view) {
			view = AppEnvironment.getProxyContext().inflate(this.getLayoutId());
			customerViewHolder = new InviteHolder();
			customerViewHolder.name = (TextView) view
					.findViewById(R.id.tv_name);
			customerViewHolder.phone = (TextView) view
					.findViewById(R.id.tv_phone);
			customerViewHolder.inviteButton = (Button) view
					.findViewById(R.id.btn_invite);
			customerViewHolder.letter = (TextView) view
					.findViewById(R.id.tv_letter);
			view.setTag(customerViewHolder);
		} else {
			// Assumes every recycled view came from this layout and carries an InviteHolder tag.
			customerViewHolder = (InviteHolder) view.getTag();
		}

		Contact contact = (Contact) getItem(position);
		// 根据position获取分类的首字母的Char ascii值
		int section = getSectionForPosition(position);

		// 如果当前位置等于该分类首字母的Char的位置 则认为是第一次出现
		if (position == getPositionForSection(section)) {
			// E.g. sort letters A, A, B: row 1 maps to section 65 and getPositionForSection(65) is
			// 0, so its header is hidden, while rows 0 and 2 show theirs.
			customerViewHolder.letter.setVisibility(View.VISIBLE);
			customerViewHolder.letter.setText(contact.getSortLetter());
		} else {
			customerViewHolder.letter.setVisibility(View.GONE);
		}

		ViewUtils.setText(customerViewHolder.name, contact.getUserName());
		ViewUtils.setText(customerViewHolder.phone, contact.getPhoneNumber());

		// The button's tag carries the Contact that InviteClickListener reads on click.
		customerViewHolder.inviteButton.setTag(contact);
		// A new listener is made on every bind, replacing the one a recycled button had.
		customerViewHolder.inviteButton
				.setOnClickListener(new InviteClickListener(this));

		return view;
	}

	@Override
	public void onClick(View v) {

	}

}
