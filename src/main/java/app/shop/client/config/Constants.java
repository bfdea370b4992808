/*
 * String key names for saved settings; each constant's value is the key itself.
 */
package app.shop.client.config;

public class Constants {
    public static final String KEY_APP_NAME = "APP_NAME";
    /** SpUtil key of the newest customer message seen. */
    public static final String KEY_CHECKED_MESSAGE_ID = "CHECKED_MESSAGE_ID";
}
