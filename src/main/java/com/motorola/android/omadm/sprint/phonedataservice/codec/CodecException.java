/*
 * Checked exception that NamCodec throws when a record is not 13 bytes or its built bit string is
 * not 104 bits; each constructor passes its message and cause straight to Exception.
 */
package com.motorola.android.omadm.sprint.phonedataservice.codec;

public class CodecException extends Exception {

    private static final long serialVersionUID = 1L;

    public CodecException() {
    }

    public CodecException(String detailMessage) {
        super(detailMessage);
    }

    public CodecException(Throwable throwable) {
        super(throwable);
    }

    public CodecException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

}
