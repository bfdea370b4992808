/*
 * An empty abstract class with no members, so it adds nothing to a subclass.
 */
package app.shop.client.common.base;

public abstract class BaseApi {
}
