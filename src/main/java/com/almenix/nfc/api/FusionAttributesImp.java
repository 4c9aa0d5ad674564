/*
 * Attribute collection backed by a Hashtable of string keys to values. Entries arrive through
 * addAttributes, either one at a time or copied from another collection, and setAttributes
 * replaces the whole contents. contains tests whether one collection is a subset of another, and
 * equals builds on it by adding a size check. Failures are caught, a modal Message dialog is
 * shown, and the contains methods then return false.
 */
package com.almenix.nfc.api;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Hashtable;

class FusionAttributesImp implements AttributeCollection {
	/**
	 * Each FusionAttributesImp instance holds its own entries.
	 */
	public final Hashtable table = new Hashtable();

	FusionAttributesImp() {
	}
	
	FusionAttributesImp (String key, Object value) {
		addAttributes(key,value);
	}
	
	/**
	 * Copies each entry by name, overwriting any existing value for the same key; if copying fails
	 * partway, entries copied so far stay.
	 */
	void addAttributes (AttributeCollection attributeCollection) {
  		try {
			Enumeration en = attributeCollection.getNames();
			 while (en.hasMoreElements()) {
			 	String key = (String)en.nextElement();
		 		table.put(key, attributeCollection.getValue(key));
			}
		} catch (Exception e){
			Message ms = new Message(null);
			ms.setMessage("FusionAttributes,addAttributes failed :"  + e.getMessage());
			ms.setModal(true);
			ms.show();
  		}
  	}
	void addAttributes (String key, Object value) {
  		try {
			table.put(key,value);
		} catch (Exception e){
			Message ms = new Message(new Frame());
			ms.setMessage("FusionAttributes.addAttributes Failed " + e.getMessage());
			ms.setModal(true);
			ms.show();
		}
	}

	public boolean contains(AttributeCollection attributeCollection){
        try {
			// A smaller collection cannot hold every key of a larger one, so it is rejected before
			// any values are compared.
			if (getSize() < attributeCollection.getSize()) return false;
  			Enumeration en = attributeCollection.getNames();
			while (en.hasMoreElements()) {
				String key = (String)en.nextElement();
				// The other collection's value is compared with ours; a null value there throws,
				// and the catch returns false.
				if (!attributeCollection.getValue(key).equals(getValue(key))) return false;
   			}
  		} catch (Exception e) {
			Message ms = new Message(new Frame());
			ms.setMessage("FusionAttributes.Contains Failed :" + e.getMessage());
			ms.setModal(true);
			ms.show();
			return false;
		}
		return true;
	}
	
	
	public boolean contains(String key, Object value) {
		try {
			Object o = getValue(key);
			// Since the table never stores null, a null value matches only a key that is absent:
			// contains("X", null) is true when "X" is missing.
			if (value == null) return o == null;
			return value.equals(o);
		} catch (Exception e) {
			Message ms = new Message(new Frame());
			ms.setMessage("FusionAttributes.Contains Failed :" + e.getMessage());
			ms.setModal(true);
			ms.show();
			return false;
		}
    }
		
	
	boolean equals(AttributeCollection attributeCollection)  {
		if (attributeCollection == null) return false;
		// Equal size plus containment means the same keys with equal values; {A=1,B=2} against
		// {A=1,B=3} passes the size check and then fails on B.
		if (getSize() != attributeCollection.getSize()) return false;
		return attributeCollection.contains(this);
	}

	/**
	 * Casting a non-collection fails and the method returns false; hashCode matches, being made
	 * from the entries.
	 */
	public boolean equals( Object obj) {
		try {
			return equals((AttributeCollection)obj);
		} catch (ClassCastException e) {
		}
		return false;
	}	

	public int hashCode() {
		return table.hashCode();
	}
	
	public Enumeration getNames() {
		return table.keys();
	}	


	public int getSize() {
		return table.size();
	}

	public Object getValue(String key) {
  		return table.get(key);
	}

	void remove(String key) {
		table.remove(key);
	}

void setAttributes(AttributeCollection attributeCollection){
	try{
		// Setting a collection to itself leaves it as it is.
		if (attributeCollection == this) return;
		// Clearing first removes keys the new collection lacks; the self-check above keeps the
		// source from being cleared before it is copied.
		table.clear();
		addAttributes(attributeCollection);
	} catch (Exception e ) {
		Message ms = new Message(new Frame());
		ms.setMessage( "FusionAttributes.setAttributes Failed :" + e.getMessage());
		ms.setModal(true);
  		ms.show();
	}
}


	public String toString() {
		// Gives Object's default form, the class name and hash, not the entries.
		return super.toString();
	}


}
