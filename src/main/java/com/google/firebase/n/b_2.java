package com.google.firebase.n;

/**
 * Stateless factory shared through a single instance.
 */
final class b_2 implements com.google.firebase.components.g_2 {

  private static final b_2 a = new b_2();

  // Instances hold no state so a single instance can be used for all.
  private b_2() {}

  /**
   * Always returns the same shared instance, never a new b_2.
   */
  public static com.google.firebase.components.g_2 b() {
    return a;
  }

  @Override
  public Object a(com.google.firebase.components.e_2 container) {
    // Builds a fresh c_2 on every call; nothing is cached here.
    return new c_2(
        container.d(f_2.class), d_2.a());
  }
}
