package q.rorbin.badgeview;

import android.view.View;

/**
 * Stand-in for the badge library's Badge (served by no registry): the members the app calls.
 */
public interface Badge {
    Badge bindTarget(View target);

    Badge setBadgeText(String text);

    Badge setBadgeGravity(int gravity);

    Badge setBadgeTextColor(int color);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgePadding(float padding, boolean isDp);

    void hide(boolean animate);
}
