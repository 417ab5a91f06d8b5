/*
 * Checked exception with no message, cause or data; only its type matters.
 */
package com.brivovio.notecontrol.domain.exception.client;

public final class ClientException extends Exception{

    public ClientException() {
        super();
    }

}
