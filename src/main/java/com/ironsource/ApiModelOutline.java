/*
 * Declares an abstract class with no fields or methods, so only its subclasses can be
 * instantiated.
 */
package com.ironsource;

public abstract class ApiModelOutline {
    
}
