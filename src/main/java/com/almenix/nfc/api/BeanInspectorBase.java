package com.almenix.nfc.api;

import java.awt.Frame;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * Defines methods that deal with the inspection of bean-type objects.
 * Depends on the objects using the getXxxx and setXxxx naming conventions.
 */

public abstract class BeanInspectorBase extends NFXInspector {


  /**
   * cacheNames and cacheTypes are parallel lists: entry i of each describes the same property. A
   * null list means the caches must be rebuilt on the next GetNames or GetTypes call.
   */
  protected Vector cacheNames;
  protected Vector cacheTypes;

  /**
   * Construct the base bean inspector.
   * @param obj The object to be inspected.
   */
  public BeanInspectorBase(Object obj) {
    super(obj);
  }

  /**
   * clearInspectorCache()
   * This method is called when an Inspector property changes the values in the object
   * being inspected.  The next time getNames or getTypes is called, the package will call
   * updateCaches().  You can also over-ride this method to do some additional work of changing
   * other caches of values.
   */
  public void clearInspectorCache() {
    // Both caches are cleared together. Either one being null is enough to make GetNames and
    // GetTypes call updateCaches again.
    cacheNames= null;
    cacheTypes= null;
  }

  /**
   * cacheNames should be the same names as returned by getNames(), but without adornments.
   * for example "BackgroundColor" for the getBackgroundColor() method.
   * cacheTypes should be the actual Java scalar types, for example "class java.awt.Color".
   */
  protected abstract void updateCaches();

  /**
   * Analyzes a name to see if it appears to be the name of an object in an array
   * not a scalar or an entire array.
   */
  protected abstract boolean isArray(String Name);
  /**
   * getArrayName and getArrayIndex only make sense for names where isArray returns true. For
   * "MyProp[12]", as described below, the index is 12.
   */
  protected abstract String getArrayName(String Name);
  protected abstract int getArrayIndex(String Name);
  /**
   * Gets the entire property, even if it is an array type property.  For a name
   * denoting an array element, the single element of the object array is returned.
   */
  public Object getObjectByName(String Name){
    // Any failure, such as a bad index or a getter that throws, shows a modal message and returns
    // null. A null result can therefore mean either a null property or a failure.
    try {

      // In the case of an array get the named array and then pick the element at the index
      if (isArray(Name)) {
        String theName = getArrayName(Name);
        int index = getArrayIndex(Name);
        // The getter is looked up by the bare array name, so the index suffix has been stripped
        // first.
        Method methodget = getTheGetMethod(theName, null);
        Object[] dummy = {};
        // The cast to Object[] only holds for arrays of reference types. For a primitive array it
        // throws ClassCastException, which ends up in the catch below.
        Object[] temp = (Object[]) methodget.invoke( inspectee, dummy );
        return temp[index];
     } else {
        // In the case of a non-array then call the method
        Method method= getTheGetMethod(Name, null);
        // Passing null as the argument array is accepted by reflection for a getter that takes no
        // arguments.
        Object dummy= method.invoke(inspectee, null);
        return dummy;
      }
    } catch ( Exception e ) {
      Message x = new Message( new Frame() );
      x.setMessage("BeanInspector.getObjectByName failed: " + e.getMessage());
      x.setModal( true );
      x.show();
      return null;
    }
  }
  /**
   * parameterTypes must match the setter's signature, and values must hold one entry per
   * parameter. Failures are shown in a modal dialog and otherwise swallowed, so the caller cannot
   * tell that the call failed.
   */
  public void setObjectByName(String Name, Class[] parameterTypes, Object[] values){
    try {
      Method method = getTheSetMethod(Name, parameterTypes);
      method.invoke(inspectee, values);
    } catch (Exception e) {
      Message x = new Message( new Frame() );
      x.setMessage("BeanInspector.setObjectByName failed: " + e.getMessage());
      x.setModal( true );
      x.show();
    }
  }
  // encode return value into arrays maybe custom types
  // note everything gets packaged into a string even int for this opperation
  private String EncodeReturn(Object obj) {
      // Custom property types are reduced to their stored value or asset id, so the inspector
      // always receives a string. Every other type uses toString().
      if(obj != null) {
          String Val;
          // This compares exact classes, so a subclass of one of these property types falls
          // through to toString().
          if(obj.getClass() == new FileProperty().getClass())
          {
            FileProperty element = (FileProperty)obj;
            Val = element.getValue();
          }
          else
          if(obj.getClass() == new CollectionProperty().getClass())
          {
            CollectionProperty element = (CollectionProperty)obj;
            Integer x = new Integer(element.getValue());
            Val = x.toString();
          }
          else
          if(obj.getClass() == new LinkProperty().getClass())
          {
            LinkProperty element = (LinkProperty)obj;
            Integer x = new Integer(element.getAssetID());
            Val = x.toString();
          }
          else
          if(obj.getClass() == new ImageProperty().getClass())
          {
            ImageProperty element = (ImageProperty)obj;
            Integer x = new Integer(element.getAssetID());
            Val = x.toString();
          }
          else
          if(obj.getClass() == new SetProperty(null).getClass())
          {
            SetProperty element = (SetProperty)obj;
            Integer x = new Integer(element.getValue());
            Val = x.toString();
          }
          else
          {
            Val = obj.toString();
          }
          return Val;
      }
      else
      {
        //return the string null if the obj is null
        return String.valueOf(obj);
      }
  }
  /**
   * getByName()
   * Retrieves a scalar by its name (like getname() for Name).
   *
   * Scalar means that if this property is an array type (e.g. int[], String[], etc)
   * only one element returned.  You specify the array index by a suffix on the propert name.
   * For example: MyProp[12] would get element 12 (the 13th).  (Zero-based)
   *
   * All types of return values are returned as String objects.  For ArrayProps, make sure
   * to encode x.toString() rather than casting to (Object).  For example:
   * To return an array of shorts:
   *   return new Short(shortproperty[index]).toString();
   * rather than simply
   *    return new Short(shortproperty[index]);
   */
 public Object getByName(String Name) {
    // In the case of an array get the named array and then find the index by reflcet
    try {
      // For a name such as "Sizes[2]" on a getter returning int[], element 2 is returned as a
      // string, for example "7".
      if (isArray(Name)) {
        String theName = getArrayName(Name);
        int index = getArrayIndex(Name);
        // get class type of array
        Method method = getTheGetMethod(theName, null);
        Class aclass = method.getReturnType();
        // If the getter does not return an array, itemClass is null. The next line then throws,
        // and the catch reports the failure and returns null.
        Class itemClass = aclass.getComponentType();
      // ARRAY OF PRIMITIVE TYPE
      if(itemClass.isPrimitive()) {
        // Each primitive branch fetches the whole array through getObjectByName using the bare
        // name; the non-array path there returns the primitive array unchanged.
        if(itemClass == int.class) {
          //Get the array
          int[] temp =(int[])getObjectByName(theName);
          Integer x = new Integer(temp[index]);
          return x.toString();
        }
        if(itemClass == boolean.class) {
          //Get the array
          boolean[] temp =(boolean[])getObjectByName(theName);
          Boolean x = new Boolean(temp[index]);
          return x.toString();
        }
        if(itemClass == short.class) {
          //Get the array
          short[] temp = (short[])getObjectByName(theName);
          Short x =  new Short(temp[index]);
          return x.toString();
        }
        if(itemClass == byte.class) {
          //Get the array
          byte[] temp = (byte[])getObjectByName(theName);
          Byte x =  new Byte(temp[index]);
          return x.toString();
        }
        if(itemClass == char.class) {
          //Get the array
          char[] temp = (char[])getObjectByName(theName);
          Character x =  new Character(temp[index]);
          return x.toString();
        }
        if(itemClass == long.class) {
          //Get the array
          long[] temp = (long[])getObjectByName(theName);
          Long x =  new Long(temp[index]);
          return x.toString();
        }
        if(itemClass == float.class) {
          //Get the array
          float[] temp = (float[])getObjectByName(theName);
          Float x =  new Float(temp[index]);
          return x.toString();
        }
        if(itemClass == double.class) {
          //Get the array
          double[] temp = (double[])getObjectByName(theName);
          Double x =  new Double(temp[index]);
          return x.toString();
        }
          // Reached only if itemClass is a primitive type not tested above.
          return null;
      } else {
        // ARRAY OF NON-PRIMITIVE TYPE
        // Must encode it, maybe a custom type
        Object[] temp = (Object[])getObjectByName(theName);
        // An index out of range throws here; the catch reports it and returns null.
        Object obj = temp[index];
        return EncodeReturn(obj);
      }
    } else {
        Method method= getTheGetMethod(Name, null);
        //Invoke it {dummy will hold the return value}
        Object dummy= method.invoke(inspectee, null);
        // {this is diffent than getObectByName, because
        // the value wwill be enecoded , even if it is null}
        Object temp = method.invoke(inspectee, null);
        // The value is encoded even when it is null, so the caller gets the string "null" rather
        // than a null reference.
        return EncodeReturn(temp);
    }
    } catch ( Exception e ) {
      Message x = new Message( new Frame() );
      x.setMessage("BeanInspector.getByName failed: " + e.getMessage());
      x.setModal( true );
      x.show();
      return null;
    }
  }

  /**
   * Return the list of property names (like BackgroundColor).
   * The names are taken from the cache, which is rebuilt by updateCaches() when empty.
   */
  public Vector GetNames() {
    try {
      // If either cache is missing, both are rebuilt before reading.
      if (cacheNames == null || cacheTypes == null) updateCaches();
      return cacheNames;
    } catch ( Exception e ) {
      Message x = new Message( new Frame() );
      x.setMessage("BeanInspectorBase.GetNames failed: " + e.getMessage());
      x.setModal( true );
      x.show();
    }
    return null;
  }

  /**
   * GetTypes()
   * Return the types of variable based on their return values.
   * The types are mapped in String and int types.
   * Valid return types are:
   *      "String" - a java.lang.String object
   *      "int" - a java.lang.Integer or java.lang.Short
   * Any other types will return their-type string.
   * Set is a special common case of type returning the actual legal values and indicating that
   * the type is a Set property or property.
   */
  public Vector GetTypes() {
    try {
      if (cacheNames == null || cacheTypes == null) updateCaches();

      // Entries in cacheTypes are expected to be Class.toString() strings such as "class
      // java.lang.String". Integer and Short both map to "int".
      int count= cacheTypes.size();
      Vector Types= new Vector(count);
      String current;
      String set;
      for (int i = 0; i < count; i++) {
        current = (String)cacheTypes.elementAt(i);
        if (current.equals("class java.lang.String"))
          Types.addElement("String");       //is a string?
        else if (current.equals("class java.lang.Integer"))
          Types.addElement("int");          //is an integer?
        else if (current.equals("class java.lang.Short"))
          Types.addElement("int");          //is a short?
        else if (current.equals("class java.lang.Boolean"))
          Types.addElement("boolean");      //is a boolean?
        else if (current.equals("class com.almenix.nfc.api.FileProperty"))
          Types.addElement("File");       //is a File?

        else if (current.equals("class com.almenix.nfc.api.CollectionProperty"))
          Types.addElement("Collection");      //is a Collection?
        else if (current.equals("class com.almenix.nfc.api.ImageProperty"))
          Types.addElement("Image");      //is an Image?
        else if (current.equals("class com.almenix.nfc.api.LinkProperty"))
          Types.addElement("Link");      //is a Link?
        else if (current.equals("class com.almenix.nfc.api.SetProperty"))
        {
          set = "Set(";
          // dig out the set itself
          SetProperty temp = (SetProperty)getObjectByName((String)cacheNames.elementAt(i));
          // For example, a valueSet of {"a","b","c"} gives "Set(a|b|c)", and an empty valueSet
          // gives "Set()".
          for(int s = 0; s < temp.valueSet.length; s++)
          {
            // loop through the set we want to piece it together
            if(s > 0)
            {
              // add a seperator
              set += "|";
            }
            // add the entry
            set += temp.valueSet[s];
          }
          // finish the type
          set += ")";
          Types.addElement(set);      //is a Set?
        }
        else
          Types.addElement((String)cacheTypes.elementAt(i));
      }
      return Types;
    } catch ( Exception e ) {
      Message x = new Message( new Frame() );
      x.setMessage("BeanInspector.GetTypes failed: " + e.getMessage());
      x.setModal( true );
      x.show();
      return null;
    }
  }
  // This method assists with setObject via setByName. It uses the value passed in
  // with the classtype found in setByName to create an object of proper for the set call
  private Object setObject(Class classType, Object value, Object theSetObj)
  {
    // For array properties, the element type decides how the value is converted.
    if( classType.isArray()) {
      classType = classType.getComponentType();
    }
    // Every converting branch casts value to String. Any other value type throws
    // ClassCastException, which surfaces in setByName's catch.
    if( classType.isPrimitive()) {
      // Assign the value to the field
      if(classType == int.class) {
        theSetObj = new Integer((String)value);
      } else if(classType == boolean.class) {
        theSetObj = new Boolean((String)value);
      } else if(classType == short.class) {
        theSetObj = new Short((String)value);
      } else if(classType == byte.class) {
        theSetObj = new Byte((String)value);
      } else if(classType == char.class) {
        // Only the first character is used. An empty string throws
        // StringIndexOutOfBoundsException.
        theSetObj = new Character(((String)value).charAt(0));
      } else if(classType == long.class) {
        theSetObj = new Long((String)value);
      } else if(classType == float.class) {
        theSetObj = new Float((String)value);
      } else if(classType == double.class) {
        theSetObj = new Double((String)value);
      }
    } else {
      // Handle non-scalar tpyes
      if(classType == new Integer(0).getClass())
      {
        theSetObj = new Integer((String)value);
      }
      else
      if(classType == new Boolean("true").getClass())
      {
        theSetObj = new Boolean((String)value);
      }
      else
      if(classType == new Short((short) 0).getClass())
      {
        theSetObj = new Short((String)value);
      }
      else
      if(classType == new FileProperty().getClass())
      {
        // FileProperty is always created fresh. The branches below reuse theSetObj when it is
        // present, so that object is updated in place.
        theSetObj = new FileProperty();
        ((FileProperty)theSetObj).setValue((String)value);
      }
      else
      if(classType == new CollectionProperty().getClass())
      {
        // See if we need to create the classType
        if(theSetObj == null)
         theSetObj = new CollectionProperty();
        ((CollectionProperty)theSetObj).setValue(Integer.parseInt((String)value,10));
      }
      else
      if(classType == new LinkProperty().getClass())
      {
        // See if we need to create the classType
        if(theSetObj == null)
          theSetObj = new LinkProperty();
        ((LinkProperty)theSetObj).setAssetID(Integer.parseInt((String)value,10));
      }
      else
      if(classType == new ImageProperty().getClass())
      {
        // See if we need to create the classType
        if(theSetObj == null)
          theSetObj = new ImageProperty();
        ((ImageProperty)theSetObj).setAssetID(Integer.parseInt((String)value,10));
      }
      else
      if(classType == new SetProperty(null).getClass())
      {
        // See if we need to create the classType
        if(theSetObj == null)
          theSetObj = new SetProperty(null);
        ((SetProperty)theSetObj).setValue(Integer.parseInt((String)value,10));
      }
      else
      {
        // Unrecognised types pass value through unchanged, so it must already be of the setter's
        // parameter type.
        theSetObj = value;
      }
    }
    return theSetObj;
  }
  /**
  * setByName should now be able to handle trying to assign individual values inside
  * of an array passed in by array name. This allows the setting of individual array elements
  * without haveing to set the entier array itself.
  */
  public void setByName(String Name, Object value) {
    // Setters are always called with exactly one argument.
    Class[] parameterTypes = new Class[1];
    Object[] values= new Object[1];

    //Initialize the class types (note: value should never be null)
    parameterTypes[0] = value.getClass();
    // Assume no clear inspector
    NFXPort.clearInspector= false;
    try {
        if (isArray(Name)) {
          String theName = getArrayName(Name);
          int index = getArrayIndex(Name);
          //get the get method and determine the base class for storing the data
          Method temp = getTheGetMethod(theName, null);
          Class arrayClass = temp.getReturnType();
          // the setter takes the whole array
          parameterTypes[0] = arrayClass;
          // we know that we will be setting a specific index so get the type of
          // element we need to store so we can store it
          Class classType = arrayClass.getComponentType();
          // Need to know the type if it is a primitive or not
          if(classType.isPrimitive())
          {
            if(classType == int.class) {
              int[] objIn = (int[])getObjectByName(theName);
              // Parsed in radix 10; for example, "42" stores 42. Non-numeric text throws
              // NumberFormatException, which is reported by the catch.
              objIn[index] = Integer.parseInt((String)value,10);
              values[0] = objIn;
              // Now do the actual call
              setObjectByName(theName,parameterTypes, values);
            } else if(classType == boolean.class) {
              boolean[] objIn = (boolean[])getObjectByName(theName);
              objIn[index] = new Boolean((String)value).booleanValue();
              values[0] = objIn;
              // Now do the actual call
              setObjectByName(theName,parameterTypes, values);
            } else if(classType == short.class) {
              short[]  objIn = (short[])getObjectByName(theName);
              objIn[index] = new Short((String)value).shortValue();
              values[0] = objIn;
              // Now do the actual call
              setObjectByName(theName,parameterTypes, values);
            } else if(classType == byte.class) {
              byte[]  objIn = (byte[])getObjectByName(theName);
              objIn[index] = new Byte((String)value).byteValue();
              values[0] = objIn;
              // Now do the actual call
              setObjectByName(theName,parameterTypes, values);
            } else if(classType == char.class) {
              char[]  objIn = (char[])getObjectByName(theName);
              objIn[index] = ((String)value).charAt(0);
              values[0] = objIn;
              // Now do the actual call
              setObjectByName(theName,parameterTypes, values);
            } else if(classType == long.class) {
              long[]  objIn = (long[])getObjectByName(theName);
              objIn[index] = new Long((String)value).longValue();
              values[0] = objIn;
              // Now do the actual call
              setObjectByName(theName,parameterTypes, values);
            } else if(classType == float.class) {
              float[]  objIn = (float[])getObjectByName(theName);
              objIn[index] = new Float((String)value).floatValue();
              values[0] = objIn;
              // Now do the actual call
              setObjectByName(theName,parameterTypes, values);
            } else if(classType == double.class) {
              double[]  objIn = (double[])getObjectByName(theName);
              objIn[index] = new Double((String)value).doubleValue();
              values[0] = objIn;
              // Now do the actual call
              setObjectByName(theName,parameterTypes, values);
            }
          }
          else
          {
            Object[] objIn = (Object[])getObjectByName(theName);
            // The current element is passed in so that custom property objects keep their other
            // state and only their value changes.
            Object setVal = setObject(parameterTypes[0],value,objIn[index]);
            objIn[index] = setVal;
            // Now do the actual call
            values[0] = objIn;
            setObjectByName(theName,parameterTypes, values);
          }

        } else {
          // The parameter type of the setter is the return type of the getter
          Method temp = getTheGetMethod(Name, null);
          Class retval = temp.getReturnType();
          parameterTypes[0] = retval;
          // Logic for setobject; the current value is passed so custom property objects keep their state
          values[0] = setObject(retval,value,getObjectByName(Name));
          // Now do the actual call
          Method method= getTheSetMethod(Name, parameterTypes);
          method.invoke(inspectee, values);
        }
        // Check for clear inspector and do it
        if(NFXPort.clearInspector) {
          NFXPort.clearInspector = false;
          clearInspectorCache();
        }
    } catch ( Exception e ) {
      Message x = new Message( new Frame() );
      x.setMessage("BeanInspector.setByName failed: " + e.getMessage());
      x.setModal( true );
      x.show();
    }
  }
  /**
   * classType is the element type, not the array type. An unrecognised primitive type leaves the
   * length at 0.
   */
  protected int getArrayLength(Class classType, String theName) {
    int length = 0;
    if(classType.isPrimitive()) {
        if(classType == int.class) {
          int[] objIn = (int[])getObjectByName(theName);
          length = objIn.length;
        } else if(classType == boolean.class) {
          boolean[] objIn = (boolean[])getObjectByName(theName);
          length = objIn.length;
        } else if(classType == short.class) {
          short[]  objIn = (short[])getObjectByName(theName);
          length = objIn.length;
        } else if(classType == byte.class) {
          byte[]  objIn = (byte[])getObjectByName(theName);
          length = objIn.length;
        } else if(classType == char.class) {
          char[]  objIn = (char[])getObjectByName(theName);
          length = objIn.length;
        } else if(classType == long.class) {
          long[]  objIn = (long[])getObjectByName(theName);
          length = objIn.length;
        } else if(classType == float.class) {
          float[]  objIn = (float[])getObjectByName(theName);
          length = objIn.length;
        } else if(classType == double.class) {
          double[]  objIn = (double[])getObjectByName(theName);
          length = objIn.length;
        }
      } else {
      Object[] objIn = (Object[])getObjectByName(theName);
      length = objIn.length;
      }
      return length;
  }
 /**
  * Tries to locate the "Get" version of a method given the Java Bean name.
  */
  protected abstract Method getTheGetMethod(String Name, Class[] P);
  protected abstract Method getTheSetMethod(String Name, Class[] P);
}
