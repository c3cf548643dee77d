package com.welnorel.fund;

/**
 * Empty marker class for data binding.
 */
public class DataBindingTriggerClass {
}
