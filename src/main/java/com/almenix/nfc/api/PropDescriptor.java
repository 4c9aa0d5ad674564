package com.almenix.nfc.api;

/**
 * What BeanInspector knows of a property while it scans the methods: 1 getter seen, 2 setter
 * seen, 3 both, and the property's type.
 */
class PropDescriptor
{
	/**
	 * A bit mask: OR 1 for a getter with 2 for a setter to get 3.
	 */
	int getterSetter;
	Class Type;

	PropDescriptor(int getterSetter, Class Type)
	{
		this.getterSetter = getterSetter;
		this.Type = Type;
	}
}
