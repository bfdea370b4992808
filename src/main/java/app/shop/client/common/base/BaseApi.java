package app.shop.client.common.base;

/**
 * Base of the API classes in app.api.
 */
public abstract class BaseApi {
}
