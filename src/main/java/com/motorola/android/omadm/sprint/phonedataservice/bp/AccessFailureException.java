/*
 * Checked exception thrown by the provider's getters; each connector's read() catches it and
 * rethrows it wrapped in a ConnectorException.
 */
package com.motorola.android.omadm.sprint.phonedataservice.bp;

public class AccessFailureException extends Exception {
    private static final long serialVersionUID = 1L;

    public AccessFailureException() {}

    public AccessFailureException(String detailMessage) {
        super(detailMessage);
    }
}
