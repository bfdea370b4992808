/*
 * Message tab: every load shows the customer's messages, marks them all as checked and clears the
 * count MessageService keeps. It asks for the same page as the service, page 1 with 50 items, so
 * the saved highest id covers what the service counts.
 */
package com.miritra.wangdianda.business.view;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.miritra.wangdianda.network.entity.MessageEntity;
import com.miritra.wangdianda.service.MessageService;

import app.api.MessageApi;
import app.shop.client.config.Constants;
import app.shop.client.network.ApiObserver;
import app.shop.client.util.SpUtil;

public class MessageCenter1Fragment extends ListTabFragment<MessageEntity.MessageBean> {

    public static MessageCenter1Fragment newInstance() {
        return new MessageCenter1Fragment();
    }

    @Override
    public String getTitle() {
        return "消息";
    }

    @Override
    public void load() {
        // Sends user id 0 when no user is saved.
        new MessageApi().getCustomerMessages(0, MessageService.getSavedUserId(), "", 1, 50, new ApiObserver<MessageEntity>() {
            @Override
            public void onSuccess(MessageEntity entity) {
                show(entity.getData());
                // Keeps the highest id seen; a stored 5 with replies 9 and 3 saves 9, and a reply
                // with only older ids keeps the stored value.
                int checkedId = SpUtil.getInt(Constants.KEY_CHECKED_MESSAGE_ID, 0);
                for (MessageEntity.MessageBean message : entity.getData()) {
                    checkedId = Math.max(checkedId, message.getId());
                }
                SpUtil.put(Constants.KEY_CHECKED_MESSAGE_ID, checkedId);
                // Cleared here because the service counts only ids above the one just saved.
                MessageService.uncheckCount = 0;
                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.sample.action.CLEAR_UNCHECK_MESSAGE_ACTION"));
            }
        });
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        // Reloads each time the tab becomes visible, which also marks any new messages checked.
        if (isVisible) {
            load();
        }
    }

    public interface OnMessageListener {
    }
}
