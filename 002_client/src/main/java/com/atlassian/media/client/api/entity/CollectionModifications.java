/*
 * Wraps a required non-null list of item actions in an unmodifiable view. An empty list is
 * accepted, and the view still shows later changes to the caller's list.
 */
package com.atlassian.media.client.api.entity;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Changes to a collection's items, applied in order.
 */
public final class CollectionModifications
{
    private final List<CollectionItemAction> actions;

    public CollectionModifications(final List<CollectionItemAction> actions)
    {
        this.actions = Collections.unmodifiableList(Objects.requireNonNull(actions));
    }

    public List<CollectionItemAction> getActions()
    {
        return actions;
    }
}
