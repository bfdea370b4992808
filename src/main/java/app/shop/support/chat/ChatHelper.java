/*
 * Starts ChatActivity with an explicit intent from the given activity.
 */
package app.shop.support.chat;

import android.app.Activity;
import android.content.Intent;

import cn.udesk.ChatActivity;

public class ChatHelper {
    public static void startChat(Activity activity) {
        activity.startActivity(new Intent(activity, ChatActivity.class));
    }
}
