package q.rorbin.badgeview;

import android.view.View;

/**
 * Stand-in for the badge library's Badge (served by no registry): the members the app calls.
 */
public interface Badge {
    Badge bindTarget(View target);

    Badge setBadgeText(String text);

    /** Gravity of the badge on its target. */
    Badge b(int gravity);

    /** Text colour. */
    Badge a(int color);

    /** Background colour. */
    Badge c(int color);

    /** Padding, in dp when isDp. */
    Badge a(float padding, boolean isDp);

    /** Hides the badge. */
    void a(boolean animate);
}
