/*
 * Holds one shared config whose mutable baseUrl is read by the image loads and by the request
 * interceptor each time they use it.
 */
package app.shop.client.config;

/**
 * The shop server's root. Requests for the fixed host api.shop.example are sent here too.
 */
public class AppConfig {
    public static final AppConfig instance = new AppConfig();

    public String baseUrl = "https://api.shop.example/";

    public static AppConfig getInstance() {
        return instance;
    }
}
