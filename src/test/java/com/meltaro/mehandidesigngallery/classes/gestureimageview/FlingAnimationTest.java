/*
 * Plain JUnit tests of FlingAnimation.update with a factor of 0.5. A listener records each call as
 * a string. Each update moves by velocity times elapsed seconds and then scales the velocity by
 * the factor. The fling ends once both axes have decayed to the threshold.
 */
package com.meltaro.mehandidesigngallery.classes.gestureimageview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class FlingAnimationTest {

    private final List<String> calls = new ArrayList<String>();

    private FlingAnimation fling(float velocityX, float velocityY) {
        FlingAnimation fling = new FlingAnimation();
        fling.setVelocityX(velocityX);
        fling.setVelocityY(velocityY);
        fling.setFactor(0.5f);
        fling.setListener(new FlingAnimationListener() {
            public void onMove(float moveX, float moveY) {
                calls.add(moveX + "," + moveY);
            }

            public void onComplete() {
                calls.add("complete");
            }
        });
        return fling;
    }

    @Test
    public void movesByVelocityTimesSecondsDecaysAndCompletesOnceBothAxesAreAtThreshold() {
        FlingAnimation fling = fling(1000, -400);
        int updates = 1;
        // The view is null and 100 is the elapsed time in ms, so the first move is 1000 × 0.1 =
        // 100.
        while (fling.update(null, 100)) {
            updates++;
        }
        // 1000 halves to 7.8 after 7 updates; -400 is at or below 10 after 6.
        assertEquals(7, updates);
        assertEquals("100.0,-40.0", calls.get(0));
        assertEquals("50.0,-20.0", calls.get(1));
        assertEquals("complete", calls.get(calls.size() - 1));
        // Seven moves plus one completion: the last update still moves before it reports the end.
        assertEquals(8, calls.size());
    }

    @Test
    public void oneAxisFlingKeepsGoing() {
        FlingAnimation fling = fling(0, 1000);
        // An x velocity of 0 is already finished, but y at 1000 keeps the fling going. One full
        // second moves the whole 1000.
        assertTrue(fling.update(null, 1000));
        assertEquals("0.0,1000.0", calls.get(0));
        assertEquals(1, calls.size());
        // 20 × 0.5 = 10 reaches the threshold after one update, so that update returns false.
        assertFalse(fling(0, 20).update(null, 1000));
    }
}
