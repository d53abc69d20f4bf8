/*
 * Declares the single hook, a(boolean), that FactoryPools calls with false on acquire and true on
 * release.
 */
package com.bumptech.glide.t.l;

/**
 * Verifies the released state of a pooled {@link FactoryPools.f} object; the pool marks it not released when
 * handing the object out and released when it is given back.
 */
public abstract class StateVerifier {

  public abstract void a(boolean isReleased);
}
