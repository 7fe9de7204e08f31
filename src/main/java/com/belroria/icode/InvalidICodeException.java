/*
 * Unchecked exception for iCodes that fail format, checksum or symbol checks. Its four
 * constructors pass message and cause to RuntimeException.
 */
package com.belroria.icode;

/**
 * Invalid iCode Exception
 */
public class InvalidICodeException extends RuntimeException {

    private static final long serialVersionUID = -3472293154403710745L;

    public InvalidICodeException() {
        super();
    }

    public InvalidICodeException(String message, Throwable cause) {
        super(message, cause);
    }

    public InvalidICodeException(String message) {
        super(message);
    }

    public InvalidICodeException(Throwable cause) {
        super(cause);
    }

}
