/*
 * Pairs an insert or remove action with the collection item it applies to, both required to be
 * non-null. Action's toString returns the lowercase wire word, so String.valueOf yields insert or
 * remove rather than the constant name.
 */
package com.atlassian.media.client.api.entity;

import java.util.Objects;

/**
 * An item to insert into a collection or remove from it.
 */
public final class CollectionItemAction
{
    /**
     * toString gives the wire form.
     */
    public enum Action
    {
        INSERT("insert"),
        REMOVE("remove");

        private final String value;

        Action(final String value)
        {
            this.value = value;
        }

        @Override
        public String toString()
        {
            return value;
        }
    }

    private final Action action;
    private final CollectionItem item;

    public CollectionItemAction(final Action action, final CollectionItem item)
    {
        this.action = Objects.requireNonNull(action);
        this.item = Objects.requireNonNull(item);
    }

    public Action getAction()
    {
        return action;
    }

    public CollectionItem getItem()
    {
        return item;
    }
}
