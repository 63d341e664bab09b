/*
 * Holds five collaborators fixed at construction (an executor, a sender, a storage, a handler and
 * a listener) plus one class-wide logger.
 */
package app.transport;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import rh.q_2;

import backend.f_2;

import app.transport.b_2;

import xh.c_2;

import yh.d_2;

public final class TransportHandler implements b_2 {
    public static final Logger logger;
    public final Executor executor;
    public final f_2 sender;
    public final c_2 storage;
    public final d_2 handler;
    public final zh.c_2 listener;

    public TransportHandler(final Executor executor, final f_2 sender, final c_2 storage, final d_2 handler, final zh.c_2 listener) {
        this.executor = executor;
        this.sender = sender;
        this.storage = storage;
        this.handler = handler;
        this.listener = listener;
    }

    static {
        // The logger takes q_2's class name rather than this class's, so its records appear under
        // that name.
        logger = Logger.getLogger(q_2.class.getName());
    }
}
