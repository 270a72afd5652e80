/*
 * Unit tests for several small helpers, run under Robolectric so that the Android ad-selection and
 * Uri classes work. The helpers are a runnable that renames its thread while it runs, a char
 * progression iterator, a closed range's default methods, a caller locator's stack element, and
 * the ad-selection builders and requests. Each test builds its subject directly and compares the
 * results with fixed values. No state is shared between tests.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.adservices.adselection.AdSelectionConfig;
import android.adservices.adselection.ReportImpressionRequest;
import android.adservices.common.AdSelectionSignals;
import android.adservices.common.AdTechIdentifier;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.adselection.AdConfigBuilders;
import app.adselection.AdImpressionRequests;
import app.debug.CallerLocator;
import app.http.NamedRunnable;
import app.ranges.CharProgressionIterator;
import app.ranges.ClosedRange;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void namedRunnableRunsUnderItsNameAndGivesTheOldOneBack() {
        // The name is read first so that both the normal run and the throwing run can be checked
        // against it afterwards.
        String oldName = Thread.currentThread().getName();
        List<String> names = new ArrayList<>();
        // The format and its arguments give the thread name "sync scores #7", the same result
        // String.format gives; the name is recorded from inside execute, where only the renamed
        // thread should be seen.
        new NamedRunnable("sync %s #%d", "scores", 7) {
            @Override
            protected void execute() {
                names.add(Thread.currentThread().getName());
            }
        }.run();
        assertEquals(List.of("sync scores #7"), names);
        assertEquals(oldName, Thread.currentThread().getName());

        NamedRunnable failing = new NamedRunnable("failing") {
            @Override
            protected void execute() {
                throw new IllegalStateException();
            }
        };
        // A throw from execute must still leave the old thread name in place, so the name cannot
        // be restored only when execute returns normally.
        assertThrows(IllegalStateException.class, failing::run);
        assertEquals(oldName, Thread.currentThread().getName());
    }

    /**
     * Drains the iterator into a string, then checks that one more nextChar past the end throws
     * NoSuchElementException instead of returning a char.
     */
    private static String chars(CharProgressionIterator iterator) {
        StringBuilder chars = new StringBuilder();
        while (iterator.hasNext()) {
            chars.append(iterator.nextChar());
        }
        assertThrows(NoSuchElementException.class, iterator::nextChar);
        return chars.toString();
    }

    @Test
    public void charProgressionStepsBothWaysToItsLastElement() {
        // From a with step 2 gives a, c, e, g, and from g with step -3 gives g, d, a; a step whose
        // sign points away from the last element gives nothing.
        assertEquals("aceg", chars(new CharProgressionIterator('a', 'g', 2)));
        assertEquals("gda", chars(new CharProgressionIterator('g', 'a', -3)));
        assertEquals("", chars(new CharProgressionIterator('c', 'a', 1)));
        assertEquals("", chars(new CharProgressionIterator('a', 'c', -1)));
    }

    /**
     * Only the two ends are supplied, so the contains and isEmpty under test come from ClosedRange
     * itself.
     */
    private static ClosedRange<Integer> range(int start, int endInclusive) {
        return new ClosedRange<Integer>() {
            @Override
            public Integer getStart() {
                return start;
            }

            @Override
            public Integer getEndInclusive() {
                return endInclusive;
            }
        };
    }

    @Test
    public void closedRangeHoldsBothEndsAndIsEmptyWhenReversed() {
        ClosedRange<Integer> range = range(2, 5);
        // Both ends count as inside: 2 to 5 holds 2 and 5 but not 1 or 6, while 5 to 2 is empty
        // and holds nothing, not even 3.
        assertTrue(range.contains(2) && range.contains(5));
        assertFalse(range.contains(1) || range.contains(6));
        assertFalse(range.isEmpty());
        assertTrue(range(5, 2).isEmpty());
        assertFalse(range(5, 2).contains(3));
    }

    @Test
    public void callerLocatorMarksItsOwnFrameAsACoroutine() {
        // The element must carry the marker class and method names checked below, together with
        // this file name and a positive line number.
        StackTraceElement element = new CallerLocator().getCallerElement();
        assertEquals("_COROUTINE.CoroutineMarker", element.getClassName());
        assertEquals("_", element.getMethodName());
        assertEquals("CallerLocator.java", element.getFileName());
        assertTrue(element.getLineNumber() > 0);
    }

    @Test
    public void adRequestsGiveFreshBuildersAndHoldTheirIdAndConfig() {
        // Two calls must give two different builder objects, so a builder set up by one caller
        // never reaches another.
        assertNotSame(AdConfigBuilders.newBuilder(), AdConfigBuilders.newBuilder());
        AdSelectionConfig config = AdConfigBuilders.newBuilder()
                .setSeller(AdTechIdentifier.fromString("seller.example"))
                .setDecisionLogicUri(Uri.parse("https://seller.example/decide"))
                .setCustomAudienceBuyers(List.of())
                .setAdSelectionSignals(AdSelectionSignals.EMPTY)
                .setSellerSignals(AdSelectionSignals.EMPTY)
                .setPerBuyerSignals(Map.of())
                .setTrustedScoringSignalsUri(Uri.parse("https://seller.example/signals"))
                .build();
        // The request must keep the id as given and the very config instance passed in, which
        // assertSame checks.
        ReportImpressionRequest request = AdImpressionRequests.createReportImpressionRequest(42L, config);
        assertEquals(42L, request.getAdSelectionId());
        assertSame(config, request.getAdSelectionConfig());
    }
}
