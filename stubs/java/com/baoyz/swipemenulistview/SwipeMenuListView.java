package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Stand-in for baoyz's SwipeMenuListView (not served by any registry). Each row is the adapter's
 * view laid over a menu built by the creator; a horizontal swipe slides the row to the left and
 * shows the menu, and a tap on a menu item reports (position, menu, index) and closes the row.
 */
public class SwipeMenuListView extends ListView {

	public interface OnMenuItemClickListener {
		void onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	public interface OnSwipeListener {
		void onSwipeStart(int position);

		void onSwipeEnd(int position);
	}

	private final int touchSlop;
	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener menuItemClickListener;
	private OnSwipeListener swipeListener;
	private Row touchedRow;
	private Row openRow;
	private boolean swiping;
	private float downX;
	private float downY;
	private float startOffset;

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.menuItemClickListener = listener;
	}

	public void setOnSwipeListener(OnSwipeListener listener) {
		this.swipeListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return track(ev) || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return track(ev) || super.onTouchEvent(ev);
	}

	/** Follows a horizontal swipe on a row; true while the swipe is this list's. */
	private boolean track(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
			View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
			touchedRow = child instanceof Row ? (Row) child : null;
			if (openRow != null && openRow != touchedRow) {
				openRow.slide(0);
				openRow = null;
			}
			return false;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			if (!swiping && touchedRow != null && touchedRow.menuWidth() > 0
					&& Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				swiping = true;
				startOffset = touchedRow.content.getTranslationX();
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
				if (swipeListener != null) {
					swipeListener.onSwipeStart(touchedRow.position);
				}
			}
			if (swiping) {
				touchedRow.slide(startOffset + dx);
			}
			return swiping;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!swiping) {
				return false;
			}
			swiping = false;
			// Only the distance decides whether the row opens here; baoyz's layout also opens or
			// closes the row on a fast fling.
			boolean open = touchedRow.content.getTranslationX() < -touchedRow.menuWidth() / 2f;
			touchedRow.slide(open ? -touchedRow.menuWidth() : 0);
			openRow = open ? touchedRow : null;
			if (swipeListener != null) {
				swipeListener.onSwipeEnd(touchedRow.position);
			}
			return true;
		default:
			return swiping;
		}
	}

	/** One row: the menu at the right, under the adapter's view. */
	private class Row extends FrameLayout implements View.OnClickListener {
		final SwipeMenu menu = new SwipeMenu();
		final LinearLayout menuView;
		View content;
		int position;

		Row(Context context, View content) {
			super(context);
			if (menuCreator != null) {
				menuCreator.create(menu);
			}
			menuView = new LinearLayout(context);
			menuView.setGravity(Gravity.RIGHT);
			for (SwipeMenuItem item : menu.items) {
				ImageView button = new ImageView(context);
				button.setBackground(item.background);
				if (item.icon != 0) {
					button.setImageResource(item.icon);
				}
				button.setScaleType(ImageView.ScaleType.CENTER);
				button.setOnClickListener(this);
				menuView.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
			}
			addView(menuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			setContent(content);
		}

		void setContent(View view) {
			if (view != content) {
				if (content != null) {
					removeView(content);
				}
				content = view;
				addView(view);
			}
			slide(0);
		}

		int menuWidth() {
			int width = 0;
			for (SwipeMenuItem item : menu.items) {
				width += item.width;
			}
			return width;
		}

		/**
		 * The row moves at once, with no animation; baoyz's layout scrolls the row open or shut
		 * with a Scroller.
		 */
		void slide(float offset) {
			content.setTranslationX(Math.max(-menuWidth(), Math.min(0, offset)));
			menuView.setVisibility(content.getTranslationX() < 0 ? VISIBLE : INVISIBLE);
		}

		@Override
		public void onClick(View button) {
			slide(0);
			openRow = null;
			if (menuItemClickListener != null) {
				menuItemClickListener.onMenuItemClick(position, menu, menuView.indexOfChild(button));
			}
		}
	}

	/** Puts each of the adapter's views in a Row; everything else is the adapter's. */
	private class MenuAdapter extends BaseAdapter {
		final ListAdapter adapter;

		MenuAdapter(ListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Row row = (Row) convertView;
			View content = adapter.getView(position, row == null ? null : row.content, parent);
			if (row == null) {
				row = new Row(parent.getContext(), content);
			} else {
				row.setContent(content);
			}
			row.position = position;
			return row;
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			return adapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public boolean isEnabled(int position) {
			return adapter.isEnabled(position);
		}

		@Override
		public boolean areAllItemsEnabled() {
			return adapter.areAllItemsEnabled();
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}
	}
}
