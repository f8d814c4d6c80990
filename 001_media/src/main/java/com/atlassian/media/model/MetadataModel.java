/*
 * Holds link-preview metadata as a mutable bean, with a getter, a void setter and a chaining
 * with-method for each field, plus two nested holders for author and resources. Three fields
 * (type, url, title) pass through CodegenUtils.requireNonNull in both their setter and their
 * with-method, while the other five accept null without a check. There is no constructor, so every
 * field, checked or not, reads null on a fresh instance until it is assigned. The with-methods
 * change this same object and return it, so new
 * MetadataModel().withType(t).withUrl(u).withTitle(x) builds one instance, not copies.
 */
package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;

import javax.annotation.Nullable;

public class MetadataModel {

    /**
     * Checked field: both writers run the non-null check first, but a new instance still returns
     * null here until setType or withType is called.
     */
    private String type;

    /**
     * Checked the same way as type through setUrl and withUrl, and null before the first
     * assignment.
     */
    private String url;

    /**
     * Checked the same way as type, and null before the first assignment.
     */
    private String title;

    /**
     * Optional: the setter and with-method store null without any check, so null here means unset
     * or cleared.
     */
    private @Nullable String description;

    private @Nullable String site;

    /**
     * Boxed Long, so null can mark an absent value, apart from 0; this class fixes no unit for it.
     */
    private @Nullable Long date;

    /**
     * Nested author record stored by reference, so later changes to the same AuthorModel show
     * through getAuthor.
     */
    private @Nullable AuthorModel author;

    /**
     * Groups the preview's media resources and is stored by reference like author.
     */
    private @Nullable ResourcesModel resources;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        // The check comes before the assignment, so the field is written only after the check
        // returns.
        CodegenUtils.requireNonNull(type, "'type' must not be null!");
        this.type = type;
    }

    /**
     * Same check and assignment as setType, then returns this for chaining; the annotation only
     * quiets the warning about the parameter sharing the field's name.
     */
    public MetadataModel withType(@SuppressWarnings("hiding") String type) {
        CodegenUtils.requireNonNull(type, "'type' must not be null!");
        this.type = type;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        CodegenUtils.requireNonNull(url, "'url' must not be null!");
        this.url = url;
    }

    public MetadataModel withUrl(@SuppressWarnings("hiding") String url) {
        CodegenUtils.requireNonNull(url, "'url' must not be null!");
        this.url = url;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        CodegenUtils.requireNonNull(title, "'title' must not be null!");
        this.title = title;
    }

    public MetadataModel withTitle(@SuppressWarnings("hiding") String title) {
        CodegenUtils.requireNonNull(title, "'title' must not be null!");
        this.title = title;
        return this;
    }

    public @Nullable String getDescription() {
        return description;
    }

    public void setDescription(@Nullable String description) {
        this.description = description;
    }

    public MetadataModel withDescription(@SuppressWarnings("hiding") @Nullable String description) {
        this.description = description;
        return this;
    }

    public @Nullable String getSite() {
        return site;
    }

    public void setSite(@Nullable String site) {
        this.site = site;
    }

    public MetadataModel withSite(@SuppressWarnings("hiding") @Nullable String site) {
        this.site = site;
        return this;
    }

    public @Nullable Long getDate() {
        return date;
    }

    public void setDate(@Nullable Long date) {
        this.date = date;
    }

    public MetadataModel withDate(@SuppressWarnings("hiding") @Nullable Long date) {
        this.date = date;
        return this;
    }

    public @Nullable AuthorModel getAuthor() {
        return author;
    }

    public void setAuthor(@Nullable AuthorModel author) {
        this.author = author;
    }

    public MetadataModel withAuthor(@SuppressWarnings("hiding") @Nullable AuthorModel author) {
        this.author = author;
        return this;
    }

    public @Nullable ResourcesModel getResources() {
        return resources;
    }

    public void setResources(@Nullable ResourcesModel resources) {
        this.resources = resources;
    }

    public MetadataModel withResources(@SuppressWarnings("hiding") @Nullable ResourcesModel resources) {
        this.resources = resources;
        return this;
    }

    /**
     * Bundles six optional PreviewLinkResourceModel slots and one PreviewLinkSmartCardModel slot;
     * none is checked, all start null, and each with-method returns this ResourcesModel so slots
     * can be chained.
     */
    public static class ResourcesModel {

        private @Nullable PreviewLinkResourceModel icon;

        private @Nullable PreviewLinkResourceModel thumbnail;

        private @Nullable PreviewLinkResourceModel image;

        private @Nullable PreviewLinkResourceModel file;

        private @Nullable PreviewLinkResourceModel player;

        private @Nullable PreviewLinkResourceModel app;

        /**
         * Unlike the other six slots, this one is typed PreviewLinkSmartCardModel, so it cannot
         * hold a PreviewLinkResourceModel.
         */
        private @Nullable PreviewLinkSmartCardModel smartCard;

        public @Nullable PreviewLinkResourceModel getIcon() {
            return icon;
        }

        public void setIcon(@Nullable PreviewLinkResourceModel icon) {
            this.icon = icon;
        }

        public ResourcesModel withIcon(@SuppressWarnings("hiding") @Nullable PreviewLinkResourceModel icon) {
            this.icon = icon;
            return this;
        }

        public @Nullable PreviewLinkResourceModel getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(@Nullable PreviewLinkResourceModel thumbnail) {
            this.thumbnail = thumbnail;
        }

        public ResourcesModel withThumbnail(@SuppressWarnings("hiding") @Nullable PreviewLinkResourceModel thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }

        public @Nullable PreviewLinkResourceModel getImage() {
            return image;
        }

        public void setImage(@Nullable PreviewLinkResourceModel image) {
            this.image = image;
        }

        public ResourcesModel withImage(@SuppressWarnings("hiding") @Nullable PreviewLinkResourceModel image) {
            this.image = image;
            return this;
        }

        public @Nullable PreviewLinkResourceModel getFile() {
            return file;
        }

        public void setFile(@Nullable PreviewLinkResourceModel file) {
            this.file = file;
        }

        public ResourcesModel withFile(@SuppressWarnings("hiding") @Nullable PreviewLinkResourceModel file) {
            this.file = file;
            return this;
        }

        public @Nullable PreviewLinkResourceModel getPlayer() {
            return player;
        }

        public void setPlayer(@Nullable PreviewLinkResourceModel player) {
            this.player = player;
        }

        public ResourcesModel withPlayer(@SuppressWarnings("hiding") @Nullable PreviewLinkResourceModel player) {
            this.player = player;
            return this;
        }

        public @Nullable PreviewLinkResourceModel getApp() {
            return app;
        }

        public void setApp(@Nullable PreviewLinkResourceModel app) {
            this.app = app;
        }

        public ResourcesModel withApp(@SuppressWarnings("hiding") @Nullable PreviewLinkResourceModel app) {
            this.app = app;
            return this;
        }

        public @Nullable PreviewLinkSmartCardModel getSmartCard() {
            return smartCard;
        }

        public void setSmartCard(@Nullable PreviewLinkSmartCardModel smartCard) {
            this.smartCard = smartCard;
        }

        /**
         * Returns this ResourcesModel, not the outer MetadataModel, so a chain built on resources
         * must be handed back through withResources or setResources.
         */
        public ResourcesModel withSmartCard(@SuppressWarnings("hiding") @Nullable PreviewLinkSmartCardModel smartCard) {
            this.smartCard = smartCard;
            return this;
        }

    }

    /**
     * Optional author name and url, both unchecked and null until set; this url is separate from
     * the outer checked url.
     */
    public static class AuthorModel {

        private @Nullable String name;

        private @Nullable String url;

        public @Nullable String getName() {
            return name;
        }

        public void setName(@Nullable String name) {
            this.name = name;
        }

        public AuthorModel withName(@SuppressWarnings("hiding") @Nullable String name) {
            this.name = name;
            return this;
        }

        public @Nullable String getUrl() {
            return url;
        }

        public void setUrl(@Nullable String url) {
            this.url = url;
        }

        /**
         * Returns this AuthorModel for chaining and accepts null, unlike MetadataModel.withUrl.
         */
        public AuthorModel withUrl(@SuppressWarnings("hiding") @Nullable String url) {
            this.url = url;
            return this;
        }

    }

}
