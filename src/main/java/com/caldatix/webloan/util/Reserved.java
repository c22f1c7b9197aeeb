/*
 * Declares an empty public class with no fields or methods.
 */
package com.caldatix.webloan.util;

public class Reserved {

}
