/*
 * Stand-in for the warcar library's operation-log annotation: it marks a controller
 * method with the operation it performs; the stand-in keeps the marks only.
 */
package com.zennerix.warcar.aspect.before;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface LogBefore {

    String operType() default "";

    String keyName() default "";
}
