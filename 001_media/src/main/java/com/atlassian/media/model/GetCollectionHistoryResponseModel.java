/*
 * Models a response whose data is a list of entries, each pairing a required action string with a
 * required CollectionItemModel. Every setter and with method here passes its argument to
 * CodegenUtils.requireNonNull first, and the with methods return this for chaining.
 */
package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;

import java.util.List;

public class GetCollectionHistoryResponseModel {
  /**
   * The list is kept by reference. An empty list is accepted, and its elements are not checked for
   * null.
   */
  private List<DataModel> data;

  public List<DataModel> getData() {
    return data;
  }

  public void setData(List<DataModel> data) {
    CodegenUtils.requireNonNull(data, "'data' must not be null!");
    this.data = data;
  }

  public GetCollectionHistoryResponseModel withData(List<DataModel> data) {
    CodegenUtils.requireNonNull(data, "'data' must not be null!");
    this.data = data;
    return this;
  }

  public static class DataModel {
    private String action;
    private CollectionItemModel item;

    public String getAction() {
      return action;
    }

    public void setAction(String action) {
      CodegenUtils.requireNonNull(action, "'action' must not be null!");
      this.action = action;
    }

    public DataModel withAction(String action) {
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

    public DataModel withItem(CollectionItemModel item) {
      CodegenUtils.requireNonNull(item, "'item' must not be null!");
      this.item = item;
      return this;
    }

  }
}
