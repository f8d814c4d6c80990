package com.atlassian.media.model;

/**
 * A person shown on a card.
 */
public class PreviewLinkUserModel {
}
