// Stand-in for the maker's base exception library, which can't be had here.
package com.ai.abc.exception;

/**
 * Unchecked; its message is what the user reads, with the detail appended when one is given.
 */
public class BaseException extends RuntimeException {

	public BaseException(String message) {
		super(message);
	}

	public BaseException(String message, String detail) {
		super(message + detail);
	}
}
