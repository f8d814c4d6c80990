/*
 * Checks that ConnectionDetail's builder refuses bad values when build runs, naming the field, and
 * that it trims a proxy URL.
 */
package com.atlassian.media.client;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class ConnectionDetailTest
{
    /**
     * The AssertionError thrown by fail is not an IllegalArgumentException, so a build that
     * succeeds fails the test instead of being caught.
     */
    private static void assertBuildFailsNaming(final ConnectionDetail.Builder builder, final String field)
    {
        try
        {
            builder.build();
            fail("expected a failure naming " + field);
        }
        catch (IllegalArgumentException e)
        {
            assertTrue(e.getMessage(), e.getMessage().contains(field));
        }
    }

    @Test
    public void badValuesFailAtBuildNamingTheField()
    {
        // The setters run outside the try, so these cases also show that the setters accept -2 and
        // 0 and only build refuses them.
        assertBuildFailsNaming(ConnectionDetail.Builder.defaultBuilder().connectTimeout(-2), "connectTimeout");
        assertBuildFailsNaming(ConnectionDetail.Builder.defaultBuilder().maxConnections(0), "maxConnections");
    }

    @Test
    public void proxyUrlLosesItsTrailingSlashes()
    {
        // All three trailing slashes go, not just one.
        final ConnectionDetail detail = ConnectionDetail.Builder.defaultBuilder().proxyUrl("http://proxy.local:3128///").build();
        assertEquals("http://proxy.local:3128", detail.getProxyUrl());
    }
}
