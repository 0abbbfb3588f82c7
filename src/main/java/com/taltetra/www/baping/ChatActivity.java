/*
 * Shows one chat conversation held by the Hyphenate SDK and sends text into it. actionStart packs
 * the conversation id and display name into the intent, and initViews reads them back and binds
 * rows to a plain list adapter. showMessages rebuilds rows from the SDK's conversation on every
 * resume and after each send, so the list reflects what the SDK holds instead of keeping its own
 * history.
 */
package com.taltetra.www.baping;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.gyf.barlibrary.ImmersionBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One chat conversation: lists its text messages and sends what the user types.
 */
public class ChatActivity extends BaseActivity {
    private ListView listView;
    private EditText input;
    /**
     * Backing list of the adapter: showMessages clears and refills this same object, so the
     * adapter never needs a new list.
     */
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private String conversationId;
    private String name;

    /**
     * chatType 1 is a one-to-one chat, the only kind the app opens.
     */
    public static void actionStart(Context context, String conversationId, int chatType, String name) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("conversationId", conversationId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        conversationId = getIntent().getStringExtra("conversationId");
        name = getIntent().getStringExtra("name");
        setTitle(name);
        listView = findViewById(R.id.chat_list);
        input = findViewById(R.id.chat_input);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.chat_send).setOnClickListener(view -> {
            // Input that is only whitespace trims to empty and is ignored, so no blank message is
            // sent.
            String text = input.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            EMMessage message = EMMessage.createTxtSendMessage(text, conversationId);
            EMClient.getInstance().chatManager().sendMessage(message);
            input.setText("");
            // Reloads from the SDK right after sending, so the list shows the conversation's
            // current state without waiting for onResume.
            showMessages();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        showMessages();
    }

    private void showMessages() {
        rows.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        if (conversation != null) {
            String me = EMClient.getInstance().getCurrentUser();
            for (EMMessage message : conversation.getAllMessages()) {
                // Messages from the signed-in user are labelled "我"; every other sender gets the
                // chat partner's name from the intent.
                String from = TextUtils.equals(message.getFrom(), me) ? "我" : name;
                rows.add(from + "：" + ((EMTextMessageBody) message.getBody()).getMessage());
            }
        }
        adapter.notifyDataSetChanged();
        // Scrolls to the last row so the newest message is visible.
        listView.setSelection(rows.size() - 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }
}
