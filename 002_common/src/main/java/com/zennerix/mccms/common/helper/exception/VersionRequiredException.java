/*
 * Unchecked exception with no state of its own. Each of its five constructors passes its arguments
 * straight to the matching RuntimeException constructor, so message, cause, suppression and
 * stack-trace writability behave just as they do there.
 */
package com.zennerix.mccms.common.helper.exception;

public class VersionRequiredException extends RuntimeException {

    public VersionRequiredException() {
        super();
    }

    public VersionRequiredException(String message) {
        super(message);
    }

    public VersionRequiredException(String message, Throwable cause) {
        super(message, cause);
    }

    public VersionRequiredException(Throwable cause) {
        super(cause);
    }

    public VersionRequiredException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
