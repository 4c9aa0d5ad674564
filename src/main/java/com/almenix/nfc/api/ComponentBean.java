package com.almenix.nfc.api;

/**
 * Marks a component whose properties are found by the bean conventions (getXxx and setXxx) or by
 * its BeanInfo, instead of by onInspect and PropertyListener.
 */
public class ComponentBean extends ComponentApp
{
}
