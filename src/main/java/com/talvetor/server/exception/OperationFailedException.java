/*
 * Unchecked, so the throws clauses naming it do not force callers to catch it.
 */
package com.talvetor.server.exception;

/**
 * A server call that failed: the server refused it (the message is the server's words) or it
 * could not be reached.
 */
public class OperationFailedException extends RuntimeException {
    public OperationFailedException(String message) {
        super(message);
    }
}
