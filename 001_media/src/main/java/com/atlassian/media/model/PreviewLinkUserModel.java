package com.atlassian.media.model;

/**
 * A person shown on a card. Nothing reads its fields, so none is kept.
 */
public class PreviewLinkUserModel {
}
