/*
 * Lists the phone contacts from the device's contacts provider, sorted by their first pinyin
 * letter. A letter side bar jumps between sections, a text box filters the list, and a button
 * invites everyone. Entering the page shows a loading view and calls reset. loadPage reads the
 * contacts, tags each with a section letter, sorts them, keeps a copy in allContacts and passes
 * the list on; applyPage then removes the loading view. Helper listeners in this package read the
 * package-private fields.
 */
package com.nordeno.zhangfubao.ui.product;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.model.Contact;
import com.nordeno.zhangfubao.ui.adapter.ContactManager;
import com.nordeno.zhangfubao.ui.adapter.InviteFriendAdapter;
import com.nordeno.zhangfubao.ui.adapter.ObjectListAdapter;
import com.nordeno.zhangfubao.ui.adapter.PagingState;
import com.nordeno.zhangfubao.ui.adapter.SortableItemComparator;
import com.nordeno.zhangfubao.ui.widget.ClearEditText;
import com.nordeno.zhangfubao.ui.widget.LoadingView;
import com.nordeno.zhangfubao.ui.widget.SideBar;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.util.StringUtils;
import com.nordeno.zhangfubao.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactInvitePage extends BaseListScreen implements OnClickListener {

	/**
	 * Column 0 is the display name and column 1 the number, matching the cursor indexes read in
	 * loadPage.
	 */
	private final static String[] PROJECTION = { Phone.DISPLAY_NAME, Phone.NUMBER };
	/**
	 * Holds the unfiltered contacts; filterContacts always rebuilds the visible rows from this
	 * list.
	 */
	private List allContacts;
	private SortableItemComparator pinyinComparator;
	private ClearEditText filterEdit;
	private LoadingView loadingDialog;
	private ViewGroup loadingContainer;
	private ContactManager contactManager;
	ViewGroup listContainer;
	private View backButton;
	private TextView inviteAllButton;
	SideBar sideBar;
	private LayoutChangeListener layoutListener;
	private TextView sideBarDialog;
	/**
	 * checkSelection fills these and InviteTask reads them. Two rows named A and B give "A,B,",
	 * with a trailing comma.
	 */
	StringBuffer selectedIds;
	StringBuffer selectedPhones;

	{
		allContacts = new ArrayList();
	}

	/**
	 * The loading view is attached before reset so that applyPage finds loadingDialog set and can
	 * dismiss it when the loaded page is applied.
	 */
	private void showLoading() {
		loadingDialog = LoadingView.attach(host.getActivity(), loadingContainer);
		ViewUtils.show(loadingContainer);
		reset();
	}

	// Stores the upper-case first pinyin letter of each name as its section letter, "#" for anything else
	private List fillLetters(List contacts) {
		for (Contact contact : (List<Contact>) contacts) {
			String pinyin = contactManager.getPinyin(contact.getUserName());
			// Needs a non-empty pinyin string, since substring(0, 1) throws on an empty one. For
			// example, "zhang" becomes "Z", while a first character outside A to Z falls through
			// to "#".
			pinyin = pinyin.substring(0, 1).toUpperCase();
			if (pinyin.matches("[A-Z]")) {
				contact.setSortLetter(pinyin.toUpperCase());
			} else {
				contact.setSortLetter("#");
			}
		}
		return contacts;
	}

	/**
	 * With empty text, every contact is shown. Otherwise a contact matches if the text occurs in
	 * its name or number, or its name's pinyin starts with the text. The matches are then sorted
	 * and replace the adapter's rows.
	 */
	void filterContacts(String str) {
		List filteredContacts = new ArrayList();
		if (TextUtils.isEmpty(str)) {
			filteredContacts.addAll(allContacts);
		} else {
			filteredContacts.clear();
			for (Contact contact : (List<Contact>) allContacts) {
				String name = contact.getUserName();
				String phone = contact.getPhoneNumber();
				if (name.indexOf(str) != -1 || contactManager.getPinyin(name).startsWith(str) || phone.indexOf(str) != -1) {
					filteredContacts.add(contact);
				}
			}
		}
		// Sorting again keeps each section letter's rows together, which SideBarListener relies on
		// to find section starts.
		Collections.sort(filteredContacts, pinyinComparator);
		adapter.clear();
		adapter.addItems(filteredContacts);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void loadPage(PagingState pagingState) {
		List contacts = new ArrayList();
		// A null selection and sort order return every phone row; rows with an empty number are
		// skipped below.
		Cursor cursor = host.getActivity().getContentResolver().query(Phone.CONTENT_URI, PROJECTION, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String phone = cursor.getString(1);
				if (!TextUtils.isEmpty(phone)) {
					String name = cursor.getString(0);
					Contact contact = new Contact();
					contact.setUserName(name);
					contact.setPhoneNumber(phone);
					contacts.add(contact);
				}
			}
			cursor.close();
		}
		contacts = fillLetters(contacts);
		Collections.sort(contacts, pinyinComparator);
		// This appends rather than replaces; allContacts is emptied only in releaseViews.
		allContacts.addAll(contacts);
		pagingState.setPageSize(0);
		pagingState.setList(contacts);
	}

	@Override
	public void onItemSelected(Object selection) {

	}

	@Override
	protected void initViews() {

	}

	public void refresh() {
		open();
	}

	@Override
	protected void buildViews() {
		listContainer = (ViewGroup) host.inflate(R.layout.lo_invite_friend_list);
		host.addContentFullScreen(listContainer);
		backButton = listContainer.findViewById(R.id.goback);
		backButton.setOnClickListener(this);
		inviteAllButton = (TextView) listContainer.findViewById(R.id.tv_invite_all);
		inviteAllButton.setOnClickListener(this);
		loadingContainer = (ViewGroup) listContainer.findViewById(R.id.vg_loading);
		filterEdit = (ClearEditText) findView(R.id.filter_edit);
		sideBar = (SideBar) findView(R.id.sidrbar);
		sideBarDialog = (TextView) findView(R.id.dialog);
		sideBar.setTextView(sideBarDialog);
		contactManager = ContactManager.getInstance();
		pinyinComparator = new SortableItemComparator();
		sideBar.setOnTouchingLetterChangedListener(new SideBarListener(this));
		filterEdit.addTextChangedListener(new ContactFilterWatcher(this));
		ViewTreeObserver vto = listContainer.getViewTreeObserver();
		// The window keeps it until releaseViews removes it.
		layoutListener = new LayoutChangeListener(this);
		vto.addOnGlobalLayoutListener(layoutListener);
		// The subclass views must exist before super.buildViews, and listView exists only after
		// it, so the click listener comes last.
		super.buildViews();
		listView.setOnItemClickListener(new ContactItemClickListener(this));
	}

	@Override
	protected void releaseViews() {
		listContainer.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
		host.removeContentFullScreen(listContainer);
		// allContacts is emptied when the views are released, so the next open loads it anew.
		allContacts.clear();
		super.releaseViews();
	}

	@Override
	protected View getRootView() {
		return listContainer;
	}

	@Override
	protected void onEnterFinished() {
		showLoading();
	}

	@Override
	protected void setupDivider() {
		if (listView != null) {
			listView.setDividerHeight(DensityUtils.dpToPx(0.6F));
		}
	}

	@Override
	protected ObjectListAdapter createAdapter() {
		return new InviteFriendAdapter();
	}

	@Override
	public void applyPage() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			ViewUtils.hide(loadingContainer);
			loadingDialog = null;
		}
		super.applyPage();
	}

	@Override
	public void onClick(View v) {
		// Every click on this page hides the soft keyboard first.
		DensityUtils.hideKeyboard(listContainer);
		if (v == backButton) {
			host.goBack();
		} else if (v == inviteAllButton) {
			if (checkSelection()) {
				new InviteTask(this).execute();
			}
		}
	}

	/**
	 * Builds the buffers from the rows now in the adapter, so after filtering only the shown
	 * contacts are sent. With no rows both buffers stay empty, so it returns false and shows the
	 * toast "your address book is empty".
	 */
	public boolean checkSelection() {
		boolean result = true;
		selectedIds = new StringBuffer();
		selectedPhones = new StringBuffer();
		for (Contact user : (List<Contact>) adapter.getItems()) {
			selectedIds.append(user.getUserName() + ",");
			selectedPhones.append(user.getPhoneNumber() + ",");
		}
		if (StringUtils.isEmpty(selectedIds.toString()) || StringUtils.isEmpty(selectedPhones.toString())) {
			result = false;
			host.showToast("您的通讯录为空");
		}
		return result;
	}
}
