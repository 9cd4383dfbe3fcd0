// Stand-in for the suite's infrastructure library, which can't be had here.
package com.ai.bss.infrastructure.protocol;

/**
 * The answer of an endpoint: a success flag, a message and the data.
 */
public class ResponseResult {

	private final boolean success;

	private final String message;

	private final Object data;

	private ResponseResult(boolean success, String message, Object data) {
		this.success = success;
		this.message = message;
		this.data = data;
	}

	public static ResponseResult sucess(Object data) {
		return new ResponseResult(true, null, data);
	}

	public static ResponseResult error(String message) {
		return new ResponseResult(false, message, null);
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public Object getData() {
		return data;
	}
}
