package com.almenix.nfc.api;

/**
 * Handed to PropertyListener so that the component can tell the inspector about changes; -1 asks
 * for the property list to be read again.
 */
public interface IDInspector
{
	/**
	 * Pass -1 when the list of properties itself changed, not just a value.
	 */
	public void OnPropertyChanged(int flag);
}
