/*
 * Drives collection calls against the stub server through the client and identity from the base
 * class. One test creates a collection and stores a file straight into it. It adds two more files
 * with one batch of INSERT actions, pages through the items two at a time by following the next
 * inclusive start key, and removes one item. The ids helper reduces pages to a set of file ids, so
 * item order is never asserted. The other test checks that limits just outside 1 to 100 are thrown
 * back by the client itself.
 */
package com.atlassian.media.client.impl;

import com.atlassian.fugue.Option;
import com.atlassian.media.client.api.CreateFileOptions;
import com.atlassian.media.client.api.entity.CollectionItem;
import com.atlassian.media.client.api.entity.CollectionItemAction;
import com.atlassian.media.client.api.entity.CollectionItemFile;
import com.atlassian.media.client.api.entity.CollectionItemFileWithDetails;
import com.atlassian.media.client.api.entity.CollectionItems;
import com.atlassian.media.client.api.entity.CollectionModifications;
import com.atlassian.media.client.api.entity.Entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Collections, their items and paging through them.
 */
public class CollectionsTest extends StubServerTestBase {

    /**
     * Each item is cast to CollectionItemFile, so a page holding another kind of item throws
     * ClassCastException; repeated ids collapse in the set.
     */
    private static Set<String> ids(final List<CollectionItem> items) {
        final Set<String> ids = new HashSet<>();
        for (final CollectionItem item : items) {
            ids.add(((CollectionItemFile) item).getId());
        }
        return ids;
    }

    @Test
    public void itemsAreInsertedPagedAndRemoved() {
        // The name holds a slash, a space and a '#', and every call below must carry it intact for
        // the lookups to match.
        final String name = "album/2024 #1";
        right(client.createCollection(identity, name));
        // File a joins the collection through the collection option when stored; b and c are
        // stored without one and inserted afterwards.
        final Entity a = storeFile("a", CreateFileOptions.builder().collection(name).build());
        assertEquals(a.getId(), right(client.getFileFromCollection(identity, a.getId(), name)).getId());
        final Entity b = storeFile("b", CreateFileOptions.builder().build());
        final Entity c = storeFile("c", CreateFileOptions.builder().build());
        // Each action pairs a file id with a second string; the later REMOVE repeats b's id with
        // the same "k1".
        right(client.updateCollectionItems(identity, name, new CollectionModifications(Arrays.asList(
                new CollectionItemAction(CollectionItemAction.Action.INSERT, new CollectionItemFile(b.getId(), "k1")),
                new CollectionItemAction(CollectionItemAction.Action.INSERT, new CollectionItemFile(c.getId(), "k2"))))));

        // Three items with limit 2: this page gets 2 plus a start key, and the next page gets the
        // last 1 and no key.
        final CollectionItems firstPage = right(client.getCollectionItems(identity, name, 2, Option.none()));
        assertEquals(2, firstPage.getContents().size());
        assertTrue(firstPage.getNextInclusiveStartKey().isDefined());
        // Items come back with their details, so the first one can be cast and its name must be
        // present.
        final CollectionItemFileWithDetails item = (CollectionItemFileWithDetails) firstPage.getContents().get(0);
        assertTrue(item.getDetails().getName().isDefined());

        final CollectionItems secondPage = right(client.getCollectionItems(identity, name, 2, firstPage.getNextInclusiveStartKey()));
        final List<CollectionItem> all = new ArrayList<>(firstPage.getContents());
        all.addAll(secondPage.getContents());
        assertEquals(new HashSet<>(Arrays.asList(a.getId(), b.getId(), c.getId())), ids(all));
        assertFalse(secondPage.getNextInclusiveStartKey().isDefined());

        right(client.updateCollectionItems(identity, name, new CollectionModifications(Collections.singletonList(
                new CollectionItemAction(CollectionItemAction.Action.REMOVE, new CollectionItemFile(b.getId(), "k1"))))));
        // Limit 100 is the largest accepted, so one call returns every remaining item.
        assertEquals(new HashSet<>(Arrays.asList(a.getId(), c.getId())),
                ids(right(client.getCollectionItems(identity, name, 100, Option.none())).getContents()));
    }

    @Test
    public void limitOutsideOneToHundredIsRefusedBeforeSending() {
        // 0 and 101 are the nearest values on either side of the accepted range 1 to 100.
        for (final int limit : new int[] {0, 101}) {
            try {
                client.getCollectionItems(identity, "any", limit, Option.none());
                // AssertionError is not an IllegalArgumentException, so it escapes the catch and
                // fails the test if the call returns.
                throw new AssertionError("limit " + limit + " was accepted");
            } catch (IllegalArgumentException expected) {
                // refused
            }
        }
    }
}
