/*
 * Joins a set of f_2 entries into name/version tokens separated by single spaces, built once into
 * a at construction; a() returns that string, extended by the tokens of the set held by b.
 */
package com.google.firebase.n;

import com.google.firebase.components.n;

import java.util.Iterator;
import java.util.Set;

public class c_2 implements i_2 {

  private final String a;
  private final d_2 b;

  c_2(
      Set<f_2> libraryVersions, d_2 heartBeatInfo) {
    this.a = d(libraryVersions);
    this.b = heartBeatInfo;
  }

  public static com.google.firebase.components.d_2<i_2> b() {
    return com.google.firebase.components.d_2.a(i_2.class)
        .b(n.h(f_2.class))
        .f(b_2.b())
        .d();
  }

  /**
   * Example: entries (x, 1) and (y, 2) yield "x/1 y/2", in the set's iteration order; the space is
   * appended only while another entry follows.
   */
  private static String d(Set<f_2> input) {
    StringBuilder version = new StringBuilder();
    for (Iterator<f_2> iterator = input.iterator(); iterator.hasNext(); ) {
      f_2 libraryVersion = iterator.next();
      String libraryName = libraryVersion.b();
      version.append(libraryName);
      version.append('/');
      version.append(libraryVersion.c());
      if (iterator.hasNext()) {
        version.append(' ');
      }
    }
    return version.toString();
  }

  @Override
  public String a() {
    // An empty set returns a unchanged, so no trailing space is added.
    if (b.b().isEmpty()) {
      return a;
    }
    return a + ' ' + d(b.b());
  }
}
