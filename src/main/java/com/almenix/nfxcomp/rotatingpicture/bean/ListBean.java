/*
 * Carries the settings of a rotating picture: a list of elements, a pause time, three flags and a
 * publish mode. Custom serialization writes a version number ahead of the fields, which keeps
 * older saved streams readable.
 */
package com.almenix.nfxcomp.rotatingpicture.bean;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class ListBean implements Cloneable, Serializable {

  public static final long serialVersionUID = -6107309800672878149L;

  public final Object clone() throws CloneNotSupportedException {
    ListBean lb = (ListBean) super.clone();
    // super.clone copies fields shallowly, so the list is cloned to give the copy its own list;
    // the elements inside are still shared.
    lb.elements = (ArrayList) elements.clone();
    return lb;
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    //version 2
    out.writeShort(2);
    //version 1 fields
    out.writeObject(elements);
    out.writeInt(pauseTime);
    out.writeBoolean(changePicture);
    out.writeBoolean(randomize);
    out.writeBoolean(scale);
    //added in version 2
    out.writeInt(publishMode);
  }

  private void readObject(ObjectInputStream in)
          throws IOException, ClassNotFoundException {
    short version = in.readShort();
    if (version >= 1) {
      elements = (ArrayList) in.readObject();
      pauseTime = in.readInt();
      changePicture = in.readBoolean();
      randomize = in.readBoolean();
      scale = in.readBoolean();
    }
    // Streams written as version 1 lack publishMode, so it keeps the default 0.
    if (version >= 2) {
      publishMode = in.readInt();
    }
  }

  public ArrayList elements = new ArrayList();
  public int pauseTime;
  public boolean changePicture;
  public boolean randomize;
  public boolean scale;
  public int publishMode;
}
