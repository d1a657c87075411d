/*
 * An empty public class with no fields, methods or constructors declared.
 */
package com.peldatro.pictureps;

public class DataBindingTriggerClass {
}
