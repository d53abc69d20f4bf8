/*
 * Exercises FactoryPools through its public builders: a capacity-1 pool of f objects with a
 * counting factory, and two list pools. It checks when the factory runs, and when released objects
 * are reused. It also checks the released flag on each move and the false that release returns
 * when the backing pool is full. Finally, it checks that lists always come back cleared.
 */
package com.bumptech.glide.t.l;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoolsTest {

    /**
     * Starts as true so that the first acquire's change to false is visible; the verifier writes
     * straight into this field.
     */
    static final class Pooled implements FactoryPools.f {
        boolean released = true;
        final StateVerifier verifier = new StateVerifier() {
            @Override
            public void a(boolean isReleased) {
                released = isReleased;
            }
        };

        @Override
        public StateVerifier e() {
            return verifier;
        }
    }

    @Test
    public void factoryPoolReusesObjectsAndTracksTheirReleasedState() {
        List<Pooled> made = new ArrayList<>();
        // Capacity 1 means the pool keeps at most one idle object, and made records every factory
        // call.
        Pools.Pool<Pooled> pool = FactoryPools.a(1, () -> {
            Pooled pooled = new Pooled();
            made.add(pooled);
            return pooled;
        });

        Pooled first = pool.acquire();
        assertEquals(1, made.size());
        assertFalse(first.released);
        assertTrue(pool.release(first));
        assertTrue(first.released);

        // The released first object is handed back instead of a new one, and its flag flips back
        // to false.
        assertSame(first, pool.acquire());
        assertFalse(first.released);
        // The pool is empty again, so the factory makes a second object.
        Pooled second = pool.acquire();
        assertEquals(2, made.size());
        assertTrue(pool.release(first));
        // With first already idle the single slot is full, so release returns false, yet second is
        // still marked released.
        assertFalse(pool.release(second));
        assertTrue(second.released);
    }

    @Test
    public void listPoolsClearListsAndHoldTwentyByDefault() {
        Pools.Pool<List<String>> pool = FactoryPools.b();
        List<List<String>> lists = new ArrayList<>();
        // All 21 lists are taken from an empty pool, so every one comes from the factory.
        for (int i = 0; i < 21; i++) {
            List<String> list = pool.acquire();
            list.add("item " + i);
            lists.add(list);
        }
        for (int i = 0; i < 20; i++) {
            assertTrue(pool.release(lists.get(i)));
        }
        // The twenty-first release finds all 20 slots full and returns false, but the resetter has
        // already cleared that list.
        assertFalse(pool.release(lists.get(20)));
        assertTrue(lists.get(20).isEmpty());

        List<String> reused = pool.acquire();
        assertTrue(lists.contains(reused));
        assertTrue(reused.isEmpty());

        Pools.Pool<List<String>> small = FactoryPools.a(1);
        List<String> one = small.acquire();
        small.release(one);
        // The one idle list is reused once; the next acquire finds the pool empty and gets a new
        // list.
        assertSame(one, small.acquire());
        assertNotSame(one, small.acquire());
    }
}
