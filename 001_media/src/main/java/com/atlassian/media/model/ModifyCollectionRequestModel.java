/*
 * Describes a request that changes a collection as a list of actions, each pairing an action
 * string with a CollectionItemModel. The list and both action fields go through
 * CodegenUtils.requireNonNull on every write, yet all read null on a new instance until set, and
 * with-methods return the same object for chaining.
 */
package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;

import java.util.List;

public class ModifyCollectionRequestModel {

    /**
     * The caller's list is stored by reference, so adding to it later changes this request; the
     * check covers only the list, not its elements.
     */
    private List<ActionModel> actions;

    public List<ActionModel> getActions() {
        return actions;
    }

    public void setActions(List<ActionModel> actions) {
        CodegenUtils.requireNonNull(actions, "'actions' must not be null!");
        this.actions = actions;
    }

    public ModifyCollectionRequestModel withActions(@SuppressWarnings("hiding") List<ActionModel> actions) {
        CodegenUtils.requireNonNull(actions, "'actions' must not be null!");
        this.actions = actions;
        return this;
    }

    /**
     * One entry of the actions list; the action string is not compared here with any fixed set of
     * values.
     */
    public static class ActionModel {

        private String action;

        private CollectionItemModel item;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            CodegenUtils.requireNonNull(action, "'action' must not be null!");
            this.action = action;
        }

        public ActionModel withAction(@SuppressWarnings("hiding") String action) {
            CodegenUtils.requireNonNull(action, "'action' must not be null!");
            this.action = action;
            return this;
        }

        public CollectionItemModel getItem() {
            return item;
        }

        public void setItem(CollectionItemModel item) {
            CodegenUtils.requireNonNull(item, "'item' must not be null!");
            this.item = item;
        }

        public ActionModel withItem(@SuppressWarnings("hiding") CollectionItemModel item) {
            CodegenUtils.requireNonNull(item, "'item' must not be null!");
            this.item = item;
            return this;
        }

    }

}
