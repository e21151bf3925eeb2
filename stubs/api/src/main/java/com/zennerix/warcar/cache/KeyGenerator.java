/*
 * Stand-in for the warcar library's cache key generator.
 */
package com.zennerix.warcar.cache;

@FunctionalInterface
public interface KeyGenerator {

    String generateKey();
}
