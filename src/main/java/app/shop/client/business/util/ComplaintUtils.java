/*
 * Static helpers: one passes messages to ChatActivity, the other launches the app named by
 * WECHAT_PACKAGE.
 */
package app.shop.client.business.util;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

import cn.udesk.ChatActivity;

public class ComplaintUtils {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    /** Puts the messages in the chat as unread agent messages. */
    public static void sendWelcomeMessages(Activity activity, List<String> messages) {
        ChatActivity.receive(messages);
    }

    public static void openWxComplaint(Activity activity) {
        // The lookup gives null when that app is not installed or has no launch entry. In that
        // case a short toast shows and nothing is started.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        if (intent == null) {
            ToastUtils.showShort("请先安装微信");
            return;
        }
        activity.startActivity(intent);
    }
}
