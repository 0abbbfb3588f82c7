/*
 * Quick adapter that binds each chat entry's name and avatar into item_chat_list. The activity is
 * kept so that Glide ties image loads to its lifecycle.
 */
package com.taltetra.www.baping.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltetra.www.R;
import com.taltetra.www.data.ChatMsgBean;
import com.taltetra.www.net.HttpService;

/**
 * Consultation chats: one row per doctor with avatar and name.
 */
public class ChatListAdapter extends BaseQuickAdapter<ChatMsgBean, BaseViewHolder> {
    private final Activity activity;

    public ChatListAdapter(Activity activity) {
        // Starts with no data; rows appear once the owner supplies a list.
        super(R.layout.item_chat_list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMsgBean item) {
        helper.setText(R.id.chat_name, item.getName());
        // Avatar paths are relative to IP_Host.
        Glide.with(activity).load(HttpService.IP_Host + item.getAvatar()).into((ImageView) helper.getView(R.id.chat_avatar));
    }
}
