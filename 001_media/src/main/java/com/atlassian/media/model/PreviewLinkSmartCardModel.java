/*
 * Holds the data for a preview-link smart card as a mutable tree. The outer object owns a title
 * plus an optional background, preview, link, description, list of details and context, and each
 * nested class carries its own fields. Every field has a getter, a setter and a with-method; each
 * with-method changes the same instance and returns it, so a card can be filled in one chained
 * expression. Setters for required text and for the title pass the argument to
 * CodegenUtils.requireNonNull before assigning it. Setters for @Nullable fields assign whatever
 * they are given.
 */
package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;

import java.util.List;

import javax.annotation.Nullable;

/**
 * No constructor is declared, so every field, required or not, starts as null until a setter or
 * with-method assigns it.
 */
public class PreviewLinkSmartCardModel {
    private TitleModel title;
    @Nullable private BackgroundModel background;
    @Nullable private PreviewModel preview;
    @Nullable private LinkModel link;
    @Nullable private DescriptionModel description;
    /**
     * The setters keep the list reference they are given rather than a copy, so changes the caller
     * makes to that list later show through getDetails.
     */
    @Nullable private List<DetailModel> details;
    @Nullable private ContextModel context;
    
    /**
     * Title of the card: text is required, while a lozenge and a user may each be attached or left
     * null.
     */
    public static class TitleModel {
        private String text;
        @Nullable private PreviewLinkLozengeModel lozenge;
        @Nullable private PreviewLinkUserModel user;
        
        public String getText() {
            return text;
        }
        public void setText(String text) {
            // The null check runs before the field is touched, so the assignment only happens
            // after CodegenUtils.requireNonNull has seen the value.
            CodegenUtils.requireNonNull(text, "'text' must not be null!");
            this.text = text;
        }
        /**
         * Same check as setText; the only difference is that it returns this TitleModel, so calls
         * such as withText("Doc").withUser(u) can be chained.
         */
        public TitleModel withText(String text) {
            CodegenUtils.requireNonNull(text, "'text' must not be null!");
            this.text = text;
            return this;
        }
        @Nullable
        public PreviewLinkLozengeModel getLozenge() {
            return lozenge;
        }
        public void setLozenge(@Nullable PreviewLinkLozengeModel lozenge) {
            this.lozenge = lozenge;
        }
        public TitleModel withLozenge(@Nullable PreviewLinkLozengeModel lozenge) {
            this.lozenge = lozenge;
            return this;
        }
        @Nullable
        public PreviewLinkUserModel getUser() {
            return user;
        }
        public void setUser(@Nullable PreviewLinkUserModel user) {
            this.user = user;
        }
        public TitleModel withUser(@Nullable PreviewLinkUserModel user) {
            this.user = user;
            return this;
        }
    }
    
    /**
     * Wraps one optional URL. It has the same shape as PreviewModel and LinkModel but is a
     * separate type, so a background URL cannot be passed where a preview or link is expected.
     */
    public static class BackgroundModel {
        @Nullable private String url;
        
        @Nullable
        public String getUrl() {
            return url;
        }
        public void setUrl(@Nullable String url) {
            this.url = url;
        }
        public BackgroundModel withUrl(@Nullable String url) {
            this.url = url;
            return this;
        }
    }
    
    /**
     * Optional URL for the card's preview, kept apart from BackgroundModel and LinkModel by type
     * alone.
     */
    public static class PreviewModel {
        @Nullable private String url;
        
        @Nullable
        public String getUrl() {
            return url;
        }
        public void setUrl(@Nullable String url) {
            this.url = url;
        }
        public PreviewModel withUrl(@Nullable String url) {
            this.url = url;
            return this;
        }
    }
    
    /**
     * Optional URL for the card's link; like its two siblings, it does no checking or parsing of
     * the string.
     */
    public static class LinkModel {
        @Nullable private String url;
        
        @Nullable
        public String getUrl() {
            return url;
        }
        public void setUrl(@Nullable String url) {
            this.url = url;
        }
        public LinkModel withUrl(@Nullable String url) {
            this.url = url;
            return this;
        }
    }
    
    /**
     * Pairs an optional heading with required body text. Only text goes through the null check.
     */
    public static class DescriptionModel {
        @Nullable private String title;
        private String text;
        
        @Nullable
        public String getTitle() {
            return title;
        }
        public void setTitle(@Nullable String title) {
            this.title = title;
        }
        public DescriptionModel withTitle(@Nullable String title) {
            this.title = title;
            return this;
        }
        public String getText() {
            return text;
        }
        public void setText(String text) {
            CodegenUtils.requireNonNull(text, "'text' must not be null!");
            this.text = text;
        }
        /**
         * Runs the null check, then assigns and returns this same object for chaining.
         */
        public DescriptionModel withText(String text) {
            CodegenUtils.requireNonNull(text, "'text' must not be null!");
            this.text = text;
            return this;
        }
    }
    
    /**
     * Every field here is optional and none is checked, so a detail may hold any mix of title,
     * icon, badge, lozenge, users and text, or none of them.
     */
    public static class DetailModel {
        @Nullable private String title;
        @Nullable private PreviewLinkIconModel icon;
        @Nullable private PreviewLinkBadgeModel badge;
        @Nullable private PreviewLinkLozengeModel lozenge;
        /**
         * Stored by reference, as with the outer details list. Null and an empty list are both
         * accepted and kept as given.
         */
        @Nullable private List<PreviewLinkUserModel> users;
        @Nullable private String text;
        
        @Nullable
        public String getTitle() {
            return title;
        }
        public void setTitle(@Nullable String title) {
            this.title = title;
        }
        public DetailModel withTitle(@Nullable String title) {
            this.title = title;
            return this;
        }
        @Nullable
        public PreviewLinkIconModel getIcon() {
            return icon;
        }
        public void setIcon(@Nullable PreviewLinkIconModel icon) {
            this.icon = icon;
        }
        public DetailModel withIcon(@Nullable PreviewLinkIconModel icon) {
            this.icon = icon;
            return this;
        }
        @Nullable
        public PreviewLinkBadgeModel getBadge() {
            return badge;
        }
        public void setBadge(@Nullable PreviewLinkBadgeModel badge) {
            this.badge = badge;
        }
        public DetailModel withBadge(@Nullable PreviewLinkBadgeModel badge) {
            this.badge = badge;
            return this;
        }
        @Nullable
        public PreviewLinkLozengeModel getLozenge() {
            return lozenge;
        }
        public void setLozenge(@Nullable PreviewLinkLozengeModel lozenge) {
            this.lozenge = lozenge;
        }
        public DetailModel withLozenge(@Nullable PreviewLinkLozengeModel lozenge) {
            this.lozenge = lozenge;
            return this;
        }
        @Nullable
        public List<PreviewLinkUserModel> getUsers() {
            return users;
        }
        public void setUsers(@Nullable List<PreviewLinkUserModel> users) {
            this.users = users;
        }
        public DetailModel withUsers(@Nullable List<PreviewLinkUserModel> users) {
            this.users = users;
            return this;
        }
        @Nullable
        public String getText() {
            return text;
        }
        public void setText(@Nullable String text) {
            this.text = text;
        }
        public DetailModel withText(@Nullable String text) {
            this.text = text;
            return this;
        }
    }
    
    /**
     * Pairs an optional icon with required text. The text setters check for null, while the icon
     * setters assign as given.
     */
    public static class ContextModel {
        @Nullable private PreviewLinkIconModel icon;
        private String text;
        
        @Nullable
        public PreviewLinkIconModel getIcon() {
            return icon;
        }
        public void setIcon(@Nullable PreviewLinkIconModel icon) {
            this.icon = icon;
        }
        public ContextModel withIcon(@Nullable PreviewLinkIconModel icon) {
            this.icon = icon;
            return this;
        }
        public String getText() {
            return text;
        }
        public void setText(String text) {
            CodegenUtils.requireNonNull(text, "'text' must not be null!");
            this.text = text;
        }
        /**
         * Checks, assigns and returns this ContextModel so it can be chained inside
         * withContext(...) on the outer card.
         */
        public ContextModel withText(String text) {
            CodegenUtils.requireNonNull(text, "'text' must not be null!");
            this.text = text;
            return this;
        }
    }
    
    /**
     * Can return null on a new instance even though the field is required, since nothing runs the
     * check until a setter is called.
     */
    public TitleModel getTitle() {
        return title;
    }
    public void setTitle(TitleModel title) {
        CodegenUtils.requireNonNull(title, "'title' must not be null!");
        this.title = title;
    }
    /**
     * Returns the same outer object. For example, new PreviewLinkSmartCardModel().withTitle(new
     * TitleModel().withText("Doc")).withLink(new LinkModel().withUrl(u)) builds a card in one
     * expression, and each call returns the same card.
     */
    public PreviewLinkSmartCardModel withTitle(TitleModel title) {
        CodegenUtils.requireNonNull(title, "'title' must not be null!");
        this.title = title;
        return this;
    }
    @Nullable
    public BackgroundModel getBackground() {
        return background;
    }
    /**
     * Passing null clears any background set earlier; no check is made.
     */
    public void setBackground(@Nullable BackgroundModel background) {
        this.background = background;
    }
    public PreviewLinkSmartCardModel withBackground(@Nullable BackgroundModel background) {
        this.background = background;
        return this;
    }
    @Nullable
    public PreviewModel getPreview() {
        return preview;
    }
    public void setPreview(@Nullable PreviewModel preview) {
        this.preview = preview;
    }
    public PreviewLinkSmartCardModel withPreview(@Nullable PreviewModel preview) {
        this.preview = preview;
        return this;
    }
    @Nullable
    public LinkModel getLink() {
        return link;
    }
    public void setLink(@Nullable LinkModel link) {
        this.link = link;
    }
    public PreviewLinkSmartCardModel withLink(@Nullable LinkModel link) {
        this.link = link;
        return this;
    }
    @Nullable
    public DescriptionModel getDescription() {
        return description;
    }
    public void setDescription(@Nullable DescriptionModel description) {
        this.description = description;
    }
    public PreviewLinkSmartCardModel withDescription(@Nullable DescriptionModel description) {
        this.description = description;
        return this;
    }
    @Nullable
    public List<DetailModel> getDetails() {
        return details;
    }
    /**
     * Accepts null or an empty list alike, and nothing here tells them apart.
     */
    public void setDetails(@Nullable List<DetailModel> details) {
        this.details = details;
    }
    public PreviewLinkSmartCardModel withDetails(@Nullable List<DetailModel> details) {
        this.details = details;
        return this;
    }
    @Nullable
    public ContextModel getContext() {
        return context;
    }
    public void setContext(@Nullable ContextModel context) {
        this.context = context;
    }
    /**
     * Last with-method of the card; like the others, it mutates this instance rather than
     * producing a new one.
     */
    public PreviewLinkSmartCardModel withContext(@Nullable ContextModel context) {
        this.context = context;
        return this;
    }
}
