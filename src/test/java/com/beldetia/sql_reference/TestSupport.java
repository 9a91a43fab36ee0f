/*
 * Shared helpers for Robolectric tests whose work crosses threads or lives in static singletons.
 * await polls a condition while pumping the main looper, and resetDatabases drops the database
 * singletons by reflection so the next access opens fresh ones.
 */
package com.beldetia.sql_reference;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.room.RoomDatabase;

import com.beldetia.sql_reference.data.db.content.ContentDatabase;
import com.beldetia.sql_reference.data.db.history.HistoryDatabase;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

public final class TestSupport {
    /**
     * Runs the main looper until the condition holds: Room's queries run on their own threads.
     */
    public static void await(BooleanSupplier condition) {
        // Ten seconds from now; the condition is always checked at least once, even when the
        // deadline has passed.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first delivers callbacks posted to the main thread, so the condition sees
            // their results.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // A short sleep lets background threads progress between idles instead of
                // spinning.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Each test has a data folder of its own, so the databases' singletons are made anew.
     */
    public static void resetDatabases() throws ReflectiveOperationException {
        for (Class<?> type : new Class<?>[]{ContentDatabase.class, HistoryDatabase.class}) {
            // Both classes must keep their singleton in a static field named instance; without it
            // getDeclaredField throws NoSuchFieldException.
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            RoomDatabase database = (RoomDatabase) instance.get(null);
            if (database != null) {
                // Closing before dropping the reference releases the old database's connections.
                database.close();
            }
            // A null receiver sets the static field, so the next getInstance builds a new
            // database.
            instance.set(null, null);
        }
    }
}
