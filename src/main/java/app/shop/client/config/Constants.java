package app.shop.client.config;

public class Constants {
    /** SpUtil key of the app's channel name. */
    public static final String KEY_APP_NAME = "APP_NAME";
    /** SpUtil key of the newest customer message that the user has seen. */
    public static final String KEY_CHECKED_MESSAGE_ID = "CHECKED_MESSAGE_ID";
}
