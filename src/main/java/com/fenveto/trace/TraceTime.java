/*
 * Method annotation kept in class files but not visible at runtime, with an optional string value.
 */
package com.fenveto.trace;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface TraceTime {
    String value() default "";
}
