/*
 * Unchecked exception thrown by ICodeParser when an iCode fails its format, checksum or
 * character-table checks; its four constructors pass through to RuntimeException.
 */
package com.belroria.entity.decode;

public class InvalidICodeException extends RuntimeException{

	private static final long serialVersionUID = -3472293154403710745L;

	public InvalidICodeException() {

	}

	public InvalidICodeException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);

	}

	public InvalidICodeException(String detailMessage) {
		super(detailMessage);

	}

	public InvalidICodeException(Throwable throwable) {
		super(throwable);

	}

}
