/*
 * Declares an empty public class with no fields or methods.
 */
package jp.dranelix.app.naplib;

public class Placeholder {
}
