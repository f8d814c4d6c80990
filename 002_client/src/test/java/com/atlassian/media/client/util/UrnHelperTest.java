package com.atlassian.media.client.util;

import com.atlassian.fugue.Pair;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class UrnHelperTest
{
    private static void assertUrn(final String urn, final String operation, final Pair<String, List<String>> pair)
    {
        assertEquals(urn, pair.left());
        assertEquals(Collections.singletonList(operation), pair.right());
    }

    @Test
    public void collectionFileAndClientUrns()
    {
        assertUrn("urn:filestore:collection:album", "read", UrnHelper.toReadCollection("album"));
        assertUrn("urn:filestore:collection:album", "create", UrnHelper.toCreateCollection("album"));
        assertUrn("urn:filestore:collection:album", "update", UrnHelper.toUpdateCollection("album"));
        assertUrn("urn:filestore:file:f1", "update", UrnHelper.toUpdateFile("f1"));
        assertUrn("urn:filestore:client:c1", "delete", UrnHelper.toDeleteContent("c1"));
    }
}
