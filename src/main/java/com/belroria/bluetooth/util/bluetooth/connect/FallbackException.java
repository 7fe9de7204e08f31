/*
 * Checked exception that wraps another exception as its cause; caught around fallback socket
 * creation.
 */
package com.belroria.bluetooth.util.bluetooth.connect;

public class FallbackException extends Exception {
	private static final long serialVersionUID = 1L;

public FallbackException(Exception e) {
    super(e);
  }
}
