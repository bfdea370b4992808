package cn.udesk;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the customer-service SDK's chat screen (a third-party service, not rebuilt): it
 * keeps the conversation in memory, counts the agent messages not yet read and shows them all
 * when opened, which marks them read.
 */
public class ChatActivity extends Activity {
    public static final List<String> messages = new ArrayList<>();
    public static int unreadCount;

    public static void receive(List<String> agentMessages) {
        messages.addAll(agentMessages);
        unreadCount += agentMessages.size();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        // Shows only what receive was given, in one text view; the SDK's chat screen connects to
        // its agents instead.
        text.setText(messages.isEmpty() ? "客服会话" : TextUtils.join("\n\n", messages));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
        unreadCount = 0;
    }
}
