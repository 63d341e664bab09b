/*
 * A ValueList of bounds that keeps its TypeDescriptor context. The constructor passes that same
 * context, with 3, into a CancelReferrerHandler given to the ValueList constructor.
 */
package app.types;

import app.callbacks.CancelReferrerHandler;

import app.typesystem.TypeDescriptor;

import java.util.List;

public final class ContextTypeList extends ValueList {
    public final TypeDescriptor context;

    public ContextTypeList(List bounds, TypeDescriptor context) {
        super(bounds, new CancelReferrerHandler(context, 3));
        this.context = context;
    }
}
