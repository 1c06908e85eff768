/*
 * Chat-style page for one notification list. setMessages() stores the list and opens the page, and
 * buildViews() wires the back and send buttons and binds a MessageAdapter over that same list.
 * Sending inserts a new entity at index 0, saves it through DBHelper, refreshes the adapter and
 * scrolls back to the top. refreshAdapter() lets other code redraw the list after changing it.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.dao.greendao.DBHelper;
import com.nordeno.zhangfubao.dao.greendao.NotificationEntity;
import com.nordeno.zhangfubao.ui.adapter.MessageAdapter;
import com.nordeno.zhangfubao.util.DensityUtils;

import java.util.List;

public class NotificationChatPage extends OverlayPage implements View.OnClickListener {
    private MessageAdapter chatAdapter;
    private View backButton;
    private Button sendButton;
    private EditText messageInput;
    private ListView messageList;
    private List messages;
    private ViewGroup root;

    /**
     * The list has to be set before open(), because buildViews() passes it to the adapter.
     */
    public void setMessages(List messages) {
        this.messages = messages;
        open();
    }

    @Override
    public boolean hasEnterAnimation() {
        return true;
    }

    @Override
    protected void initViews() {
    }

    @Override
    public boolean hasExitAnimation() {
        return true;
    }

    public void refreshAdapter() {
        // The adapter is null before the first open, so this does nothing until then.
        if (this.chatAdapter != null) {
            this.chatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void buildViews() {
        if (this.root == null) {
            this.root = (ViewGroup) this.app.inflate(R.layout.lo_notis_chat_list);
        }
        this.app.addContentFullScreen(this.root);
        this.backButton = this.root.findViewById(R.id.goback);
        this.backButton.setOnClickListener(this);
        this.messageList = (ListView) findView(R.id.listview);
        this.sendButton = (Button) findView(R.id.btn_send);
        this.sendButton.setOnClickListener(this);
        this.messageInput = (EditText) findView(R.id.et_sendmessage);
        setupAdapter();
    }

    @Override
    protected void releaseViews() {
        this.app.removeContentFullScreen(this.root);
    }

    @Override
    protected View getRootView() {
        return this.root;
    }

    @Override
    protected void onEnterFinished() {
    }

    /**
     * Selection 0 scrolls to the top, where sendMessage() inserts new entries.
     */
    protected void setupAdapter() {
        this.chatAdapter = new MessageAdapter(this.app.getContext(), this.messages);
        this.messageList.setAdapter(this.chatAdapter);
        this.messageList.setSelection(0);
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every tap, before either action runs.
        DensityUtils.hideKeyboard(this.root);
        if (v == this.backButton) {
            this.app.goBack();
        } else if (v == this.sendButton) {
            sendMessage();
        }
    }

    private void sendMessage() {
        String content = this.messageInput.getText().toString();
        // Empty input is ignored, but whitespace-only text still passes this check.
        if (content.length() > 0) {
            NotificationEntity entity = new NotificationEntity();
            entity.setSenderName("我");
            entity.setTitle(content);
            // Milliseconds, as the overview and the chat list format timestamps.
            entity.setTimestamp(Long.valueOf(System.currentTimeMillis()));
            entity.setContent(content);
            // The new entry copies the type of the current first message, so it falls in the same
            // category when the overview splits lists by type. If the list is empty, the type is
            // left unset.
            if (!this.messages.isEmpty()) {
                entity.setType(((NotificationEntity) this.messages.get(0)).getType());
            }
            this.messages.add(0, entity);
            // The entity is saved as well as kept in memory, so the next NotificationLoadTask run,
            // which reads every stored notification, includes it.
            DBHelper.getInstance(this.app.getContext()).saveNotification(entity);
            this.chatAdapter.notifyDataSetChanged();
            this.messageList.setSelection(0);
            this.messageInput.setText("");
        }
    }
}
