/*
 * Stateless singleton BaseActionHandler that also implements SharedContract, shared as INSTANCE.
 */
package app.feature.list;

import app.base3.SharedContract;

public final class ResendActionHandler extends BaseActionHandler implements SharedContract {
    public static final ResendActionHandler INSTANCE = new ResendActionHandler();
}
