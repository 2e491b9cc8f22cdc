/*
 * Declares an empty final class with no members, so it holds no constants.
 */
package com.my.bangle;

public final class AppConstants {
}
