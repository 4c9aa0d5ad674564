package com.almenix.nfxcomp.util;

import com.almenix.nfc.api.DMessageBox;

public final class RegistryUtil {

  static {
    // Without the native library the class still loads, and each lookup gives its default.
    try {
      System.loadLibrary("nnr");
    }
    catch (Throwable t) {
    }
  }

  private final static native String getRegistryValue(String path, String name);

  /**
   * Returns def when the native lookup yields null or throws; a throw also shows a warning box
   * before def is returned.
   */
  public final static String readRegistryValue(String path, String name, String def) {
    String v = null;
    try {
      // Catches Throwable so that a link error from the native library falls back to def.
      v = getRegistryValue(path, name);
    }
    catch (Throwable t) {
      (new DMessageBox()).Warning("error:" + t.getMessage());
    }
    if (v == null)
      return def;
    else
      return v;
  }

}
