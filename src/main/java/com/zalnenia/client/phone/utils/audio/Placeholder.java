/*
 * Declares an empty class with no fields or methods.
 */
package com.zalnenia.client.phone.utils.audio;

public class Placeholder {
}
