/*
 * Checked exception raised by connectors and Util when a read fails, an input does not fit or a
 * value is malformed. It can carry a message, a wrapped cause such as AccessFailureException, or
 * both.
 */
package com.motorola.android.omadm.sprint.phonedataservice.bp;

public class ConnectorException extends Exception {
    private static final long serialVersionUID = 1L;

    public ConnectorException() {}

    public ConnectorException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ConnectorException(String detailMessage) {
        super(detailMessage);
    }

    public ConnectorException(Throwable throwable) {
        super(throwable);
    }
}
