/*
 * Holds the fields for creating a grant: the file, the grantee and an optional expiry, set through
 * setters or chained with methods.
 */
package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;

import java.util.UUID;

import javax.annotation.Nullable;

public class CreateGrantModel {
    private UUID fileId;
    private UUID granteeId;
    /**
     * A boxed Long, so null (no value given) is distinct from an explicit 0.
     */
    @Nullable
    private Long expiresIn;

    public UUID getFileId() {
        return fileId;
    }

    /**
     * fileId and granteeId both go through CodegenUtils.requireNonNull, in the setter and with
     * form alike.
     */
    public void setFileId(UUID fileId) {
        CodegenUtils.requireNonNull(fileId, "'fileId' must not be null!");
        this.fileId = fileId;
    }

    public CreateGrantModel withFileId(UUID fileId) {
        CodegenUtils.requireNonNull(fileId, "'fileId' must not be null!");
        this.fileId = fileId;
        return this;
    }

    public UUID getGranteeId() {
        return granteeId;
    }

    public void setGranteeId(UUID granteeId) {
        CodegenUtils.requireNonNull(granteeId, "'granteeId' must not be null!");
        this.granteeId = granteeId;
    }

    public CreateGrantModel withGranteeId(UUID granteeId) {
        CodegenUtils.requireNonNull(granteeId, "'granteeId' must not be null!");
        this.granteeId = granteeId;
        return this;
    }

    @Nullable
    public Long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(@Nullable Long expiresIn) {
        this.expiresIn = expiresIn;
    }

    /**
     * Accepts null, so withExpiresIn(null) clears an expiry set earlier.
     */
    public CreateGrantModel withExpiresIn(@Nullable Long expiresIn) {
        this.expiresIn = expiresIn;
        return this;
    }
}
