/*
 * Unchecked exception with two shapes. One is a message plus format args that are kept for the
 * caller to fill in. The other is an arbitrary data object whose String.valueOf becomes the
 * message.
 */
package com.zennerix.mccms.common.helper.exception;

/**
 * 系统异常
 */
public class McCmsException extends RuntimeException{

	private static final long serialVersionUID = 1L;

	private Object[] args;
	private Object data;
	
	public McCmsException(String message, Object... args) {
		super(message, null);
		this.args = args;
	}
	
	public McCmsException(Object data) {
		super(String.valueOf(data), null);
        this.data = data;
    }

	public Object[] getArgs() {
		return args;
	}

    public Object getData() {
        return data;
    }
}
