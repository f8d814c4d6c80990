/*
 * Checks the urn and the single-operation list that UrnHelper returns for create, read and update
 * on files, chunks and uploads.
 */
package com.atlassian.media.client.util;

import com.atlassian.fugue.Pair;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class UrnHelperTest
{
    /**
     * A pair passes only if its right side holds exactly the one operation, so an extra action
     * fails the check.
     */
    private static void assertUrn(final String urn, final String operation, final Pair<String, List<String>> pair)
    {
        assertEquals(urn, pair.left());
        assertEquals(Collections.singletonList(operation), pair.right());
    }

    @Test
    public void urnsNameTheResourceWithTheIdOrTheAnyChunkStar()
    {
        assertUrn("urn:filestore:file", "create", UrnHelper.toCreateFile());
        assertUrn("urn:filestore:file:abc", "read", UrnHelper.toReadFile("abc"));
        assertUrn("urn:filestore:chunk:*", "read", UrnHelper.toReadAnyChunk());
        assertUrn("urn:filestore:upload:u1", "update", UrnHelper.toUpdateAnUpload("u1"));
    }
}
