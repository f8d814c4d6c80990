/*
 * Models a response whose data envelope holds a nextInclusiveStartKey string and a list of
 * ContentModel entries. Each ContentModel requires a type, a UUID id, an occurrenceKey and a
 * details map, and it may carry an insertedAt value, a sourceCollection and an AuthorModel whose
 * four fields are all optional. Every class is a mutable bean: setX and withX store to the same
 * field, and withX returns the same instance. Required fields go through
 * CodegenUtils.requireNonNull in both forms, while @Nullable ones are stored as given. Since no
 * constructor runs any checks, the getters for required fields still return null on an object that
 * was never populated.
 */
package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

public class GetCollectionItemsResponseModel {
  /**
   * Null on a new instance until setData or withData runs.
   */
  private DataModel data;

  public DataModel getData() {
    return data;
  }

  public void setData(DataModel data) {
    CodegenUtils.requireNonNull(data, "'data' must not be null!");
    this.data = data;
  }

  public GetCollectionItemsResponseModel withData(DataModel data) {
    CodegenUtils.requireNonNull(data, "'data' must not be null!");
    this.data = data;
    return this;
  }

  public static class DataModel {
    /**
     * Its setters require a value, but the code checks only for null, not for content or length.
     */
    private String nextInclusiveStartKey;
    /**
     * Kept by reference without copying. An empty list is accepted and elements are not checked
     * for null, so each ContentModel's required fields are enforced only if that entry was built
     * through its setters.
     */
    private List<ContentModel> contents;

    public String getNextInclusiveStartKey() {
      return nextInclusiveStartKey;
    }

    public void setNextInclusiveStartKey(String nextInclusiveStartKey) {
      CodegenUtils.requireNonNull(nextInclusiveStartKey,
          "'nextInclusiveStartKey' must not be null!");
      this.nextInclusiveStartKey = nextInclusiveStartKey;
    }

    public DataModel withNextInclusiveStartKey(String nextInclusiveStartKey) {
      CodegenUtils.requireNonNull(nextInclusiveStartKey,
          "'nextInclusiveStartKey' must not be null!");
      this.nextInclusiveStartKey = nextInclusiveStartKey;
      return this;
    }

    public List<ContentModel> getContents() {
      return contents;
    }

    public void setContents(List<ContentModel> contents) {
      CodegenUtils.requireNonNull(contents, "'contents' must not be null!");
      this.contents = contents;
    }

    public DataModel withContents(List<ContentModel> contents) {
      CodegenUtils.requireNonNull(contents, "'contents' must not be null!");
      this.contents = contents;
      return this;
    }

    public static class ContentModel {
      /**
       * type, id, occurrenceKey and details are required. insertedAt, sourceCollection and author
       * may be null.
       */
      private String type;
      private UUID id;
      private String occurrenceKey;
      /**
       * Boxed Long, so null marks an absent value, separate from 0. Assigning a null result of
       * getInsertedAt to a primitive long throws NullPointerException.
       */
      @Nullable
      private Long insertedAt;
      @Nullable
      private String sourceCollection;
      /**
       * Values are typed Object, so readers must cast them. The map is stored by reference, so the
       * caller's later edits show through getDetails.
       */
      private Map<String, Object> details;
      /**
       * When no author is set, getAuthor returns null, so readers must check for null before
       * calling AuthorModel getters.
       */
      @Nullable
      private AuthorModel author;

      public String getType() {
        return type;
      }

      public void setType(String type) {
        CodegenUtils.requireNonNull(type, "'type' must not be null!");
        this.type = type;
      }

      public ContentModel withType(String type) {
        CodegenUtils.requireNonNull(type, "'type' must not be null!");
        this.type = type;
        return this;
      }

      public UUID getId() {
        return id;
      }

      public void setId(UUID id) {
        CodegenUtils.requireNonNull(id, "'id' must not be null!");
        this.id = id;
      }

      public ContentModel withId(UUID id) {
        CodegenUtils.requireNonNull(id, "'id' must not be null!");
        this.id = id;
        return this;
      }

      public String getOccurrenceKey() {
        return occurrenceKey;
      }

      public void setOccurrenceKey(String occurrenceKey) {
        CodegenUtils.requireNonNull(occurrenceKey, "'occurrenceKey' must not be null!");
        this.occurrenceKey = occurrenceKey;
      }

      public ContentModel withOccurrenceKey(String occurrenceKey) {
        CodegenUtils.requireNonNull(occurrenceKey, "'occurrenceKey' must not be null!");
        this.occurrenceKey = occurrenceKey;
        return this;
      }

      @Nullable
      public Long getInsertedAt() {
        return insertedAt;
      }

      public void setInsertedAt(@Nullable Long insertedAt) {
        this.insertedAt = insertedAt;
      }

      public ContentModel withInsertedAt(@Nullable Long insertedAt) {
        this.insertedAt = insertedAt;
        return this;
      }

      @Nullable
      public String getSourceCollection() {
        return sourceCollection;
      }

      public void setSourceCollection(@Nullable String sourceCollection) {
        this.sourceCollection = sourceCollection;
      }

      public ContentModel withSourceCollection(@Nullable String sourceCollection) {
        this.sourceCollection = sourceCollection;
        return this;
      }

      public Map<String, Object> getDetails() {
        return details;
      }

      public void setDetails(Map<String, Object> details) {
        CodegenUtils.requireNonNull(details, "'details' must not be null!");
        this.details = details;
      }

      public ContentModel withDetails(Map<String, Object> details) {
        CodegenUtils.requireNonNull(details, "'details' must not be null!");
        this.details = details;
        return this;
      }

      @Nullable
      public AuthorModel getAuthor() {
        return author;
      }

      public void setAuthor(@Nullable AuthorModel author) {
        this.author = author;
      }

      public ContentModel withAuthor(@Nullable AuthorModel author) {
        this.author = author;
        return this;
      }

      public static class AuthorModel {
        @Nullable
        private String id;
        @Nullable
        private String userName;
        @Nullable
        private String displayName;
        /**
         * Boxed Boolean gives three states: true, false, or null when no value was set. Unboxing
         * null in a condition throws NullPointerException.
         */
        @Nullable
        private Boolean active;

        @Nullable
        public String getId() {
          return id;
        }

        public void setId(@Nullable String id) {
          this.id = id;
        }

        public AuthorModel withId(@Nullable String id) {
          this.id = id;
          return this;
        }

        @Nullable
        public String getUserName() {
          return userName;
        }

        public void setUserName(@Nullable String userName) {
          this.userName = userName;
        }

        public AuthorModel withUserName(@Nullable String userName) {
          this.userName = userName;
          return this;
        }

        @Nullable
        public String getDisplayName() {
          return displayName;
        }

        public void setDisplayName(@Nullable String displayName) {
          this.displayName = displayName;
        }

        public AuthorModel withDisplayName(@Nullable String displayName) {
          this.displayName = displayName;
          return this;
        }

        @Nullable
        public Boolean getActive() {
          return active;
        }

        public void setActive(@Nullable Boolean active) {
          this.active = active;
        }

        public AuthorModel withActive(@Nullable Boolean active) {
          this.active = active;
          return this;
        }
      }
    }
  }
}
