/*
 * A started service fetches the customer's message page once per start and sets uncheckCount to
 * how many messages have an id above the saved checked id. The count lives in a static field
 * shared with MessageCenter1Fragment, which resets it to 0 when it shows the list. A broadcast
 * goes out only when the count is above zero.
 */
package com.miritra.wangdianda.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.miritra.wangdianda.network.entity.MessageEntity;
import com.miritra.wangdianda.network.entity.UserEntity;

import app.api.MessageApi;
import app.shop.client.config.Constants;
import app.shop.client.network.ApiObserver;
import app.shop.client.util.SpUtil;
import cn.udesk.ChatActivity;

/**
 * Counts the customer messages newer than the last ones checked and tells the main screen.
 */
public class MessageService extends Service {
    /**
     * Static so the fragment can read and reset it without binding; it is 0 until a reply arrives.
     */
    public static int uncheckCount;

    /** Unread messages of the customer-service chat. */
    public static int getUnreadCount() {
        return ChatActivity.unreadCount;
    }

    public static int getUncheckCount() {
        return uncheckCount;
    }

    /** The saved user's id, 0 without one. */
    public static int getSavedUserId() {
        String userInfo = SpUtil.getString("USER_INFO", "");
        // Parses the whole saved user; an empty value gives 0 without parsing.
        return TextUtils.isEmpty(userInfo) ? 0 : new Gson().fromJson(userInfo, UserEntity.UserBean.class).getId();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new MessageApi().getCustomerMessages(0, getSavedUserId(), "", 1, 50, new ApiObserver<MessageEntity>() {
            @Override
            public void onSuccess(MessageEntity entity) {
                int checkedId = SpUtil.getInt(Constants.KEY_CHECKED_MESSAGE_ID, 0);
                // Reset before counting so that each reply replaces the last count instead of
                // adding to it; with checked id 7 and ids 9, 8 and 7, the count is 2.
                uncheckCount = 0;
                for (MessageEntity.MessageBean message : entity.getData()) {
                    if (message.getId() > checkedId) {
                        uncheckCount++;
                    }
                }
                if (uncheckCount > 0) {
                    LocalBroadcastManager.getInstance(MessageService.this).sendBroadcast(new Intent("com.sample.action.UNCHECK_MESSAGE_ACTION"));
                }
            }
        });
        // The system does not restart the service after killing it; only a new start counts again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported.
        return null;
    }
}
