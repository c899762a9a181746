/*
 * Checks under Robolectric that each int constant in R's nested classes matches the id the app
 * resolves from that constant's name and class name. It also checks that more than 150 constants
 * resolved.
 */
package com.mivavel.cubiculum.black;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /** Every resource that the apk holds has the value that the committed R.java gives it. */
    @Test
    public void everyResourceOfTheApkStandsAtItsRValue() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int found = 0;
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // Skips arrays and any other field that is not a plain int, since they hold no
                // single id to compare.
                if (field.getType() != int.class) {
                    continue;
                }
                // getIdentifier gives 0 when the package has no resource of that name and type, so
                // such constants are passed over instead of failing.
                int id = res.getIdentifier(field.getName(), type.getSimpleName(),
                        "com.mivavel.cubiculum.black");
                if (id != 0) {
                    assertEquals(type.getSimpleName() + "." + field.getName(), field.getInt(null), id);
                    found++;
                }
            }
        }
        // Stops the test from passing trivially, for example when every lookup gave 0.
        assertTrue("resources found: " + found, found > 150);
    }
}
