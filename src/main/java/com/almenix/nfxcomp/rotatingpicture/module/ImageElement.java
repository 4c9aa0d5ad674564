/*
 * Holds one picture entry: a name, an image asset id, a link type with its link, alt text and a
 * description. It writes its own serialized form as a version number followed by the fields.
 */
package com.almenix.nfxcomp.rotatingpicture.module;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ImageElement implements Cloneable, Serializable {

  public static final long serialVersionUID = 808117646097874193L;

  public final Object clone() throws CloneNotSupportedException {
    // All fields are Strings or ints, and String is immutable, so the shallow copy is independent
    // of the original.
    return super.clone();
  }

  public ImageElement(String name, int assetId, int linkType, String link, String altText, String description) {
    this.name = name;
    this.assetId = assetId;
    this.linkType = linkType;
    this.link = link;
    this.altText = altText;
    this.description = description;
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    //version
    out.writeShort(1);
    // This order differs from the constructor's parameter order, and readObject must follow it
    // exactly.
    out.writeObject(name);
    out.writeObject(altText);
    out.writeInt(linkType);
    out.writeObject(link);
    out.writeInt(assetId);
    out.writeObject(description);
  }

  private void readObject(ObjectInputStream in)
          throws IOException, ClassNotFoundException {
    short version = in.readShort();
    // A version below 1 leaves every field null or 0.
    if (version >= 1) {
      name = (String)in.readObject();
      altText = (String) in.readObject();
      linkType = in.readInt();
      link = (String) in.readObject();
      assetId = in.readInt();
      description = (String)in.readObject();
    }
  }

  public String name;
  public String altText;
  public int linkType;
  public String link;
  public int assetId;
  public String description;
}
