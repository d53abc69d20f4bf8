/*
 * Wraps a backing Pools.Pool so that acquire falls back to a factory when the backing pool has
 * nothing idle, and release runs a resetter before handing the object back. The public builders
 * make a SynchronizedPool of the given capacity. They pass it, with a factory and either the
 * shared no-op resetter or a list-clearing one, to the private three-argument a, which builds the
 * e wrapper. For objects implementing f, the wrapper also flips their StateVerifier: false on
 * acquire, true on release. Separate pools share nothing except the stateless no-op resetter.
 */
package com.bumptech.glide.t.l;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/** Utility classes for creating pools of various types. */
public final class FactoryPools {

  /**
   * One stateless no-op resetter is shared by every pool that needs no reset, so no per-pool
   * instance is allocated.
   */
  private static final g<Object> a = new g<Object>() {
    @Override
    public void a(Object instance) {
      // Do nothing.
    }
  };

  /**
   * Only reached for f types, and it pairs the factory with the shared no-op resetter. Objects
   * from these pools therefore come back as they were released, with only their released flag
   * changed.
   */
  private static <T extends f> Pools.Pool<T> a(Pools.Pool<T> pool, d<T> factory) {
    return a(pool, factory, a());
  }

  /**
   * This unchecked cast cannot fail at use, because the shared resetter ignores its argument
   * whatever T is.
   */
  private static <T> g<T> a() {
    return (g<T>) a;
  }

  /**
   * Every pool built here ends in this one constructor call, so the released-flag and reset
   * behaviour is the same for all of them.
   */
  private static <T> Pools.Pool<T> a(Pools.Pool<T> pool, d<T> factory, g<T> resetter) {
    return new e<>(pool, factory, resetter);
  }

  /**
   * Returns a pool backed by a {@link Pools.SynchronizedPool} of the given size whose objects are created by the
   * given factory.
   *
   * @param factory See {@link d}.
   * @param <T> The type of the pooled object.
   */
  public static <T extends f> Pools.Pool<T> a(int size, d<T> factory) {
    // Size caps how many released objects the backing pool keeps idle, not how many the factory
    // may create.
    Pools.Pool<T> pool = new Pools.SynchronizedPool<>(size);
    return a(pool, factory);
  }

  /**
   * Returns a pool of lists backed by a {@link Pools.SynchronizedPool} of the given size. Lists are cleared before
   * they return to the pool.
   *
   * @param size The number of objects the pool will hold.
   * @param <T> The type of the pooled list.
   */
  public static <T> Pools.Pool<List<T>> a(int size) {
    // The resetter clears each list on release, so a list taken from this pool is empty whether it
    // is new or reused.
    return a(
        new Pools.SynchronizedPool<List<T>>(size),
        new d<List<T>>() {
          @Override
          public List<T> a() {
            return new ArrayList<>();
          }
        },
        new g<List<T>>() {
          @Override
          public void a(List<T> instance) {
            instance.clear();
          }
        });
  }

  /**
   * Returns a pool of lists that holds at most 20 lists.
   *
   * @param <T> The type of the pooled list.
   */
  public static <T> Pools.Pool<List<T>> b() {
    // A fixed capacity of 20 lists; use a(size) for a different bound.
    return a(20);
  }

  /** Creates new instances of a pooled object when the pool is empty. */
  public interface d<T> {
    /**
     * Called by acquire only when the backing pool returns null. Its result is used directly,
     * including a getClass call when verbose logging is enabled.
     */
    T a();
  }

  /** Resets pooled objects before they return to the pool. */
  public interface g<T> {
    /**
     * Called on every release before the object goes to the backing pool, even when that pool is
     * full and will not keep it.
     */
    void a(T object);
  }

  /**
   * Implemented by pooled objects whose released state is tracked while they move in and out of
   * the pool.
   */
  public interface f {
    /**
     * Acquire and release each call this once and pass the new released flag to the returned
     * verifier's a method.
     */
    StateVerifier e();
  }

  /**
   * Field a creates objects, b resets them and c holds the idle ones; none of them changes after
   * construction.
   */
  private static final class e<T> implements Pools.Pool<T> {
    private final d<T> a;
    private final g<T> b;
    private final Pools.Pool<T> c;

    e(Pools.Pool<T> pool, d<T> factory, g<T> resetter) {
      this.c = pool;
      this.a = factory;
      this.b = resetter;
    }

    /**
     * A null from the backing pool falls back to the factory, so this never returns null unless
     * the factory does.
     */
    @Override
    public T acquire() {
      // The backing pool gives back a previously released object, or null when none is idle.
      T result = c.acquire();
      if (result == null) {
        result = a.a();
        // This check sits only on the factory path, so reused objects are never logged.
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      // Applies to both reused and newly created objects, so f objects always leave the pool
      // marked not released.
      if (result instanceof f) {
        ((f) result).e().a(false /*isReleased*/);
      }
      return result;
    }

    /**
     * Order matters: the object is marked released, then reset, and only then handed back. The
     * backing pool's result is returned unchanged.
     */
    @Override
    public boolean release(T instance) {
      if (instance instanceof f) {
        ((f) instance).e().a(true /*isReleased*/);
      }
      b.a(instance);
      // A false result means the backing pool was full. The object has still been marked released
      // and reset; it is just not kept.
      return c.release(instance);
    }
  }
}
