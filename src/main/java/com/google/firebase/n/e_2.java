package com.google.firebase.n;

public final class e_2 {

  // Returns null when the class is not present at runtime.
  public static String a() {
    // Only NoClassDefFoundError is caught; any other error still propagates, so callers need to
    // handle both null and thrown errors.
    try {
      return kotlin.KotlinVersion.CURRENT.toString();
    } catch (NoClassDefFoundError error) {
      return null;
    }
  }
}
