/*
 * Renders notification messages as chat bubbles: the right layout for messages whose sender name
 * is exactly 我, the left layout for all others. Drawing a row sets its entity's status to 3 and
 * saves it through DBHelper, so merely showing a message writes to the database. Each bubble's
 * container carries its NotificationEntity as tag. onClick dispatches on the entity type to an
 * update check, the notices screen, a product or an article.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.dao.greendao.DBHelper;
import com.nordeno.zhangfubao.dao.greendao.NotificationEntity;
import com.nordeno.zhangfubao.task.UpdateChecker;
import com.nordeno.zhangfubao.util.DateUtils;
import com.nordeno.zhangfubao.util.StringUtils;
import com.nordeno.zhangfubao.util.ViewUtils;
import com.nordeno.zhangfubao.model.ArticleDetail;

import java.sql.Timestamp;
import java.util.List;

public class MessageAdapter extends BaseAdapter implements View.OnClickListener {

	private List messages;

	private LayoutInflater inflater;

	public MessageAdapter(Context context, List messages) {
		super();
		this.messages = messages;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		NotificationEntity entity = (NotificationEntity) messages.get(position);
		// Returns 1 for the right layout. With getViewTypeCount at 2, ListView recycles each kind
		// separately, so a convertView always matches the current row's type.
		return  "我".equals(entity.getSenderName()) ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NotificationEntity entity = (NotificationEntity) messages.get(position);
		// A null status is left alone, and a status already at 3 is skipped, so redrawing such
		// rows causes no database write.
		if (entity.getStatus() != null && entity.getStatus() != 3) {
			entity.setStatus(3);
			DBHelper.getInstance(AppEnvironment.getProxyContext().getContext()).updateNotification(entity);
		}
		MessageViewHolder holder = null;
		if (convertView == null) {
			if (getItemViewType(position) == 0) {
				convertView = inflater.inflate(R.layout.chatting_item_msg_text_left, null);
			} else {
				convertView = inflater.inflate(R.layout.chatting_item_msg_text_right, null);
			}
			holder = new MessageViewHolder();
			holder.time = (TextView) convertView.findViewById(R.id.tv_sendtime);
			holder.sender = (TextView) convertView.findViewById(R.id.tv_username);
			holder.content = (TextView) convertView.findViewById(R.id.tv_chatcontent);
			holder.type = (TextView) convertView.findViewById(R.id.tv_type_name);
			holder.container = convertView.findViewById(R.id.vg_chat);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}
		// An empty or missing sender name falls back to a fixed service label.
		if (StringUtils.isEmpty(entity.getSenderName())) {
			ViewUtils.setText(holder.sender, "星河客服");
		} else {
			ViewUtils.setText(holder.sender, entity.getSenderName());
		}
		// The same StringUtils.toInt conversion of the type drives onClick.
		int type = StringUtils.toInt(entity.getType());
		// Unknown types show no type label.
		switch (type) {
		case 2:
			ViewUtils.setText(holder.type, "系统消息");
			break;
		case 3:
			ViewUtils.setText(holder.type, "版本更新");
			break;
		case 4:
			ViewUtils.setText(holder.type, "活动公告");
			break;
		case 5:
			ViewUtils.setText(holder.type, "产品推荐");
			break;
		default:
			ViewUtils.setText(holder.type, null);
			break;
		}
		// getTimestamp is taken as epoch milliseconds, which is what the java.sql.Timestamp
		// constructor expects.
		Timestamp curTimestamp = new Timestamp(entity.getTimestamp());
		ViewUtils.setText(holder.time, DateUtils.dateTimeFormat.format(curTimestamp));
		holder.content.setText(entity.getTitle());

		// The entity is tagged on the bubble container because the row's own tag holds the holder;
		// onClick reads it from there.
		holder.container.setTag(entity);
		holder.container.setOnClickListener(this);
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public void onClick(View v) {
		// Only containers are registered as click targets, so the tag is a NotificationEntity or
		// null.
		NotificationEntity entity = (NotificationEntity) v.getTag();
		if (entity != null) {
			int type = StringUtils.toInt(entity.getType());
			switch (type) {
			// version update
			case 3:
				UpdateChecker checker = new UpdateChecker();
				checker.setMessage("当前版本是最新版本，不用更新");
				checker.execute();
				break;
			// activity notice
			case 4:
				AppEnvironment.getProxyContext().openNotices();
				break;
			// product recommendation
			case 5: {
				// An event id of null or 0 gives a short toast and opens nothing.
				if (entity.getEventId() == null || entity.getEventId() == 0L) {
					Toast.makeText(AppEnvironment.getProxyContext().getContext(), "缺少产品ID", Toast.LENGTH_SHORT).show();
					return;
				}
				AppEnvironment.getProxyContext().openProduct(entity.getEventId());
				break;
			}
			// news
			case 10: {
				if (entity.getEventId() == null || entity.getEventId() == 0L) {
					Toast.makeText(AppEnvironment.getProxyContext().getContext(), "缺少资讯ID", Toast.LENGTH_SHORT).show();
					return;
				}
				// Only the id is filled in on the new ArticleDetail before it is passed to
				// openArticle.
				ArticleDetail article = new ArticleDetail();
				article.id = entity.getEventId();
				AppEnvironment.getProxyContext().openArticle(article);
				break;
			}
			// Type 2 and unknown types do nothing on tap.
			default:
				break;
			}
		}
	}

}
