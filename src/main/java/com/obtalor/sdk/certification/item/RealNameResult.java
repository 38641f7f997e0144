/*
 * Holds the outcome of a real-name check: whether it succeeded, and the age.
 */
package com.obtalor.sdk.certification.item;

public class RealNameResult {
    public boolean isSuccess;
    public int age;
}
